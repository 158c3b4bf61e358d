/*
 * Sends an admin-written line to every online player under the Broadcast or cast label. With no
 * arguments it lists the admin-cast-help lines from config; otherwise it joins the arguments
 * behind the broadcast.format prefix.
 */
package me.Dortalix.AdvancedAnnouncement.Commands;

import me.Dortalix.AdvancedAnnouncement.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cast implements CommandExecutor{
	static Main plugin;
	public Cast(Main main) {
		this.plugin = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdL, String[] args) {
		if (cmdL.equalsIgnoreCase("Broadcast") || cmdL.equalsIgnoreCase("cast")) {
			if (args.length == 0) {
				if (!sender.hasPermission("announce.broadcast")) {
					sender.sendMessage(plugin.format(plugin.cfg.getConfig().getString("messages.no-permission")));
					return true;
				}
				for (String msg : plugin.cfg.getConfig().getStringList("messages.admin-cast-help")) {
					sender.sendMessage(plugin.format(msg));
				}
				
				return true;
			}
			if (args.length >= 1) {
				if (!sender.hasPermission("announce.broadcast")) {
					sender.sendMessage(plugin.format(plugin.cfg.getConfig().getString("messages.no-permission")));
					return true;
				}

				String msg = "";
			
				// Each argument is followed by one space, so args {"Server","restarting"} give
				// "Server restarting " with a trailing space; the prefix and one more space go in
				// front before plugin.format.
				for(int i=0; i<args.length; i++){

					msg += args[i] + " ";

				}
				
			for (Player on : Bukkit.getOnlinePlayers()) {
				on.sendMessage(plugin.format(plugin.cfg.getConfig().getString("broadcast.format") + " " + msg));
			}
				return true;
			}
			
		}
		
		return false;
	}

}
