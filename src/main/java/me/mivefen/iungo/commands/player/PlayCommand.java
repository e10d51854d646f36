/*
 * Defines the play subcommand, which joins all arguments into one song query, URL-encodes it as
 * UTF-8 and passes it to the music manager's requestMusic. The reply fills the play_success
 * message: %song% gets the manager's answer and %song_short% the text as typed. With no arguments
 * the no_song message is sent instead, with %command% set to the label the sender used.
 */
package me.mivefen.iungo.commands.player;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.mivefen.iungo.commands.SubCommand;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayCommand extends SubCommand {
    public PlayCommand() {
        super("play");
        setPermission("iungo.play");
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


        // Arguments are joined with single spaces, so args [lofi, beats] give "lofi beats", which
        // URLEncoder turns into "lofi+beats" before requestMusic sees it.
        String song = String.join(" ", args);

        if (args.length > 0) {
            String encodedSong = null;
            try {
                encodedSong = URLEncoder.encode(song, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java runtime must support UTF-8, so this wrap into an unchecked exception
                // is not expected to run.
                throw new RuntimeException(e);
            }
            String response = plugin.getMusicManager().requestMusic(encodedSong);
            sender.sendMessage(chatManager.prefixedMessage("music.play_success").replace("%song%", response).replace("%song_short%", song));
        } else {
            sender.sendMessage(chatManager.prefixedMessage("commands.play.no_song").replace("%command%", label));
        }
    }

    @Override
    public String getTutorial() {
        return "Add a new song to the music queue";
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
