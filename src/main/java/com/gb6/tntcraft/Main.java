/*
 * Sets the plugin up on enable: it points at worth.yml in the Essentials data folder, loads that
 * file into a shared YamlConfiguration, writes the default config, and registers the tntreload
 * command and a command-preprocess listener. The static plugin field is how the crafting and
 * reload code reach the config and the worth prices, so it is set before any of them can run.
 */
package com.gb6.tntcraft;

import commands.CommandPreprocess;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import utils.Reload;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Assigned in onEnable and read statically elsewhere, so it stays null until the plugin is
	 * enabled.
	 */
	public static Main plugin;
	private File worthFile = null;
	/**
	 * Holds the sand price used by TNTCraft; it stays empty if loading fails, because loadYamls
	 * only prints the exception.
	 */
	public YamlConfiguration worth = new YamlConfiguration();
	@Override
	public void onEnable(){
		// Resolved before loadYamls, which reads this file.
		worthFile = new File(Bukkit.getServer().getPluginManager().getPlugin("Essentials").getDataFolder(), "worth.yml");
		plugin = this;
		// Writes the bundled config.yml only when none exists yet, so the message keys read by
		// TNTCraft and Reload are present.
		this.saveDefaultConfig();
		loadYamls();
		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = this.getLogger();
		registerCommands();
		registerEvents();
		logger.info(pdfFile.getName() + " has been enabled [Version:" + pdfFile.getVersion() + "]");
		this.getServer().getPluginManager().registerEvents(this, this);
		
	}
	@Override
	public void onDisable(){
		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = this.getLogger();
		logger.info(pdfFile.getName() + " has been Disabled [Version:" + pdfFile.getVersion() + "]");
		
	}
	public void registerCommands() {
		 getCommand("tntreload").setExecutor(new Reload(null));
	}
	public void registerEvents() {
		 PluginManager pm = this.getServer().getPluginManager();
		 pm.registerEvents(new CommandPreprocess(this), this);
	}
	/**
	 * Each failure is printed and swallowed, so enabling goes on with whatever worth already
	 * holds.
	 */
	private void loadYamls() {
        try {
            worth.load(worthFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }
	public YamlConfiguration getWorth(){
		return worth;
	}
}
