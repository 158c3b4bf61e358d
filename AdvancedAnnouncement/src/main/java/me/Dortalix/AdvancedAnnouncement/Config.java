/*
 * Holds one YAML file of the plug-in's data folder, read as soon as the object is built. Callers
 * change the tree from getConfig, saveConfig writes it to disk and reloadConfig swaps in a fresh
 * read.
 */
package me.Dortalix.AdvancedAnnouncement;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file in the plug-in's data folder.
 */
public class Config {
	File file;
	FileConfiguration config;

	public Config(Main main, String name) {
		file = new File(main.getDataFolder(), name);
		reloadConfig();
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		try {
			config.save(file);
		} catch (IOException e) {
			// A failed write is only printed, so the caller is not told and the values in memory
			// stay as they were.
			e.printStackTrace();
		}
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(file);
	}
}
