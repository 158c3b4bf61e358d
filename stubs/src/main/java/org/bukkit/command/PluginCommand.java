// Stand-in for the Bukkit API of the Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.command;

public class PluginCommand extends Command {
	final String usage;
	CommandExecutor executor;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Usage is sent as written here, while Bukkit first puts the label in place of <command>.
	 */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args))
			sender.sendMessage(usage);
	}
}
