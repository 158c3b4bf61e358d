/*
 * Runs the whole plug-in through org.bukkit.Server and checks what it prints. Each test starts
 * from an empty plugins/AdvancedAnnouncement folder and may write YAML files into it; load then
 * builds a Server, which enables the plug-in, and runs console lines such as join, wait or NAME:
 * command. System.out is captured, and run hands back and clears what was printed since its last
 * call, so each assertion sees only the output of its own lines.
 */
package me.Dortalix.AdvancedAnnouncement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test loads the plug-in on the stand-in server and types console lines, as a server owner would.
 */
public class AnnouncementTest {
	static final File folder = new File("plugins/AdvancedAnnouncement");
	static final String PREFIX = "§5[AdvancedAnnouncement] §7";
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final PrintStream console = System.out;
	Server server;

	@Before
	public void clean() {
		folder.mkdirs();
		// Only the files a test writes itself are present when the plug-in loads.
		for (File file : folder.listFiles()) file.delete();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	@After
	public void stop() {
		// onDisable runs Bar.stop, which empties the static Bar.bar map so no bar carries into the
		// next test.
		if (server != null) server.plugin.onDisable();
		System.setOut(console);
	}

	/**
	 * Output printed while the plug-in is enabled, such as the first boss bar title, is not
	 * cleared first, so it is part of load's result.
	 */
	String load(String... lines) throws Exception {
		server = new Server();
		return run(lines);
	}

	/** Runs the lines and returns all that was printed since the last call. */
	String run(String... lines) throws Exception {
		for (String line : lines) server.run(line);
		String printed = out.toString(StandardCharsets.UTF_8);
		out.reset();
		return printed;
	}

	void write(String name, String text) throws Exception {
		Files.writeString(new File(folder, name).toPath(), text);
	}

	String read(String name) throws Exception {
		return Files.readString(new File(folder, name).toPath());
	}

	/**
	 * Loading is expected to keep seconds: 30 and broadcast.format while adding missing defaults
	 * to all three files. wait 6 is 120 ticks, and the test expects the first announcement within
	 * that time even though the period is 600 ticks. The space before the newline after hi is part
	 * of the expected cast output.
	 */
	@Test
	public void loadingWritesDefaultsKeepsValuesAndStartsBoth() throws Exception {
		write("config.yml", "announce:\n  enabled: true\n  seconds: 30\nbroadcast:\n  format: '&9[News]'\n");
		String printed = load("join Steve spawn", "wait 6", "cast hi");
		assertTrue(read("config.yml").contains("seconds: 30"));
		assertTrue(read("config.yml").contains("no-permission: '&cYou do not have permission to do this!'"));
		assertTrue(read("messages.yml").contains("'&bUnlimited lines.'"));
		assertTrue(read("bossbar.yml").contains("bar-color: PINK"));
		assertTrue(printed.contains("[BossBar] added Steve\n"));
		assertTrue(printed.contains("[Steve] §c----------[§4AdvancedAnnouncement§c]----------\n[Steve] Check out my other plugins!\n"));
		assertTrue(printed.endsWith("[Steve] §9[News] hi \n"));
	}

	@Test
	public void announcementsRotateToPlayersNotMuted() throws Exception {
		write("config.yml", "announce:\n  enabled: true\n  seconds: 10\n");
		write("messages.yml", "messages:\n  1:\n  - '&aone'\n  - '{\"text\":\"json line\"}'\n  2:\n  - two\n");
		String printed = load("join Steve spawn announce.hide-messages", "join Alex spawn", "Steve: announce messages", "wait 6");
		assertTrue(printed.endsWith("[Alex] §aone\n[Alex] json line\n"));
		assertFalse(printed.contains("[Steve] §aone"));
		assertEquals("[Alex] two\n", run("wait 10"));
		assertEquals("[Alex] §aone\n[Alex] json line\n", run("wait 10"));
	}

	/**
	 * The test expects one title change per 60 seconds with the default files: title 2 after wait
	 * 60, then title 3 and title 1 within wait 120. Each change prints a title line followed by a
	 * color line.
	 */
	@Test
	public void bossBarRotatesTitlesForJoinedPlayers() throws Exception {
		String printed = load("join Steve spawn", "wait 60");
		assertTrue(printed.contains("[BossBar] added Steve\n"));
		assertTrue(printed.endsWith("[BossBar] title §dCheck out my other plugins!\n[BossBar] color PURPLE\n"));
		assertEquals("[BossBar] title §9Like this plugin? Review it! :)\n[BossBar] color BLUE\n"
				+ "[BossBar] title §9§lThank you for downloading §5§lAdvancedAnnouncement§9§l!\n[BossBar] color PINK\n", run("wait 120"));
		assertEquals("[BossBar] removed Steve\n", run("quit Steve"));
	}

	/**
	 * Alex joins in nether without the bar and gains it on moving to spawn, while Steve loses it
	 * on leaving spawn. A restart through the command adds players by the world they are in now.
	 */
	@Test
	public void bossBarOnlyInCertainWorlds() throws Exception {
		write("config.yml", "bossbar:\n  enabled: true\n  seconds: 60\n  only-in-certain-worlds:\n    enabled: true\n    worlds: [spawn]\n");
		load();
		assertEquals("[BossBar] added Steve\n", run("join Steve spawn"));
		assertEquals("", run("join Alex nether"));
		assertEquals("[BossBar] added Alex\n", run("world Alex spawn"));
		assertEquals("[BossBar] removed Steve\n", run("world Steve nether"));
		String restarted = run("announce bossbar stop", "announce bossbar start");
		assertTrue(restarted.contains("[BossBar] added Alex\n"));
		assertFalse(restarted.contains("[BossBar] added Steve\n"));
	}

	/**
	 * Players are messaged in join order, since Server keeps them in a LinkedHashMap. broadcast is
	 * expected to act as cast.
	 */
	@Test
	public void castSendsPrefixAndWordsToEveryone() throws Exception {
		load("join Steve spawn", "join Alex spawn announce.broadcast");
		assertEquals("[Steve] §c[§4Announcement§c] hello world \n[Alex] §c[§4Announcement§c] hello world \n", run("Alex: cast hello world"));
		assertTrue(run("Alex: broadcast hi").startsWith("[Steve] §c[§4Announcement§c] hi \n"));
		assertEquals("[Alex] §cTry,\n[Alex] §d/§7cast <msg> §8- Sends a PSA to whole server.\n", run("Alex: cast"));
		assertEquals("[Steve] §cYou do not have permission to do this!\n", run("Steve: cast hi"));
	}

	/**
	 * Steve sees only the messages line, Alex, who has no permissions, gets nothing, and the
	 * console, which holds every permission, also sees the admin part.
	 */
	@Test
	public void announceHelpByPermission() throws Exception {
		load("join Steve spawn announce.hide-messages", "join Alex spawn");
		String help = "[Steve] §cTry,\n[Steve] §d/§7announce messages §8- Disables server announcements.\n";
		assertEquals(help, run("Steve: announce"));
		assertEquals(help, run("Steve: announce foo"));
		assertEquals("", run("Alex: announce"));
		assertTrue(run("announce foo").contains("§d/§7announce messages §8- Disables server announcements.\n§c§nAdmin usage:\n"));
	}

	@Test
	public void announceStartAndStop() throws Exception {
		load("join Steve spawn", "join Alex spawn");
		assertEquals(PREFIX + "Auto broadcaster is already §aon§7!\n", run("announce start"));
		assertEquals(PREFIX + "Turning auto broadcaster §coff§7...\n", run("announce stop"));
		assertEquals(PREFIX + "Auto broadcaster is already §coff§7!\n", run("announce stop"));
		assertFalse(run("wait 200").contains("[Steve]"));
		assertEquals(PREFIX + "Starting auto broadcaster...\n", run("announce start"));
		assertTrue(run("wait 6").contains("[Steve] §c----------"));
		assertEquals("[Alex] §cYou do not have permission to do this!\n", run("Alex: announce stop"));
	}

	@Test
	public void announceBossbarStartAndStop() throws Exception {
		load("join Steve spawn");
		assertTrue(run("announce bossbar").startsWith("§c§nBossBar usage:\n"));
		assertTrue(run("announce bossbar foo").startsWith("§c§nBossBar usage:\n"));
		assertEquals("[BossBar] removed Steve\n" + PREFIX + "Turning bossbar §coff§7...\n", run("announce bossbar stop"));
		assertEquals(PREFIX + "Bossbar is already §coff§7!\n", run("announce bossbar stop"));
		assertTrue(run("announce bossbar start").endsWith("[BossBar] added Steve\n" + PREFIX + "Starting bossbar...\n"));
		assertEquals(PREFIX + "Bossbar is already §aon§7!\n", run("announce bossbar start"));
		// The replace matches only while enabled is the first key under bossbar in the saved file;
		// otherwise the file is left unchanged and the last assertion fails.
		write("config.yml", read("config.yml").replace("bossbar:\n  enabled: true", "bossbar:\n  enabled: false"));
		run("announce reload");
		assertEquals(PREFIX + "Bossbar is not enabled! Enable it in config.yml\n", run("announce bossbar start"));
	}

	@Test
	public void reloadReadsEditedFilesAndRestartsByFlags() throws Exception {
		load("join Steve spawn");
		write("messages.yml", "messages:\n  1:\n  - Fresh news\n");
		assertTrue(run("announce reload").endsWith(PREFIX + "Successfully reloaded!\n"));
		assertEquals("[Steve] Fresh news\n", run("wait 6"));
		// After announce.enabled becomes false, reload is expected to leave the broadcaster off
		// even though announce start has just run.
		write("config.yml", read("config.yml").replace("announce:\n  enabled: true", "announce:\n  enabled: false"));
		run("announce start", "announce reload");
		assertEquals(PREFIX + "Auto broadcaster is already §coff§7!\n", run("announce stop"));
	}

	@Test
	public void messagesTogglesMute() throws Exception {
		// Built the way Player.getUniqueId builds it for Steve, so that data.yml can be searched
		// for it.
		String uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes()).toString();
		load("join Steve spawn announce.hide-messages");
		assertEquals("[BossBar] removed Steve\n[Steve] §cYou will no longer see our server announcements!\n", run("Steve: announce messages"));
		assertTrue(read("data.yml").contains(uuid));
		// No line naming Steve, even after a quit and a rejoin, shows that the mute is kept in
		// data.yml across sessions.
		assertFalse(run("wait 6", "quit Steve", "join Steve spawn announce.hide-messages").contains("Steve"));
		assertEquals("[BossBar] added Steve\n[Steve] §aYou can now see our server announcements!\n", run("Steve: announce messages"));
		assertFalse(read("data.yml").contains(uuid));
		assertEquals("§cConsole cannot issue this command.\n", run("announce messages"));
	}
}
