/*
 * Removes a quitting player from the shared "bossbar" entry in Bar.bar when the boss bar feature
 * is enabled, leaving excluded players untouched just as Join does.
 */
package me.Dortalix.AdvancedAnnouncement.Listeners;

import me.Dortalix.AdvancedAnnouncement.Main;
import me.Dortalix.AdvancedAnnouncement.Run.Bar;
import me.Dortalix.AdvancedAnnouncement.Run.Broadcast;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Quit implements Listener {
    static Main plugin;
    public Quit(Main main) {
        plugin = main;
        auto = new Broadcast(plugin);
        bar = new Bar(plugin);
    }

    public Broadcast auto;
    public Bar bar;
    @EventHandler
    public void onQuit(PlayerQuitEvent event) {

        if(plugin.cfg.getConfig().getBoolean("bossbar.enabled")) {
            // excluded players
            if(plugin.data.getConfig().contains("data.players") && plugin.data.getConfig().getStringList("data.players").contains(event.getPlayer().getUniqueId().toString()))
                return;

            // Any exception thrown while looking up or updating the bar is swallowed, so a quit
            // never fails here, even when no bar is running.
            try {
                Bar.bar.get("bossbar").removePlayer(event.getPlayer());
            } catch (Exception e) {
                return;
            }
        }
    }
}
