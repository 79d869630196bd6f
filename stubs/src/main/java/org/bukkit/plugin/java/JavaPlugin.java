// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private PluginDescriptionFile description;
	private File dataFolder;
	private YamlConfiguration config;

	public void init(String name, String version, File pluginsFolder) {
		description = new PluginDescriptionFile(name, version);
		dataFolder = new File(pluginsFolder, name);
		dataFolder.mkdirs();
	}

	public void onEnable() {}

	public void onDisable() {}

	public Server getServer() { return Bukkit.getServer(); }

	public PluginDescriptionFile getDescription() { return description; }

	/**
	 * A plain logger by name; Bukkit's prefixes the plug-in name to each message.
	 */
	public Logger getLogger() { return Logger.getLogger(description.getName()); }

	public Command getCommand(String name) { return getServer().getPluginCommand(name); }

	public File getDataFolder() { return dataFolder; }

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, file.toPath());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public YamlConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/**
	 * Unlike Bukkit, sets no defaults from the bundled config.yml, so a key missing from the file
	 * reads as false, 0 or null.
	 */
	public void reloadConfig() {
		config = new YamlConfiguration();
		try {
			config.load(new File(dataFolder, "config.yml"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
