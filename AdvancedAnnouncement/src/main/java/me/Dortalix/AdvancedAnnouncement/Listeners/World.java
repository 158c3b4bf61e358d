/*
 * Keeps the running boss bar in step with world changes. While a bar is up and
 * bossbar.only-in-certain-worlds.enabled is true, a player who changes world joins the bar if the
 * new world's name is in the static worlds list, and leaves it otherwise. Players for whom
 * Broadcast.playerView is false are skipped.
 */
package me.Dortalix.AdvancedAnnouncement.Listeners;

import java.util.ArrayList;
import java.util.List;

import me.Dortalix.AdvancedAnnouncement.Main;
import me.Dortalix.AdvancedAnnouncement.Run.Bar;
import me.Dortalix.AdvancedAnnouncement.Run.Broadcast;

import org.bukkit.boss.BossBar;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class World implements Listener {

    static Main plugin;
    /**
     * Filled by Main.addBarPlayers, and only while it is empty; this class only reads it.
     */
    public static List<String> worlds = new ArrayList<>();

    public World(Main main) {
        plugin = main;
        auto = new Broadcast(plugin);
        bar = new Bar(plugin);
    }

    public Broadcast auto;
    public Bar bar;
    @EventHandler
    public void onChange(PlayerChangedWorldEvent event) {
        if (!bar.isCasting() || !plugin.cfg.getConfig().getBoolean("bossbar.only-in-certain-worlds.enabled"))
            return;
        // excluded players
        if (!auto.playerView(event.getPlayer().getUniqueId()))
            return;
        // isCasting has just confirmed the key, so this lookup finds the bar.
        BossBar bossBar = Bar.bar.get("bossbar");
        if (worlds.contains(event.getPlayer().getWorld().getName()))
            bossBar.addPlayer(event.getPlayer());
        else
            bossBar.removePlayer(event.getPlayer());
    }
}
