/*
 * Entry point of the plug-in: onEnable loads the four YAML files, runs Debug(this).check() and
 * registers the commands and the Join, Quit and World listeners. It then starts the broadcaster
 * and the boss bar when their enabled flags in config.yml are true. The files come first because
 * Bar.cast and addBarPlayers read them. onDisable stops both.
 */
package me.Dortalix.AdvancedAnnouncement;

import me.Dortalix.AdvancedAnnouncement.Commands.Announce;
import me.Dortalix.AdvancedAnnouncement.Commands.Cast;
import me.Dortalix.AdvancedAnnouncement.Listeners.Join;
import me.Dortalix.AdvancedAnnouncement.Listeners.Quit;
import me.Dortalix.AdvancedAnnouncement.Listeners.World;
import me.Dortalix.AdvancedAnnouncement.Run.Bar;
import me.Dortalix.AdvancedAnnouncement.Run.Broadcast;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public Config cfg;
	public Config msg;
	public Config bar;
	public Config data;

	@Override
	public void onEnable() {
		cfg = new Config(this, "config.yml");
		msg = new Config(this, "messages.yml");
		bar = new Config(this, "bossbar.yml");
		data = new Config(this, "data.yml");
		new Debug(this).check();
		getCommand("announce").setExecutor(new Announce(this));
		getCommand("cast").setExecutor(new Cast(this));
		getServer().getPluginManager().registerEvents(new Join(this), this);
		getServer().getPluginManager().registerEvents(new Quit(this), this);
		getServer().getPluginManager().registerEvents(new World(this), this);
		if (cfg.getConfig().getBoolean("announce.enabled")) new Broadcast(this).cast();
		if (cfg.getConfig().getBoolean("bossbar.enabled")) {
			new Bar(this).cast();
			addBarPlayers();
		}
	}

	@Override
	public void onDisable() {
		// Bar keeps its task and its bar in static fields, so this new Bar stops the one onEnable
		// started, or returns false if none is up.
		new Broadcast(this).stop();
		new Bar(this).stop();
	}

	public String format(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	/**
	 * Ticks between announcements.
	 */
	public int getSeconds() {
		// Example: announce.seconds of 30 gives 600 ticks; a missing key gives 0.
		return cfg.getConfig().getInt("announce.seconds") * 20;
	}

	/**
	 * Puts the online players on the running bar by the rules of Join.
	 */
	public void addBarPlayers() {
		// Call only while the bar is up, since the loop takes it from Bar.bar. With worlds
		// [spawn], a player in spawn is added and one in nether is skipped; with the rule off,
		// every player who passes playerView is added.
		boolean certainWorlds = cfg.getConfig().getBoolean("bossbar.only-in-certain-worlds.enabled");
		// Once the list is filled it is kept, so later calls do not re-read the worlds from
		// config.yml.
		if (certainWorlds && World.worlds.isEmpty()) {
			World.worlds.addAll(cfg.getConfig().getStringList("bossbar.only-in-certain-worlds.worlds"));
		}
		Broadcast auto = new Broadcast(this);
		for (Player on : Bukkit.getOnlinePlayers()) {
			if (!auto.playerView(on.getUniqueId())) continue;
			if (!certainWorlds || World.worlds.contains(on.getWorld().getName())) Bar.bar.get("bossbar").addPlayer(on);
		}
	}
}
