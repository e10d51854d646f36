/*
 * Defines the pause subcommand, which takes no arguments, calls the music manager's pauseMusic and
 * sends whatever text that call returns back to the sender with the chat prefix. It uses the
 * permission node iungo.pause, which the queue inventory's pause button also checks.
 */
package me.mivefen.iungo.commands.player;

import me.mivefen.iungo.commands.SubCommand;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PauseCommand extends SubCommand {
    public PauseCommand() {
        super("pause");
        setPermission("iungo.pause");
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
        final Player player = (Player) sender;

        if (player == null) {
            sender.sendMessage(chatManager.prefixedMessage("commands.admin_commands.player_not_found"));
            return;
        }

        // pauseMusic already returns the reply text, so it goes through prefixedRawMessage rather
        // than a message-key lookup.
        String response = plugin.getMusicManager().pauseMusic();
        sender.sendMessage(chatManager.prefixedRawMessage(response));
    }

    @Override
    public String getTutorial() {
        return "Pause the playing music";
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
        return 10;
    }
}
