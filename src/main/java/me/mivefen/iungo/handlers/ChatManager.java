/*
 * Builds chat strings in two kinds: raw text whose '&' codes are translated, and paths looked up
 * in the language file on every call. The prefixed variants put the coloured "prefix" message in
 * front.
 */
package me.mivefen.iungo.handlers;

import me.mivefen.iungo.Main;

import org.bukkit.ChatColor;

/**
 * Messages from the locale's message file, with '&' colour codes translated. The prefix is the message
 * "prefix".
 */
public class ChatManager {

    private final Main plugin;

    public ChatManager(Main plugin) {
        this.plugin = plugin;
    }

    public String coloredRawMessage(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public String prefixedRawMessage(String message) {
        // The text is coloured but not looked up: "&eHi" becomes the prefix followed by a yellow
        // Hi.
        return message("prefix") + coloredRawMessage(message);
    }

    public String message(String path) {
        return coloredRawMessage(plugin.getLanguageManager().getLanguageFile().getString(path));
    }

    public String prefixedMessage(String path) {
        return message("prefix") + message(path);
    }
}
