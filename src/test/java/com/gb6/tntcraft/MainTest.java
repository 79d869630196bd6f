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

	/** Starts the server on first use (worth.sand 2); returns all printed. */
	private String run(String... lines) throws Exception {
		if (server == null) {
			write("Essentials/worth.yml", "worth:\n  sand: 2");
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

	@Test
	void enablesThenReloadsForConsoleOrPermittedPlayers() throws Exception {
		run();
		assertEquals(2.0, Main.plugin.getWorth().getDouble("worth.sand"));
		assertTrue(Main.plugin.getConfig().getBoolean("Remove unused"), "config.yml saved");
		write("TNTCraft/config.yml", "Remove unused: false");
		assertTrue(run("/tntreload").endsWith("/tntreload\n"));
		assertTrue(Main.plugin.getConfig().getBoolean("Remove unused"));
		run("tntreload");
		assertFalse(Main.plugin.getConfig().getBoolean("Remove unused"));
	}
}
