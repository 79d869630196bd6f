/*
 * Drives the plug-in with Server.handle lines and checks what is printed. The first run writes a
 * worth.yml pricing sand at 0.1, sends standard output into a buffer, then builds the server, so
 * later asserts read all output so far, mostly its tail. JUnit makes a new instance per test, so
 * each test starts with a new server, an empty inventory, no permissions and a zero balance, while
 * lines within one test share that state.
 */
package com.gb6.tntcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir
	File dir;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	/** Starts the server on first use (worth.sand 0.1); returns all printed. */
	private String run(String... lines) throws Exception {
		if (server == null) {
			write("Essentials/worth.yml", "worth:\n  sand: 0.1");
			System.setOut(new PrintStream(out, true));
			server = new Server(new File(dir, "plugins"));
		}
		for (String line : lines) server.handle(line);
		return out.toString();
	}

	private void write(String file, String text) throws Exception {
		File target = new File(dir, "plugins/" + file);
		target.getParentFile().mkdirs();
		Files.write(target.toPath(), text.getBytes());
	}

	private String craft(int sand, int gunpowder, double money) throws Exception {
		return run("perm tnt.craft", "give sand " + sand, "give sulphur " + gunpowder, "money " + money, "/tnt", "inv");
	}

	@Test
	void enablesThenReloadsForConsoleOrPermittedPlayers() throws Exception {
		run();
		assertEquals(0.1, Main.plugin.getWorth().getDouble("worth.sand"));
		assertTrue(Main.plugin.getConfig().getBoolean("Remove unused"), "config.yml saved");
		write("TNTCraft/config.yml", "Remove unused: false");
		// As a player with no permissions the command only prints its usage and the config is not
		// reloaded; the console line below does reload it.
		assertTrue(run("/tntreload").endsWith("/tntreload\n"));
		assertTrue(Main.plugin.getConfig().getBoolean("Remove unused"));
		run("tntreload");
		assertFalse(Main.plugin.getConfig().getBoolean("Remove unused"));
	}

	@Test
	void refusesWithoutPermissionOrGunpowder() throws Exception {
		String sent = run("give sand 20", "give sulphur 4", "/tnt", "perm tnt.craft", "/tnt", "inv");
		assertTrue(sent.contains("You may not craft TNT.\n\u00a7cYou need 5 gunpowder"), sent);
		assertTrue(sent.endsWith("{SAND=20, SULPHUR=4} balance 0.0\n"), sent);
	}

	@Test
	void craftsFromOwnSand() throws Exception {
		String sent = craft(20, 12, 0);
		assertTrue(sent.endsWith("2 TNT from 8 sand and 10 gunpowder.\n{SAND=12, SULPHUR=2, TNT=2} balance 0.0\n"), sent);
		// Leftover 12 sand with 2+10 gunpowder again make 2 TNT.
		assertTrue(craft(0, 10, 0).endsWith("{SAND=4, SULPHUR=2, TNT=4} balance 0.0\n"), "equal amounts");
	}

	@Test
	void buysMissingSand() throws Exception {
		// With 3 sand and a 0.1 balance only 1 sand can be bought, so 12 gunpowder yield just 1
		// TNT (4 sand, 5 gunpowder).
		String sent = craft(3, 12, 0.1);
		assertTrue(sent.endsWith("Paid 0.1 for sand.\n{SAND=0, SULPHUR=7, TNT=1} balance 0.0\n"), sent);
		// With no money, 5 sand limit this to 1 TNT though 10 gunpowder would make 2.
		sent = craft(5, 3, 0);
		assertTrue(sent.endsWith("from 4.0 sand and 5 gunpowder.\n{SAND=1, SULPHUR=5, TNT=2} balance 0.0\n"), sent);
		// Leftover 1 sand plus 7 and 5 gunpowder plus 18 give 4 TNT; the 8 missing sand cost 0.8,
		// leaving 9.2.
		sent = craft(7, 18, 10);
		assertTrue(sent.endsWith("8.0 sand and 20 gunpowder.\n\u00a7aPaid 0.8 for sand.\n{SAND=0, SULPHUR=3, TNT=6} balance 9.2\n"), sent);
		assertTrue(craft(5, 10, 0.3).contains("Paid 0.3"), "balance just enough");
	}
}
