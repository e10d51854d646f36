/*
 * Base for Bukkit listeners. The constructor caches Main's chat manager and config preferences and
 * registers the subclass's event handlers, so a subclass only needs to be constructed, after Main
 * has set both.
 */
package me.mivefen.iungo.events;

import me.mivefen.iungo.ConfigPreferences;
import me.mivefen.iungo.Main;
import me.mivefen.iungo.handlers.ChatManager;

import org.bukkit.event.Listener;

public abstract class ListenerAdapter implements Listener {

	protected final Main plugin;
	protected final ChatManager chatManager;
	protected final ConfigPreferences preferences;

	public ListenerAdapter(Main plugin) {
		this.plugin = plugin;
		this.chatManager = plugin.getChatManager();
		this.preferences = plugin.getConfigPreferences();
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
}
