/*
 * Defines the skip subcommand, which takes no arguments, calls the music manager's skipMusic and
 * sends the returned text back to the sender with the chat prefix. It uses the permission node
 * iungo.skip, which the queue inventory's skip button also checks.
 */
package me.mivefen.iungo.commands.player;

import me.mivefen.iungo.commands.SubCommand;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SkipCommand extends SubCommand {
    public SkipCommand() {
        super("skip");
        setPermission("iungo.skip");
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

        // skipMusic already returns the reply text, so it is sent raw instead of being looked up
        // as a message key.
        String response = plugin.getMusicManager().skipMusic();
        sender.sendMessage(chatManager.prefixedRawMessage(response));
    }

    @Override
    public String getTutorial() {
        return "Skip to the next song";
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
