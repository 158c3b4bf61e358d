/*
 * Adds a joining player to the shared boss bar when bossbar.enabled is set, skipping players whose
 * UUID is listed under data.players in the data file. When the world restriction is on, it fills
 * World.worlds once from the configured world list. It then adds the player only if they joined in
 * a listed world and removes them otherwise. The Bar built in the constructor is used only for
 * isCasting(); the bar itself comes from the static Bar.bar map under the key "bossbar".
 */
package me.Dortalix.AdvancedAnnouncement.Listeners;

import me.Dortalix.AdvancedAnnouncement.Main;
import me.Dortalix.AdvancedAnnouncement.Run.Bar;
import me.Dortalix.AdvancedAnnouncement.Run.Broadcast;

import org.bukkit.boss.BossBar;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {

    /**
     * Static, so each new Join replaces the reference seen by all instances.
     */
    static Main plugin;

    public Join(Main main) {
        plugin = main;
        auto = new Broadcast(plugin);
        bar = new Bar(plugin);
    }

    public Broadcast auto;
    public Bar bar;
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        if(plugin.cfg.getConfig().getBoolean("bossbar.enabled")) {
            // excluded players
            if(plugin.data.getConfig().contains("data.players") && plugin.data.getConfig().getStringList("data.players").contains(event.getPlayer().getUniqueId().toString()))
                return;

            if(plugin.cfg.getConfig().getBoolean("bossbar.only-in-certain-worlds.enabled")) {

                // add exception worlds
                if (World.worlds.isEmpty()) {
                    // The list is copied only while World.worlds is empty, so config edits made
                    // after the first join are not picked up until it is emptied.
                    for(String w : plugin.cfg.getConfig().getStringList("bossbar.only-in-certain-worlds.worlds")) {
                        World.worlds.add(w);
                    }
                }

                // add player if world equal and bossbar casting
                if (World.worlds.contains(event.getPlayer().getWorld().getName()) && bar.isCasting()) {
                    BossBar bossBar = Bar.bar.get("bossbar");
                    // The contains check keeps a player from being added to the bar twice.
                    if (!bossBar.getPlayers().contains(event.getPlayer()))
                        bossBar.addPlayer(event.getPlayer());
                    return;
                    // remove player if world not equal and bossbar casting
                } else if (bar.isCasting()) {
                    // Joined in an unlisted world: the player is taken off the running bar rather
                    // than left on it.
                    BossBar bossBar = Bar.bar.get("bossbar");
                    if (bossBar.getPlayers().contains(event.getPlayer()))
                        bossBar.removePlayer(event.getPlayer());
                    return;
                }
            }
            // Reached only when the world restriction is off, so every non-excluded player is
            // added while the bar is casting.
            if (bar.isCasting()) {
                Bar.bar.get("bossbar").addPlayer(event.getPlayer());
            }
        }
    }
}
