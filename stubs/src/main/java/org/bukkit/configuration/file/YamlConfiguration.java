// Stand-in for the Bukkit API of the Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	YamlConfiguration(Map<String, Object> map) {
		super(map);
	}

	/** A missing or empty file loads empty. */
	public static YamlConfiguration loadConfiguration(File file) {
		Map<?, ?> map = null;
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			map = new Yaml().load(in);
		} catch (IOException e) {
		}
		return new YamlConfiguration(stringKeys(map == null ? Map.of() : map));
	}

	static Map<String, Object> stringKeys(Map<?, ?> map) {
		Map<String, Object> result = new LinkedHashMap<>();
		map.forEach((k, v) -> result.put(String.valueOf(k), v instanceof Map<?, ?> m ? stringKeys(m) : v));
		return result;
	}
}
