// Stand-in for Bukkit's 1.12 materials.
package org.bukkit;

public enum Material {
	SAND, SULPHUR, TNT
}
