/*
 * Runs one boss bar that cycles through the numbered entries under titles in bossbar.yml. cast
 * shows titles.1, stores the bar under the key bossbar and schedules a task that, every
 * bossbar.seconds × 20 ticks, steps to the next number and sets that entry's title and color,
 * wrapping after the last. All state is static, so any Bar instance can stop or query it.
 */
package me.Dortalix.AdvancedAnnouncement.Run;

import java.util.HashMap;
import java.util.Map;

import me.Dortalix.AdvancedAnnouncement.Main;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;

public class Bar {
    static Main plugin;
    public Bar(Main main) {
        plugin = main;
    }

    static int taskID;
    public static Map<String, BossBar> bar = new HashMap<>();
    public void cast() {
        BossBar bossBar = Bukkit.createBossBar(plugin.format(plugin.bar.getConfig().getString("titles.1.title")),
                BarColor.valueOf(plugin.bar.getConfig().getString("titles.1.bar-color")), BarStyle.SOLID);
        bar.put("bossbar", bossBar);
        int period = plugin.cfg.getConfig().getInt("bossbar.seconds") * 20;
        taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            // Counted once, when the task is made, so entries must be numbered 1 to max without
            // gaps. With three titles and 60 seconds, title 2 shows at tick 1200, title 3 at 2400
            // and title 1 again at 3600.
            int max = plugin.bar.getConfig().getConfigurationSection("titles").getKeys(false).size();
            int current = 1;

            public void run() {
                ++current;
                if (current > max)
                    current = 1;
                bossBar.setTitle(plugin.format(plugin.bar.getConfig().getString("titles." + current + ".title")));
                bossBar.setColor(BarColor.valueOf(plugin.bar.getConfig().getString("titles." + current + ".bar-color")));
            }
        }, period, period);
    }

    public boolean stop() {
        if(bar.containsKey("bossbar")) {
            Bukkit.getScheduler().cancelTask(taskID);
            bar.remove("bossbar").removeAll();
            return true;
        } return false;
    }

    public boolean isCasting() {
        return bar.containsKey("bossbar");
    }
}
