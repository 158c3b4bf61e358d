/*
 * Runs the rotating announcement. cast() toggles a repeating sync task that sends the lines under
 * messages.<n> to the console when enabled and to each online player not listed in data.players.
 * The task then advances n to the next key. The task id sits in the static announce map under
 * "broadcast", so every Broadcast instance shares one running state, which stop() and isCasting()
 * also read.
 */
package me.Dortalix.AdvancedAnnouncement.Run;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.Dortalix.AdvancedAnnouncement.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Broadcast {
    static Main plugin;
    public Broadcast(Main main)   {
        plugin = main;
    }

    int taskID;
    /**
     * Static and shared by all instances; a non-empty map means a task is running.
     */
    static Map<String, Integer> announce = new HashMap<>();
    public void cast() {

        // Calling cast() while a task runs acts as a toggle: it cancels the task and returns
        // without starting another.
        if(!announce.isEmpty()) {
            Bukkit.getScheduler().cancelTask(announce.get("broadcast"));
            announce.clear();
            return;
        } else
            taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
                // Counted once when the task is created, so messages added later are skipped until
                // it is recast; keys are expected to be 1..max.
                int max = plugin.msg.getConfig().getConfigurationSection("messages").getKeys(false).size();
                int current = 1;

                public void run() {

                    // broadcasting...
                    if (plugin.cfg.getConfig().getBoolean("announce.msg-console")) {
                        for (String msg : plugin.msg.getConfig().getStringList("messages." + current)) {
                            plugin.getServer().getConsoleSender().sendMessage(plugin.format(msg));
                        }
                    }

                    for (Player on : Bukkit.getOnlinePlayers()) {
                        if (playerView(on.getUniqueId())) {
                            for (String msg : plugin.msg.getConfig().getStringList("messages." + current)) {
                                // Lines containing a JSON text component are sent through a
                                // console tellraw command naming the player; all others go out as
                                // formatted chat.
                                if(msg.indexOf("{\"text\":") !=-1) {
                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"tellraw " + on.getName() + " "+msg);
                                } else
                                    on.sendMessage(plugin.format(msg));
                            }
                        }
                    }
                    // With max 3, after messages.3 is sent current becomes 4, which exceeds max
                    // and wraps back to 1.
                    ++current;
                    if (current > max)
                        current = 1;
                }
            }, 120, plugin.getSeconds());
        // Stored after scheduling; the task first runs after 120 ticks, then repeats every
        // plugin.getSeconds() ticks.
        announce.put("broadcast", taskID);
    }

    /**
     * Returns true only when a task was running and has now been cancelled.
     */
    public boolean stop() {
        if(announce.containsKey("broadcast")) {
            Bukkit.getScheduler().cancelTask(announce.get("broadcast"));
            announce.clear();
            return true;
        } return false;
    }

    public boolean isCasting() {
        if(announce.containsKey("broadcast"))
            return true;
        else return false;
    }
    /**
     * Returns false only for UUIDs listed under data.players, the same exclusion list the
     * listeners check.
     */
    public boolean playerView(UUID uuid) {
        if(plugin.data.getConfig().contains("data.players") && plugin.data.getConfig().getStringList("data.players").contains(uuid.toString()))
            return false;
        else return true;
    }
}
