// Stand-in for Bukkit's Player: messages are printed.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	public final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();

	public void sendMessage(String message) { System.out.println(message); }

	/**
	 * Only added names count; Bukkit also honours operators and permission defaults.
	 */
	public boolean hasPermission(String name) { return permissions.contains(name); }

	public PlayerInventory getInventory() { return inventory; }
}
