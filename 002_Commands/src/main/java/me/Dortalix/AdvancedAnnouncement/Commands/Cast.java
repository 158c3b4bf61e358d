package me.Dortalix.AdvancedAnnouncement.Commands;

import me.Dortalix.AdvancedAnnouncement.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cast
  implements CommandExecutor
{
	/**
	 * Static field, so every instance shares the plugin set by the most recent constructor call.
	 */
	static Main plugin;
  public Cast(Main announce)
  {
    plugin = announce;
  }

  @Override
  public boolean onCommand( CommandSender sender,  Command cmd,  String label,  String[] args)
  {
    // The label is the alias actually typed, so only these two names are handled. Any other alias
    // returns false.
    if ((label.equalsIgnoreCase("Broadcast")) || (label.equalsIgnoreCase("cast"))) {
      if (args.length == 0)
      {
        if (sender.hasPermission("announce.broadcast"))
        {
          // With no arguments, authorised senders get the help lines instead of a broadcast.
          for (String msg : plugin.cfg.getConfig().getStringList("messages.admin-cast-help")) {
            sender.sendMessage(plugin.format(msg));
          }
        }
        else sender.sendMessage(plugin.format(plugin.cfg.getConfig().getString("messages.no-permission")));
      }
      else if (args.length >= 1)
      {
        if (sender.hasPermission("announce.broadcast"))
        {
          String msg = "";
          for (int i = 0; i < args.length; i++)
          {
            String arg = args[i] + " ";
            msg = msg + arg;
          }
          for (Player player : Bukkit.getOnlinePlayers()) {
            // Joined arguments keep a trailing space, e.g. "hi all" becomes "hi all ". The
            // configured prefix and the message are joined before formatting, so both are
            // formatted together.
            player.sendMessage(plugin.format(plugin.cfg.getConfig().getString("broadcast.format") + " " + msg));
          }
        }
        else {
          sender.sendMessage(plugin.format(plugin.cfg.getConfig().getString("messages.no-permission")));
        }
      }
      return true;
    }
    return false;
  }
}
