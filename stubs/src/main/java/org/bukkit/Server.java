// Stand-in for the Minecraft server, not the real one: a console that loads the plug-in and plays players' parts.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Console lines: join NAME WORLD [PERMISSION...], quit NAME, world NAME WORLD, NAME: COMMAND ARGS,
 * wait SECONDS, stop; any other line is a console command.
 */
public class Server {
	final BukkitScheduler scheduler = new BukkitScheduler();
	final PluginManager pluginManager = new PluginManager();
	final CommandSender console = new CommandSender(null);
	final Map<String, Player> players = new LinkedHashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final File dataFolder;
	public final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) -> {
			PluginCommand pluginCommand = new PluginCommand((String) command.get("usage"));
			commands.put(name, pluginCommand);
			for (String alias : (List<String>) command.getOrDefault("aliases", List.of()))
				commands.put(alias, pluginCommand);
		});
		dataFolder = new File("plugins", (String) description.get("name"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.run(line.trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.plugin.onDisable();
	}

	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.split(" ");
		if (words[0].equals("join")) {
			Player player = new Player(words[1], new World(words[2]), Set.of(Arrays.copyOfRange(words, 3, words.length)));
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("quit")) {
			pluginManager.callEvent(new PlayerQuitEvent(players.get(words[1])));
			players.remove(words[1]);
		} else if (words[0].equals("world")) {
			players.get(words[1]).world = new World(words[2]);
			pluginManager.callEvent(new PlayerChangedWorldEvent(players.get(words[1])));
		} else if (words[0].equals("wait")) {
			// wait runs all the ticks at once with no real time passing, whereas a real server
			// ticks about 20 times a second.
			scheduler.tick(Long.parseLong(words[1]) * 20);
		} else if (words[0].endsWith(":")) {
			dispatch(players.get(words[0].substring(0, words[0].length() - 1)), line.substring(words[0].length()).trim());
		} else if (!line.isEmpty()) {
			dispatch(console, line);
		}
	}

	boolean dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		// This stub prints only the JSON text field, as plain chat, to the one player named.
		// Minecraft's tellraw also renders colors and extra parts, and it accepts selectors such
		// as @a, which this stub does not resolve.
		if (words[0].equals("tellraw")) {
			Map<String, Object> json = new Yaml().load(commandLine.split(" ", 3)[2]);
			players.get(words[1]).sendMessage(String.valueOf(json.get("text")));
			return true;
		}
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
