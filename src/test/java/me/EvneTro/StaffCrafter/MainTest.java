/*
 * Runs the StaffCrafter plugin through Server.main or Server.load and checks what it leaves
 * behind: the config.yml on disk, messages from the Minecraft and StaffCrafter loggers, and lines
 * printed to standard output. setUp resets the config to one set price and routes logs and
 * System.out into the fields that the assertions read.
 */
package me.EvneTro.StaffCrafter;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	/**
	 * The only price present before enabling; the expected config keeps 1200 here while the other
	 * staffs get the 5000 default.
	 */
	private static final String SET = "StaffCrafter.Prices.Swiftness_Staff: 1200\n";
	private final Path config = Path.of("plugins/StaffCrafter/config.yml");
	private final List<String> logged = new ArrayList<>();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void setUp() throws Exception {
		Files.createDirectories(config.getParent());
		Files.writeString(config, SET);
		for (String name : List.of("Minecraft", "StaffCrafter")) {
			// The filter returns true from List.add, so it records each message without
			// suppressing the record.
			Logger.getLogger(name).setFilter(record -> logged.add(record.getMessage()));
		}
		System.setOut(new PrintStream(out, true));
	}

	@Test
	public void enableKeepsSetPriceAndWritesDefaults() throws Exception {
		Server.main(new String[] {"Alex", "0"});
		assertEquals("StaffCrafter.Prices.Fire_Resistance_Staff: 5000\nStaffCrafter.Prices.Regeneration_Staff: 5000\n"
				+ "StaffCrafter.Prices.Strength_Staff: 5000\n" + SET, Files.readString(config));
		assertEquals(List.of("StaffCrafter Enabled", "StaffCrafter Disabled"), logged);
	}

	@Test
	public void chargesStaffOrCancelsCraft() throws Exception {
		// Balance 6000: swiftness costs 1200, leaving 4800, so Strength's 5000 then exceeds the
		// balance and is cancelled; the blaze rod and Walking Stick are expected to pass
		// uncharged.
		Server.main(new String[] {"Alex", "6000", "STICK:swiftness STAFF", "STICK:Strength Staff",
				"BLAZE_ROD:Strength Staff", "STICK:Walking Stick"});
		assertEquals("[to Alex] §a1200§7 has been taken from your account.\n"
				+ "STICK:swiftness STAFF: crafted, balance 4800.0\n"
				+ "[to Alex] §cSorry, you do not have enough money to craft this!\n"
				+ "STICK:Strength Staff: cancelled, balance 4800.0\n"
				+ "BLAZE_ROD:Strength Staff: crafted, balance 4800.0\n"
				+ "STICK:Walking Stick: crafted, balance 4800.0\n", out.toString());
	}

	@Test
	public void refusesWithoutVaultOrEconomy() throws Exception {
		// Has Vault but no registered Economy, while new Server() has neither; both are expected
		// to disable the plugin and leave config.yml as SET.
		Server vaultAlone = new Server();
		vaultAlone.enable(new JavaPlugin() {}, "Vault");
		for (Server server : List.of(new Server(), vaultAlone)) {
			logged.clear();
			server.load();
			assertEquals(List.of("[StaffCrafter] - Disabled due to no Vault dependency found!", "StaffCrafter Disabled"), logged);
			assertEquals(SET, Files.readString(config));
		}
	}
}
