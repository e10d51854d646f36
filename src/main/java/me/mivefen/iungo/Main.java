/*
 * Enables the plugin by building its shared services once, then the listeners and the command
 * executor that reach them through the getters. The order matters: listeners and subcommands read
 * the ChatManager and ConfigPreferences when they are constructed, so those must be set first.
 */
package me.mivefen.iungo;

import me.mivefen.iungo.commands.CommandHandler;
import me.mivefen.iungo.events.ChatEvents;
import me.mivefen.iungo.events.Events;
import me.mivefen.iungo.events.GameItemEvents;
import me.mivefen.iungo.events.queueGUI;
import me.mivefen.iungo.handlers.ChatManager;
import me.mivefen.iungo.handlers.MusicManager;
import me.mivefen.iungo.handlers.items.GameItemManager;
import me.mivefen.iungo.handlers.language.LanguageManager;
import me.mivefen.iungo.user.User;
import me.mivefen.iungo.user.UserManager;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private ConfigPreferences configPreferences;
    private LanguageManager languageManager;
    private ChatManager chatManager;
    private MusicManager musicManager;
    private UserManager userManager;
    private GameItemManager gameItemManager;
    private queueGUI queueGUI;

    @Override
    public void onEnable() {
        // Copies the bundled config.yml only when the data folder lacks one, before any manager
        // reads getConfig.
        saveDefaultConfig();

        configPreferences = new ConfigPreferences(this);
        languageManager = new LanguageManager(this);
        chatManager = new ChatManager(this);
        musicManager = new MusicManager(this);
        userManager = new UserManager();
        // GameItemManager colours item text through getChatManager, so it must come after the
        // ChatManager line.
        gameItemManager = new GameItemManager(this);

        // These constructors run for their side effects; only the queue screen is kept, for
        // getQueueGUI.
        new ChatEvents(this);
        new Events(this);
        new GameItemEvents(this);
        queueGUI = new queueGUI(this);
        new CommandHandler(this);

        User.cooldownHandlerTask();
    }

    public ConfigPreferences getConfigPreferences() {
        return configPreferences;
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public ChatManager getChatManager() {
        return chatManager;
    }

    public MusicManager getMusicManager() {
        return musicManager;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public GameItemManager getGameItemManager() {
        return gameItemManager;
    }

    public queueGUI getQueueGUI() {
        return queueGUI;
    }
}
