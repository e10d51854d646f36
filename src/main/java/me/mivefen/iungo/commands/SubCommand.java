/*
 * Base for each subcommand. It holds the name matched against the first argument and an optional
 * permission, and declares the hooks CommandHandler checks before and while running it.
 */
package me.mivefen.iungo.commands;

import me.mivefen.iungo.Main;
import me.mivefen.iungo.handlers.ChatManager;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One "/iungo NAME" command. A sender type of 0 means players only; the cooldown is in seconds.
 */
public abstract class SubCommand {

    /**
     * Resolved at construction, so a subclass built before onEnable sets the ChatManager would
     * keep null in chatManager.
     */
    protected final Main plugin = JavaPlugin.getPlugin(Main.class);
    protected final ChatManager chatManager = plugin.getChatManager();
    private final String name;
    /**
     * Stays null unless a subclass calls setPermission; CommandHandler passes it straight to
     * hasPermission.
     */
    private String permission;

    public SubCommand(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public abstract String getPossibleArguments();

    public abstract int getMinimumArguments();

    public abstract void execute(CommandSender sender, String label, String[] args);

    public abstract String getTutorial();

    public abstract int getType();

    public abstract int getSenderType();

    public abstract int getCooldown();
}
