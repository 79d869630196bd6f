// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

public class PluginDescriptionFile {
	private final String name;
	private final String version;

	/**
	 * Unlike Bukkit, takes no main-class argument.
	 */
	public PluginDescriptionFile(String name, String version) {
		this.name = name;
		this.version = version;
	}

	public String getName() { return name; }

	public String getVersion() { return version; }
}
