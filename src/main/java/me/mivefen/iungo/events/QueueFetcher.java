/*
 * Asks the music bot for its queue. Unlike MusicManager's command calls, a failure surfaces here
 * as an IOException, not as an unreachable message.
 */
package me.mivefen.iungo.events;

import java.io.IOException;

import me.mivefen.iungo.Main;

public class QueueFetcher {

	private final Main plugin;

	public QueueFetcher(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * @return the music bot's queue as JSON
	 * @throws IOException when the bot can't be reached or answers an error
	 */
	public String getQueue() throws IOException {
		return plugin.getMusicManager().request("/queue");
	}
}
