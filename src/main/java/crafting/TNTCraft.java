/*
 * Crafts TNT straight into a player's inventory at five gunpowder and four sand per TNT, buying
 * any missing sand from the player's economy balance at the sand price in Essentials' worth.yml.
 * makeTNT looks up the Vault economy provider, counts sand and gunpowder with getItemCount, and
 * decides how many TNT to make. It then removes the materials, adds the TNT, withdraws any cost
 * and sends the configured "TNT Crafted" lines with their placeholders filled in. It returns false
 * on every path.
 */
package crafting;

import com.earth2me.essentials.Essentials;
import com.gb6.tntcraft.Main;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.RegisteredServiceProvider;

public class TNTCraft {
	private Main plugin;
	static Essentials ess  = (Essentials) Bukkit.getServer().getPluginManager().getPlugin("Essentials");
	/**
	 * Static, so the provider found by setupEconomy is shared by every instance.
	 */
	private static Economy econ = null;
	public TNTCraft(Main pl){
		plugin = pl;
	}

	/**
	 * Stores the registered Vault economy provider in econ; when none is registered, econ keeps
	 * its previous value.
	 */
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = plugin.getServer().getServicesManager()
				.getRegistration(Economy.class);
		if (economyProvider != null) {
			econ = economyProvider.getProvider();
		}
		return (econ != null);
	}

	public boolean makeTNT(Player player) {
			// Refreshes econ before each craft; the returned flag is not used.
			setupEconomy();
			String nomat = ChatColor.translateAlternateColorCodes('&',
					Main.plugin.getConfig().getString("Insufficient Materials"));
			String noperm = ChatColor.translateAlternateColorCodes('&',
					Main.plugin.getConfig().getString("No permission"));
		List<String> crafted = Main.plugin.getConfig().getStringList("TNT Crafted");
		List<String> messages = new ArrayList<String>();
		int tnt = 0;
		if (!(player instanceof Player))
			return false;
		if (!player.hasPermission("tnt.craft")) {
			player.sendMessage(noperm);
			return false;
		} else {
			PlayerInventory inventory = player.getInventory();
			double sand = getItemCount(player, Material.SAND);
			double gunpowder = getItemCount(player, Material.SULPHUR);
			// With 12 gunpowder and 20 sand, tnt = 2 (12 / 5 = 2.4, truncated). With 20
			// gunpowder, 4 sand and a price of 1, neededSand = 16 - 4 = 12, so a balance above 12 gives
			// 4 TNT.
			double maxSand = 0.0;
			// When sand is at least the gunpowder count, sand never limits, because each TNT needs
			// less sand (4) than gunpowder (5).
			if (sand >= gunpowder) {
				tnt = (int) (gunpowder / 5.0);
			} else if (sand / gunpowder == 0.8) {
				tnt = (int) (gunpowder / 5.0);
			} else if (gunpowder > sand){
				// Number of sand the balance could buy at the worth.sand price.
				maxSand = econ.getBalance(player) / Main.plugin.getWorth().getDouble("worth.sand");
				double neededSand = ((gunpowder / 5.0) * 4.0) - sand;
				if(maxSand > neededSand){	
				tnt = (int) (gunpowder / 5.0);
				}else {
					// Otherwise held sand plus buyable sand caps the count: with 2 sand, 20
					// gunpowder and 6 buyable, neededSand is 14, so tnt = (6 + 2) / 4 = 2.
					tnt = (int) ((maxSand + sand) / 4);
				}
			}

			// Rejects the craft with the Insufficient Materials message when gunpowder is under
			// five, or when sand is at most four and held sand plus buyable sand is under four.
			if (gunpowder < 5.0) {
				player.sendMessage(nomat);
				return false;
			} else if (!(sand > 4.0)
					&& econ.getBalance(player)
							/ Main.plugin.getWorth().getDouble("worth.sand")
							+ sand < 4.0) {
				player.sendMessage(nomat);
				return false;
			}

			else if (sand / gunpowder >= 0.8) {
				// Held sand covers every TNT at the 4:5 ratio, so nothing is bought and
				// {lostmoney} becomes 0.0.
				inventory.removeItem(new ItemStack(Material.SAND, (tnt * 4)));
				inventory.removeItem(new ItemStack(Material.SULPHUR,
						(tnt * 5)));
				inventory.addItem(new ItemStack(Material.TNT, tnt));
				for (String line : crafted) {
					if (line != null) {
						line = line.replace("{gunpowderamount}", (5 * tnt) + "");
						line = line.replace("{sandamount}", (tnt * 4) + "");
						line = line.replace("{craftedtnt}", (tnt) + "");
						line = ChatColor.translateAlternateColorCodes('&', line);
						// With "Remove unused" on, lines holding {lostmoney} are dropped here,
						// since no money is spent.
						if (!(Main.plugin.getConfig().getBoolean("Remove unused")) || !(line.contains("{lostmoney}")))
						{
							line = line.replace("{lostmoney}", 0.0 + "");
							messages.add(line);
						}
							
					} else {
						// A null list entry becomes a blank line.
						messages.add("");
					}
				}
			} else {
				// First crafts as many TNT as held sand allows, e.g. 10 sand gives 2 TNT using 8
				// sand and 10 gunpowder.
				int heldTnt = (int) (sand / 4);
				if(heldTnt * 4 >= 4){
					inventory.removeItem(new ItemStack(Material.SAND, (heldTnt * 4)));
					inventory.removeItem(new ItemStack(Material.SULPHUR,
							(heldTnt * 5)));
					inventory.addItem(new ItemStack(Material.TNT, heldTnt));
				}
				// Sand is read again after the first removal; held sand covers at most neededSand.
				int neededSand = (tnt - heldTnt) * 4;
				// Continuing the example, with tnt 4 and heldTnt 2, neededSand is 8; if 2 sand
				// remain, cost is six times the sand price.
				sand = Math.min(getItemCount(player, Material.SAND), neededSand);
				double cost = Main.plugin.getWorth().getDouble("worth.sand")
						* (neededSand - sand);
				if (!(econ.getBalance(player) >= cost)) {
					// count how much sand the balance can pay for
					int bought = 0;
					// bought stops at the first count whose price reaches the balance, e.g. a
					// balance of 5 at price 2 gives bought 3 and cost 6, which is withdrawn
					// instead of the full cost.
					while (econ.getBalance(player) > bought
							* Main.plugin.getWorth().getDouble("worth.sand")) {
						bought = bought + 1;
					}
					cost = Main.plugin.getWorth().getDouble("worth.sand")
							* bought;
					econ.withdrawPlayer(player, cost);
					inventory.addItem(new ItemStack(Material.TNT, tnt - heldTnt));
					inventory.removeItem(new ItemStack(Material.SAND, (int) sand));
					inventory.removeItem(new ItemStack(Material.SULPHUR,
							((tnt - heldTnt) * 5)));
				} else {
					// The balance covers the shortfall, so the remaining TNT are made from the
					// held sand and the full cost is withdrawn.
					inventory.removeItem(new ItemStack(Material.SULPHUR,
							((tnt - heldTnt) * 5)));
					inventory.removeItem(new ItemStack(Material.SAND,
							(int) sand));
					inventory.addItem(new ItemStack(Material.TNT, tnt - heldTnt));
					econ.withdrawPlayer(player, cost);
				}
				for (String line : crafted) {
					if (line != null) {
						line = line.replace("{gunpowderamount}", (5 * tnt) + "");
						// {sandamount} counts only sand taken from the inventory, not sand paid
						// for.
						line = line.replace("{sandamount}", (heldTnt * 4 + sand) + "");
						line = line.replace("{craftedtnt}", tnt + "");
						line = ChatColor.translateAlternateColorCodes('&', line);
						// With "Remove unused" on, {lostmoney} lines are dropped only when nothing
						// was paid.
						if (!(Main.plugin.getConfig().getBoolean("Remove unused")) || !(cost == 0.0 && line.contains("{lostmoney}")))
						{
							line = line.replace("{lostmoney}", cost + "");
							messages.add(line);
						}
							
					} else {
						messages.add("");
					}
				}
			}
			// Messages are gathered first and sent together after all inventory and balance
			// changes.
			for (String message : messages) {
				player.sendMessage(message);
			}
		}
		return false;
	}

	/**
	 * Adds up the amounts of every stack of the material in the player's inventory and returns a
	 * double, so the ratio arithmetic in makeTNT is floating point.
	 */
	public double getItemCount(Player player, Material material) {
		final PlayerInventory inv = player.getInventory();
		double result = 0.0;

		final Map<Integer, ? extends ItemStack> stacks = inv.all(material);

		for (final ItemStack stack : stacks.values()) {
			result += stack.getAmount();
		}
		return result;

	}
}
