// Stand-in for Bukkit's access to the server.
package org.bukkit;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
}
