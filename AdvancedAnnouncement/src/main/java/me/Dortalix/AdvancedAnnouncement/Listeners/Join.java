package me.Dortalix.AdvancedAnnouncement.Listeners;

import me.Dortalix.AdvancedAnnouncement.Main;
import me.Dortalix.AdvancedAnnouncement.Run.Bar;
import me.Dortalix.AdvancedAnnouncement.Run.Broadcast;

import org.bukkit.boss.BossBar;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {

    static Main plugin;

    public Join(Main main) {
        plugin = main;
        auto = new Broadcast(plugin);
        bar = new Bar(plugin);
    }

    public Broadcast auto;
    public Bar bar;
    BossBar bb;
    BossBar b;
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Excluded players are matched by UUID string here.
        if(plugin.cfg.getConfig().getBoolean("bossbar.enabled")) {
            // excluded players
            if(plugin.data.getConfig().contains("data.players") && plugin.data.getConfig().getStringList("data.players").contains(event.getPlayer().getUniqueId().toString()))
                return;

            if(plugin.cfg.getConfig().getBoolean("bossbar.only-in-certain-worlds.enabled")) {

                // add exception worlds
                if (World.worlds.isEmpty()) {
                    for(String w : plugin.cfg.getConfig().getStringList("bossbar.only-in-certain-worlds.worlds")) {
                        World.worlds.add(w);
                    }
                }

                // add player if world equal and bossbar casting
                if (World.worlds.contains(event.getPlayer().getWorld().getName()) && bar.isCasting()) {
                    bb = Bar.bar.get("bossbar");
                    if (!bb.getPlayers().contains(event.getPlayer()))
                        bb.addPlayer(event.getPlayer());
                    return;
                    // remove player if world not equal and bossbar casting
                } else if (bar.isCasting()) {
                    bb = Bar.bar.get("bossbar");
                    if (bb.getPlayers().contains(event.getPlayer()))
                        bb.removePlayer(event.getPlayer());
                    return;
                }
            }
            // When the bar is not casting nothing is added; a joining player only gets the bar if
            // it is already running.
            if (bar.isCasting()) {
                b = Bar.bar.get("bossbar");
                b.addPlayer(event.getPlayer());
            }
        }
    }
}
