// Stand-in for the Bukkit API of the Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/** Prints each change, as the players would see it, on a line of its own. */
public class BossBar {
	final List<Player> players = new ArrayList<>();

	public BossBar(String title, BarColor color) {
		setTitle(title);
		setColor(color);
	}

	public void setTitle(String title) {
		System.out.println("[BossBar] title " + title);
	}

	public void setColor(BarColor color) {
		System.out.println("[BossBar] color " + color);
	}

	public void addPlayer(Player player) {
		if (!players.contains(player) && players.add(player))
			System.out.println("[BossBar] added " + player.getName());
	}

	public void removePlayer(Player player) {
		if (players.remove(player))
			System.out.println("[BossBar] removed " + player.getName());
	}

	public List<Player> getPlayers() {
		return new ArrayList<>(players);
	}

	public void removeAll() {
		for (Player player : getPlayers())
			removePlayer(player);
	}
}
