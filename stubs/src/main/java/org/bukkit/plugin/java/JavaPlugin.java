// Stand-in for the Bukkit API of the Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return Bukkit.server.dataFolder;
	}

	public Server getServer() {
		return Bukkit.server;
	}

	public PluginCommand getCommand(String name) {
		return Bukkit.server.commands.get(name);
	}
}
