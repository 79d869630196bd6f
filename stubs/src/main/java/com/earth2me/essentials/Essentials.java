// Stand-in for Essentials: holds worth.yml; its balances serve as Vault's Economy.
package com.earth2me.essentials;

import java.util.*;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin implements Economy {
	public final Map<Player, Double> balances = new HashMap<>();

	public double getBalance(Player player) { return balances.getOrDefault(player, 0.0); }

	public void withdrawPlayer(Player player, double amount) { balances.put(player, getBalance(player) - amount); }
}
