// Stand-in for the Bukkit API of the Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	final String name;
	public World world;

	public Player(String name, World world, Set<String> permissions) {
		super(permissions);
		this.name = name;
		this.world = world;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	/**
	 * The name prefix exists only here; Bukkit sends the player just the message.
	 */
	@Override
	public void sendMessage(String message) {
		super.sendMessage("[" + name + "] " + message);
	}
}
