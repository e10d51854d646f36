/*
 * A listener with no handlers of its own; it only hands the plugin to ListenerAdapter.
 */
package me.mivefen.iungo.events;

import me.mivefen.iungo.Main;

public class ChatEvents extends ListenerAdapter {
	
	public ChatEvents(Main plugin) {
		super(plugin);
	}
}
