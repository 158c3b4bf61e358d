/*
 * Handles the announce command, which shows help chosen by the sender's permissions and lets
 * admins reload configs and start or stop two repeating senders. Those senders are the Broadcast
 * in auto and the Bar in bossbar, both built once in the constructor. The messages subcommand lets
 * a player opt out or back in by toggling their UUID in the data.players list of plugin.data. It
 * also moves them off or onto the shared boss bar to match. Every reply goes through
 * plugin.format, and config text comes from plugin.cfg.
 */
package me.Dortalix.AdvancedAnnouncement.Commands;

import java.util.ArrayList;
import java.util.List;

import me.Dortalix.AdvancedAnnouncement.Listeners.World;
import me.Dortalix.AdvancedAnnouncement.Main;
import me.Dortalix.AdvancedAnnouncement.Run.Bar;
import me.Dortalix.AdvancedAnnouncement.Run.Broadcast;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Announce implements CommandExecutor{
	/**
	 * Static, so every Announce instance reads whichever Main was passed to the most recent
	 * constructor.
	 */
	static Main plugin;
	public Broadcast auto;
	public Bar bossbar;
	
	/**
	 * Both senders are only constructed here; this class starts them through cast() in the reload,
	 * start and bossbar start branches.
	 */
	public Announce(Main main) {
		this.plugin = main;
		auto = new Broadcast(plugin);
		bossbar = new Bar(plugin);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdL, String[] args) {
		
		// Returns false only when the label is not announce, which makes Bukkit show the command's
		// usage; every announce path returns true.
		if (cmdL.equalsIgnoreCase("announce")) {
			if (args.length == 0) {
				// User help needs announce.hide-messages, the same permission the messages
				// subcommand checks, so a sender with neither permission gets no output at all.
				if (sender.hasPermission("announce.hide-messages")) {
					for (String msg : plugin.cfg.getConfig().getStringList("messages.user-help")) {
						sender.sendMessage(plugin.format(msg));
					}
				}
				if (sender.hasPermission("announce.admin")) {
					sender.sendMessage(plugin.format("&c&nAdmin usage:"));
					sender.sendMessage(plugin.format("&c/&7announce stop &9- stops auto announcements"));
					sender.sendMessage(plugin.format("&c/&7announce start &9- starts auto announcements"));
					sender.sendMessage(plugin.format("&c/&7announce bossbar stop &9- stops bossbar announcements"));
					sender.sendMessage(plugin.format("&c/&7announce bossbar start &9- starts bossbar announcements"));
					sender.sendMessage(plugin.format("&c/&7announce reload &9- reloads configs"));
				}
				return true;
			}
			if (args.length >= 1) {
				if (args[0].equalsIgnoreCase("reload")) {
					if (!sender.hasPermission("announce.admin")) {
						sender.sendMessage(plugin.format(plugin.cfg.getConfig().getString("messages.no-permission")));
						return true;
					}
					// Both senders are stopped before the files reload, then each is restarted
					// only if its enabled flag in the fresh config is true, so a sender that was
					// off before a reload can come back on.
					if (auto.isCasting()) auto.stop();
					if (bossbar.isCasting()) bossbar.stop();
					
					
					plugin.cfg.reloadConfig();
					plugin.msg.reloadConfig();
					plugin.bar.reloadConfig();
					World.worlds.clear();
					
					if (plugin.cfg.getConfig().getBoolean("announce.enabled")) auto.cast();
					if (plugin.cfg.getConfig().getBoolean("bossbar.enabled")) {
						// Players are added only after cast(), the same order the bossbar start
						// branch uses.
						bossbar.cast();
						plugin.addBarPlayers();
					}
					
					
					sender.sendMessage(plugin.format("&5[AdvancedAnnouncement] &7Successfully reloaded!"));
					return true;
				}
				if (args[0].equalsIgnoreCase("start")) {
					if (!sender.hasPermission("announce.admin")) {
						sender.sendMessage(plugin.format(plugin.cfg.getConfig().getString("messages.no-permission")));
						return true;
					}
					if (auto.isCasting()) {
						sender.sendMessage(plugin.format("&5[AdvancedAnnouncement] &7Auto broadcaster is already &aon&7!"));
						return true;
					}
					auto.cast();
					sender.sendMessage(plugin.format("&5[AdvancedAnnouncement] &7Starting auto broadcaster..."));
					return true;
				}
				if (args[0].equalsIgnoreCase("stop")) {
					if (!sender.hasPermission("announce.admin")) {
						sender.sendMessage(plugin.format(plugin.cfg.getConfig().getString("messages.no-permission")));
						return true;
					}
					// A false return from stop() is taken to mean the broadcaster was not running,
					// so the already-off reply is sent.
					if (!auto.stop()) {
						sender.sendMessage(plugin.format("&5[AdvancedAnnouncement] &7Auto broadcaster is already &coff&7!"));
						return true;
					}
					sender.sendMessage(plugin.format("&5[AdvancedAnnouncement] &7Turning auto broadcaster &coff&7..."));
					return true;
				}
				if (args[0].equalsIgnoreCase("bossbar")) {
					// Permission is checked before the enabled flag, so a non-admin gets the
					// no-permission message even when the boss bar is disabled.
					if (!sender.hasPermission("announce.admin")) {
						sender.sendMessage(plugin.format(plugin.cfg.getConfig().getString("messages.no-permission")));
						return true;
					}
					if (!plugin.cfg.getConfig().getBoolean("bossbar.enabled")) {
						sender.sendMessage(plugin.format("&5[AdvancedAnnouncement] &7Bossbar is not enabled! Enable it in config.yml"));
						return true;
					}
					if (args.length == 1) {
						sender.sendMessage(plugin.format("&c&nBossBar usage:"));
						sender.sendMessage(plugin.format("&c/&7announce bossbar stop &9- stops bossbar announcements."));
						sender.sendMessage(plugin.format("&c/&7announce bossbar start &9- starts bossbar announcements."));
						return true;
					}
					if (args.length >= 2) {
						if (args[1].equalsIgnoreCase("start")) {
							if (bossbar.isCasting()) {
								sender.sendMessage(plugin.format("&5[AdvancedAnnouncement] &7Bossbar is already &aon&7!"));
								return true;
							}
							bossbar.cast();
							plugin.addBarPlayers();
							sender.sendMessage(plugin.format("&5[AdvancedAnnouncement] &7Starting bossbar..."));
							return true;
						}
						if (args[1].equalsIgnoreCase("stop")) {
							if (!bossbar.stop()) {
								sender.sendMessage(plugin.format("&5[AdvancedAnnouncement] &7Bossbar is already &coff&7!"));
								return true;
							}
							sender.sendMessage(plugin.format("&5[AdvancedAnnouncement] &7Turning bossbar &coff&7..."));
							return true;
						}
						// Any second argument other than start or stop ends here; every path in
						// this branch returns, so it never reaches the general help below.
						sender.sendMessage(plugin.format("&c&nBossBar usage:"));
						sender.sendMessage(plugin.format("&c/&7announce bossbar stop &9- stops bossbar if enabled"));
						sender.sendMessage(plugin.format("&c/&7announce bossbar start &9- starts auto if enabled"));
						return true;
					}
				}
				if (args[0].equalsIgnoreCase("messages")) {
					
					if (!(sender instanceof Player)) {
						sender.sendMessage(plugin.format("&cConsole cannot issue this command."));
						return true;
					}
					
					Player player = (Player) sender;
					
					if (!player.hasPermission("announce.hide-messages")) {
						player.sendMessage(plugin.format(plugin.cfg.getConfig().getString("messages.no-permission")));
						return true;
					}
					
					// data.players holds the UUID strings of players who turned announcements off;
					// when the key does not exist yet, the first use always opts the player out by
					// creating the list with just their UUID.
					if (!plugin.data.getConfig().contains("data.players")) {
						List<String> players = new ArrayList();
						players.add(player.getUniqueId().toString());
						plugin.data.getConfig().set("data.players", players);
						plugin.data.saveConfig();
						removeBar(player);
						player.sendMessage(plugin.format(plugin.cfg.getConfig().getString("messages.deny-announcements")));
						return true;
					}
					List<String> players = plugin.data.getConfig().getStringList("data.players");
					// A listed UUID is removed and the player rejoins the boss bar; otherwise it
					// is appended and the player leaves it; each change is saved at once.
					if (players.contains(player.getUniqueId().toString())) {
						players.remove(player.getUniqueId().toString());
						plugin.data.getConfig().set("data.players", players);
						plugin.data.saveConfig();
						addBar(player);
						player.sendMessage(plugin.format(plugin.cfg.getConfig().getString("messages.allow-announcements")));
						return true;
					}
					players.add(player.getUniqueId().toString());
					plugin.data.getConfig().set("data.players", players);
					plugin.data.saveConfig();
					removeBar(player);
					player.sendMessage(plugin.format(plugin.cfg.getConfig().getString("messages.deny-announcements")));
					return true;
				}
				// Reached for any unrecognised first argument, e.g. /announce foo, and repeats the
				// no-argument help.
				if (sender.hasPermission("announce.hide-messages")) {
					for (String msg : plugin.cfg.getConfig().getStringList("messages.user-help")) {
						sender.sendMessage(plugin.format(msg));
					}
				}
				if (sender.hasPermission("announce.admin")) {
					sender.sendMessage(plugin.format("&c&nAdmin usage:"));
					sender.sendMessage(plugin.format("&c/&7announce stop &9- stops auto announcements"));
					sender.sendMessage(plugin.format("&c/&7announce start &9- starts auto announcements"));
					sender.sendMessage(plugin.format("&c/&7announce bossbar stop &9- stops bossbar if enabled"));
					sender.sendMessage(plugin.format("&c/&7announce bossbar start &9- starts auto if enabled"));
					sender.sendMessage(plugin.format("&c/&7announce reload &9- reloads configs"));
				}
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Does nothing when bossbar.enabled is false; any exception from looking up the bossbar entry
	 * in Bar.bar or from removePlayer is swallowed, so the opt-out message is still sent.
	 */
	public void removeBar(Player player) {
		if (plugin.cfg.getConfig().getBoolean("bossbar.enabled")) {
			try {
				Bar.bar.get("bossbar").removePlayer(player);
			} catch(Exception e) {
				return;
			}
		}
	}
	
	/**
	 * Mirror of removeBar for opting back in, with the same enabled check and swallowed
	 * exceptions.
	 */
	public void addBar(Player player) {
		if (plugin.cfg.getConfig().getBoolean("bossbar.enabled")) {
			try {
				Bar.bar.get("bossbar").addPlayer(player);
			} catch(Exception e) {
				return;
			}
		}
	}

}
