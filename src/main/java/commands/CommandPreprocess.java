/*
 * Catches player commands whose first word is /tnt, in any case, so /tntreload passes through;
 * cancels their normal dispatch and has a new TNTCraft craft for the player.
 */
package commands;

import com.gb6.tntcraft.Main;

import crafting.TNTCraft;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandPreprocess implements Listener {
	private Main plugin;

	public CommandPreprocess(Main pl){
		plugin = pl;
	}
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent event) {
		if (event.getMessage().split(" ")[0].equalsIgnoreCase("/tnt")) {
			event.setCancelled(true);
			new TNTCraft(plugin).makeTNT(event.getPlayer());
		}
	}
}
