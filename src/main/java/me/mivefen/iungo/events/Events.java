/*
 * On player join, tells holders of iungo.admin.updatenotify about a newer plugin version when the
 * update-notifier option is on. The check is scheduled shortly after the join and runs through
 * UpdateChecker's request future. Only a result that requires an update produces the two chat
 * lines, which carry the newest version number.
 */
package me.mivefen.iungo.events;

import me.despical.commons.util.UpdateChecker;
import me.mivefen.iungo.ConfigPreferences;
import me.mivefen.iungo.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;

public class Events extends ListenerAdapter {

	private Main plugin;

	public Events(Main plugin) {
		super(plugin);
		this.plugin = plugin;
	}



	@EventHandler
	public void onJoinCheckVersion(PlayerJoinEvent e) {
		if (preferences.getOption(ConfigPreferences.Option.UPDATE_NOTIFIER_ENABLED)) {
			if (!e.getPlayer().hasPermission("iungo.admin.updatenotify"))
				return;

			// runTaskLater counts its delay in server ticks, so the check starts 25 ticks after
			// the join.
			plugin.getServer().getScheduler().runTaskLater(this.plugin, () ->
					UpdateChecker.init(plugin, 98943).requestUpdateCheck().whenComplete((result, exception) -> {
						if (result.requiresUpdate()) {
							final Player player = e.getPlayer();


							player.sendMessage(chatManager.coloredRawMessage("&6[IUNGO] &eFound an update: v" + result.getNewestVersion() + " Download:"));
							player.sendMessage(chatManager.coloredRawMessage("&6>> &ehttps://www.spigotmc.org/resources/iungo-v2-beta-1-18-1-19-x.98943/"));
						}
					}), 25);
		}
	}
}
