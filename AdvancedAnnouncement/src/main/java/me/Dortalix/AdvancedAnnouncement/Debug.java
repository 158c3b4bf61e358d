/*
 * Writes default values into the plugin's cfg, msg and bar config files for any group of keys that
 * is missing. check() tests one marker key per group and, when it is absent, writes the whole
 * group, which can overwrite sibling keys that were already set. cfg is saved on every call, while
 * msg and bar are saved only when their defaults were written.
 */
package me.Dortalix.AdvancedAnnouncement;

import java.util.ArrayList;
import java.util.List;

public class Debug {
	static Main plugin;
	
	public Debug(Main main) {
		plugin = main;
	}
	
	public void check() {
		// Only announce.seconds is tested, so a file that has announce.enabled but no seconds gets
		// enabled reset to true.
		if (!plugin.cfg.getConfig().contains("announce.seconds")) {
			plugin.cfg.getConfig().set("announce.enabled", true);
			plugin.cfg.getConfig().set("announce.seconds", 180);
		}
		if (!plugin.cfg.getConfig().contains("broadcast.format")) {
			plugin.cfg.getConfig().set("broadcast.format", "&c[&4Announcement&c]");
		}
		if (!plugin.cfg.getConfig().contains("bossbar")) {
			plugin.cfg.getConfig().set("bossbar.enabled", true);
			plugin.cfg.getConfig().set("bossbar.seconds", 60);
			plugin.cfg.getConfig().set("bossbar.only-in-certain-worlds.enabled", false);
			List<String> worlds = new ArrayList();
			worlds.add("spawn");
			worlds.add("tutorial-world");
			plugin.cfg.getConfig().set("bossbar.only-in-certain-worlds.worlds", worlds);

		}
		// mute-bossbar is written only alongside a missing mute-announcements and is never checked
		// on its own.
		if (!plugin.cfg.getConfig().contains("mute-announcements")) {
			plugin.cfg.getConfig().set("mute-announcements", true);
			plugin.cfg.getConfig().set("mute-bossbar", true);
		}
		if (!plugin.cfg.getConfig().contains("messages")) {
			plugin.cfg.getConfig().set("messages.no-permission", "&cYou do not have permission to do this!");
			plugin.cfg.getConfig().set("messages.allow-announcements", "&aYou can now see our server announcements!");
			plugin.cfg.getConfig().set("messages.deny-announcements", "&cYou will no longer see our server announcements!");
			List<String> msg = new ArrayList<String>();
			msg.add("&cTry,");
			msg.add("&d/&7announce messages &8- Disables server announcements.");
			plugin.cfg.getConfig().set("messages.user-help", msg);
			List<String> msg2 = new ArrayList<String>();
			msg2.add("&cTry,");
			msg2.add("&d/&7cast <msg> &8- Sends a PSA to whole server.");
			plugin.cfg.getConfig().set("messages.admin-cast-help", msg2);
		}
		plugin.cfg.saveConfig();
		// Each numbered entry under messages is a list of lines; the second line of message 1 is a
		// raw JSON chat component string rather than &-coded text.
		if (!plugin.msg.getConfig().contains("messages")) {
			List<String> msg = new ArrayList<String>();
			msg.add("&c----------[&4AdvancedAnnouncement&c]----------");
			msg.add("{\"text\":\"Check out my other plugins!\",\"bold\":true,\"color\":\"blue\",\"clickEvent\":{\"action\":\"open_url\",\"value\":\"https://www.spigotmc.org/resources/authors/example-author.0/\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"View my plugins!\"}}");
			plugin.msg.getConfig().set("messages.1", msg);
			List<String> msg2 = new ArrayList<String>();
			msg2.add("&aAdd ad many messages as you want!");
			msg2.add("&bUnlimited lines.");
			msg2.add("&b&oUnlimited creativity!");
			plugin.msg.getConfig().set("messages.2", msg2);

			
			plugin.msg.saveConfig();	
		}
		
		// Each numbered title pairs display text with a bar-color name.
		if (!plugin.bar.getConfig().contains("titles")) {
			plugin.bar.getConfig().set("titles.1.title", "&9&lThank you for downloading &5&lAdvancedAnnouncement&9&l!");
			plugin.bar.getConfig().set("titles.1.bar-color", "PINK");
			plugin.bar.getConfig().set("titles.2.title", "&dCheck out my other plugins!");
			plugin.bar.getConfig().set("titles.2.bar-color", "PURPLE");
			plugin.bar.getConfig().set("titles.3.title", "&9Like this plugin? Review it! :)");
			plugin.bar.getConfig().set("titles.3.bar-color", "BLUE");
			plugin.bar.saveConfig();	
		}
	}
	
}
