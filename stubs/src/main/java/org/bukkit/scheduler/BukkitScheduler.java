// Stand-in for the Bukkit API of the Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

/** Time passes only in tick(): 20 ticks a second. */
public class BukkitScheduler {
	final Map<Integer, long[]> times = new TreeMap<>();
	final Map<Integer, Runnable> tasks = new TreeMap<>();
	long now;
	int lastId;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, task);
		times.put(lastId, new long[] {now + delay, period});
		return lastId;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
		times.remove(taskId);
	}

	public void tick(long ticks) {
		for (long end = now + ticks; now < end;) {
			now++;
			for (Integer id : new ArrayList<>(tasks.keySet())) {
				long[] t = times.get(id);
				if (t != null && t[0] <= now) {
					t[0] += t[1];
					tasks.get(id).run();
				}
			}
		}
	}
}
