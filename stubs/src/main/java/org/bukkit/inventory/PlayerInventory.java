// Stand-in for Bukkit's PlayerInventory: one stack a material.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
	private final EnumMap<Material, Integer> counts = new EnumMap<>(Material.class);

	/**
	 * Gives one slot-0 stack of the full count, unlike Bukkit's per-slot stacks.
	 */
	public HashMap<Integer, ItemStack> all(Material material) {
		HashMap<Integer, ItemStack> stacks = new HashMap<>();
		int count = counts.getOrDefault(material, 0);
		if (count > 0) stacks.put(0, new ItemStack(material, count));
		return stacks;
	}

	public void addItem(ItemStack item) { counts.merge(item.getType(), item.getAmount(), Integer::sum); }

	public void removeItem(ItemStack item) {
		counts.put(item.getType(), Math.max(0, counts.getOrDefault(item.getType(), 0) - item.getAmount()));
	}

	@Override
	public String toString() { return counts.toString(); }
}
