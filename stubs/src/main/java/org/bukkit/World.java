// Stand-in for the Bukkit API of the Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit;

public class World {
	final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
