// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	WHITE;

	@Override
	public String toString() { return "\u00a7f"; }

	/**
	 * Keeps the code letter's case; Bukkit's version lowercases it.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote("" + altColorChar) + "(?=[0-9A-FK-ORa-fk-or])", "\u00a7");
	}
}
