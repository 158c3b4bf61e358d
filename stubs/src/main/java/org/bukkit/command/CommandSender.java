// Stand-in for the Bukkit API of the Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.command;

import java.util.Set;

/** The console when permissions is null: it holds every permission. */
public class CommandSender {
	final Set<String> permissions;

	public CommandSender(Set<String> permissions) {
		this.permissions = permissions;
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String name) {
		return permissions == null || permissions.contains(name);
	}
}
