/*
 * Handles the reload command by reloading the plugin config through the static Main.plugin. A
 * non-player sender always may reload and the result is logged. A player needs the tc.reload
 * permission and gets a chat confirmation.
 */
package utils;

import com.gb6.tntcraft.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Reload implements CommandExecutor, Listener {
	private Main plugin;    

	public Reload(Main pl){
		plugin = pl;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command,
		String alias, String[] args) {

		// Console and other non-player senders skip the permission check.
		if (!(sender instanceof Player)){
			Main.plugin.getLogger().info(ChatColor.WHITE + "Config file has been reloaded");
			Main.plugin.reloadConfig();	
		return true;
		}
		else if (!(sender.hasPermission("tc.reload")))
			return false;
		else {
			sender.sendMessage(ChatColor.WHITE + "Config file has been reloaded");
			Main.plugin.reloadConfig();	
			return true;
		}

	}
}
