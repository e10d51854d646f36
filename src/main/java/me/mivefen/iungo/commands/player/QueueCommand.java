/*
 * Refills the queue screen shared through Main and opens it for the sender. It takes no arguments
 * and has no cooldown. Its sender type of 0 keeps the console out, which makes the Player cast
 * below hold.
 */
package me.mivefen.iungo.commands.player;

import me.mivefen.iungo.commands.SubCommand;
import me.mivefen.iungo.events.queueGUI;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Subcommand "queue", guarded by "iungo.queue". It rebuilds the queue screen from the bot's queue and opens
 * it for the player.
 */
public class QueueCommand extends SubCommand {
    public QueueCommand() {
        super("queue");
        setPermission("iungo.queue");
    }
    @Override
    public String getPossibleArguments() {
        return null;
    }

    @Override
    public int getMinimumArguments() {
        return 0;
    }

    @Override
    public void execute(CommandSender sender, String label, String[] args) {
        // CommandHandler turns away non-players because getSenderType returns 0, so this cast
        // cannot fail here.
        final Player player = (Player) sender;

        queueGUI gui = plugin.getQueueGUI();
        // All players share one screen object, so refilling it just before opening shows the queue
        // as it is at that moment.
        gui.initializeItems();
        gui.openInventory(player);
    }

    @Override
    public String getTutorial() {
        return "Show the music queue";
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getSenderType() {
        return 0;
    }

    @Override
    public int getCooldown() {
        return 0;
    }
}
