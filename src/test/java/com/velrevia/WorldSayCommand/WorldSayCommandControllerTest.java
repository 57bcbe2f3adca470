/*
 * Drives the WorldSay plug-in end to end through the stub server. Each test builds a Server on a
 * fresh temporary plugins folder, which enables the plug-in and loads its config.yml. It then
 * joins players into named worlds and dispatches command lines as if typed. The assertions read
 * back what each sender was told, the config file on disk, or the plug-in's log records.
 */
package com.velrevia.WorldSayCommand;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WorldSayCommandControllerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Made with no permission set, so hasPermission is true for every node. JUnit builds a new
	 * test instance per test, so its messages start empty each time.
	 */
	private final CommandSender console = new CommandSender("console", null);

	/**
	 * Joins the messages with "|" and drops each "§" together with the character after it, which
	 * strips the ChatColor codes so assertions compare plain text.
	 */
	private static String told(CommandSender sender) {
		return String.join("|", sender.messages).replaceAll("\u00a7.", "");
	}

	@Test
	public void enablingWritesDefaultsKeepsValuesAndDisablingLogs() throws Exception {
		Logger logger = Logger.getLogger("WorldSay");
		List<String> log = new ArrayList<>();
		// The filter records each message and returns true, so records are still published. It is
		// cleared afterwards because the named logger is shared across the whole JVM.
		logger.setFilter(record -> log.add(record.getMessage()));
		Path config = folder.newFolder("WorldSay").toPath().resolve("config.yml");
		Files.writeString(config, "Config:\n  Worlds:\n    World1:\n      Nickname: Home\n");
		new Server(folder.getRoot()).shutdown();
		logger.setFilter(null);
		assertEquals("# Configuration for WorldSay: Configure Worlds and Options below\nConfig:\n  Worlds:\n    World1:\n      Nickname: Home\n"
				+ "    World2:\n      Nickname: NicknameGoesHere\n", Files.readString(config));
		assertEquals("[WorldSay has been enabled, WorldSay is now disabled]", log.toString());
	}

	@Test
	public void sayReachesOnlyTheSpeakersWorld() throws Exception {
		Server server = new Server(folder.getRoot());
		Player alice = server.join("Alice", "World1", "worldsay.use");
		Player bob = server.join("Bob", "world1");
		Player carol = server.join("Carol", "nether");
		server.dispatch(alice, "/say hello all");
		server.dispatch(new BlockCommandSender(new Block(new World("nether"))), "/say tick");
		server.dispatch(bob, "/say");
		server.dispatch(console, "/say x");
		server.dispatch(alice, "/say");
		assertEquals("[NicknameGoesHere] hello all|Usage: /say [Message]", told(alice));
		assertEquals("[NicknameGoesHere] hello all|Insufficient Permissions", told(bob));
		assertEquals("[nether] tick", told(carol));
		// Expected even though the stub console passes every hasPermission check.
		assertEquals("Insufficient Permissions", told(console));
	}

	@Test
	public void worldsayShowsHelpAndSetsReloadsAndShowsNicknames() throws Exception {
		Server server = new Server(folder.getRoot());
		Player alice = server.join("Alice", "World1", "worldsay.nickname");
		Player carol = server.join("Carol", "nether", "worldsay.nickname");
		server.dispatch(console, "/worldsay");
		server.dispatch(alice, "/worldsay nickname set Home");
		Path config = folder.getRoot().toPath().resolve("WorldSay/config.yml");
		// "Home" is in the file only if the set command saved it, and "Disk" shows up below only
		// if reload reread the file.
		Files.writeString(config, Files.readString(config).replace("Home", "Disk"));
		server.dispatch(console, "/worldsay reload");
		alice.messages.clear();
		server.dispatch(alice, "/worldsay nickname");
		server.dispatch(alice, "/worldsay nickname x");
		server.dispatch(carol, "/worldsay nickname");
		assertEquals(5, console.messages.size());
		assertEquals("World Name: World1|Nickname: Disk|Incorrect formatting for command. Use /worldsay to see possible commands|/worldsay [reload|nickname [set NAME]]", told(alice));
		assertEquals("There is no nickname registered for this world.", told(carol));
	}
}
