/*
 * Each bot command is an HTTP GET made by appending a path and query to the configured base URL,
 * and the reply body is read whole as UTF-8. send logs an IOException and returns a message
 * instead; request lets the exception through for callers that must tell failure apart.
 */
package me.mivefen.iungo.handlers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import me.mivefen.iungo.Main;

/**
 * Talks to the music bot's HTTP API at the config's "music-bot-url". Each call returns the bot's reply, or
 * the message file's music.bot_unreachable when the bot can't be reached.
 */
public class MusicManager {

    private final Main plugin;

    public MusicManager(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * The song must already be URL-encoded; it is appended unchanged after "song=".
     */
    public String requestMusic(String encodedSong) {
        return send("/play?song=" + encodedSong);
    }

    public String pauseMusic() {
        return send("/pause");
    }

    public String resumeMusic() {
        return send("/resume");
    }

    public String skipMusic() {
        return send("/skip");
    }

    public String changeVolume(int level) {
        // The level is not range-checked here; the bot's reply says whether it was accepted.
        return send("/volume?level=" + level);
    }

    public String request(String path) throws IOException {
        // The base URL is read from config on every call, so a changed "music-bot-url" applies to
        // the next request; try-with-resources closes the stream.
        try (InputStream in = new URL(plugin.getConfig().getString("music-bot-url") + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String send(String path) {
        try {
            return request(path);
        } catch (IOException e) {
            plugin.getLogger().warning("Could not reach the music bot: " + e);
            return plugin.getChatManager().message("music.bot_unreachable");
        }
    }
}
