/*
 * Defines the volume subcommand: the first argument is parsed as an int and passed to the music
 * manager's changeVolume, and the text that call returns is sent back with the chat prefix. A
 * missing argument gets the no_volume message with %command% set to the label used.
 */
package me.mivefen.iungo.commands.player;

import me.mivefen.iungo.commands.SubCommand;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VolumeCommand extends SubCommand {
    public VolumeCommand() {
        super("volume");
        setPermission("iungo.volume");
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

        if (args.length > 0) {
            try {
                // Only args[0] is read, so "50 loud" still sets 50. No range check happens here,
                // so any int, negatives included, reaches changeVolume.
                int songVolume = Integer.parseInt(args[0]);
                String response = plugin.getMusicManager().changeVolume(songVolume);
                sender.sendMessage(chatManager.prefixedRawMessage(response));
            } catch (NumberFormatException nFE) {
                // Input such as "abc" or "12.5" fails parseInt and lands here, and nothing is sent
                // to the music manager.
                sender.sendMessage(chatManager.prefixedMessage("commands.volume.invalid_number"));
            }
        } else {
            sender.sendMessage(chatManager.prefixedMessage("commands.volume.no_volume").replace("%command%", label));
        }
    }

    @Override
    public String getTutorial() {
        return "Change the volume of the bot";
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
