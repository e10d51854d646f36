/*
 * Defines the resume subcommand, which takes no arguments, calls the music manager's resumeMusic
 * and sends the returned text back to the sender with the chat prefix. It uses the permission node
 * iungo.resume, which the queue inventory's resume button also checks.
 */
package me.mivefen.iungo.commands.player;

import me.mivefen.iungo.commands.SubCommand;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ResumeCommand extends SubCommand {
    public ResumeCommand() {
        super("resume");
        setPermission("iungo.resume");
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

        // resumeMusic already returns the reply text, so it is sent raw instead of being looked up
        // as a message key.
        String response = plugin.getMusicManager().resumeMusic();
        sender.sendMessage(chatManager.prefixedRawMessage(response));
    }

    @Override
    public String getTutorial() {
        return "Continue playing the music";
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
