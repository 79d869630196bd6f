// Stand-in Bukkit server and console: enables Essentials and the plug-in, then runs lines (README).
package org.bukkit;

import java.io.File;
import java.util.*;

import com.earth2me.essentials.Essentials;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final Essentials essentials = new Essentials();
	private final Player player = new Player();

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) server.handle(line);
		server.pluginManager.disablePlugins();
	}

	public Server(File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.server = this;
		servicesManager.register(Economy.class, essentials);
		essentials.init("Essentials", "stand-in", pluginsFolder);
		pluginManager.enablePlugin(essentials);
		Map<?, ?> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		// Only names are kept; Bukkit also applies the aliases, permission and usage plugin.yml
		// gives each command.
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new Command());
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init((String) yml.get("name"), (String) yml.get("version"), pluginsFolder);
		pluginManager.enablePlugin(plugin);
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public ServicesManager getServicesManager() { return servicesManager; }

	public Command getPluginCommand(String name) { return commands.get(name); }

	public void sendMessage(String message) { System.out.println(message); }

	public boolean hasPermission(String name) { return true; }

	public void handle(String line) throws ReflectiveOperationException {
		String[] words = line.split(" ");
		if (words[0].equals("give")) {
			player.getInventory().addItem(new ItemStack(Material.valueOf(words[1].toUpperCase()), Integer.parseInt(words[2])));
		} else if (words[0].equals("money")) {
			essentials.balances.put(player, Double.valueOf(words[1]));
		} else if (words[0].equals("perm")) {
			player.permissions.add(words[1]);
		} else if (words[0].equals("inv")) {
			player.sendMessage(player.getInventory() + " balance " + essentials.getBalance(player));
		} else if (!line.startsWith("/")) {
			dispatch(this, words);
		} else {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) dispatch(player, line.substring(1).split(" "));
		}
	}

	private void dispatch(CommandSender sender, String[] words) {
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// Always /label; Bukkit prints the command's plugin.yml usage with <command> replaced
			// by the label.
			sender.sendMessage("/" + words[0]);
		}
	}
}
