/*
 * Checks each call in a fixed order: lookup by first argument, sender type, permission, argument
 * count, then the player's cooldown. A missing or unknown subcommand prints usage lines for all
 * subcommands instead. A cooldown starts only after execute returns. Every path returns true, so
 * Bukkit never prints the command's own usage text.
 */
package me.mivefen.iungo.commands;

import java.util.Arrays;
import java.util.List;

import me.mivefen.iungo.Main;
import me.mivefen.iungo.commands.player.PauseCommand;
import me.mivefen.iungo.commands.player.PlayCommand;
import me.mivefen.iungo.commands.player.QueueCommand;
import me.mivefen.iungo.commands.player.ResumeCommand;
import me.mivefen.iungo.commands.player.SkipCommand;
import me.mivefen.iungo.commands.player.VolumeCommand;
import me.mivefen.iungo.handlers.ChatManager;
import me.mivefen.iungo.user.User;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of "/iungo": finds the subcommand named by the first argument and runs it with the rest.
 */
public class CommandHandler implements CommandExecutor {

    private final Main plugin;
    /**
     * This order is the order of the help list; names match case-insensitively and the first match
     * wins.
     */
    private final List<SubCommand> subCommands = List.of(new PlayCommand(), new PauseCommand(), new ResumeCommand(),
            new SkipCommand(), new VolumeCommand(), new QueueCommand());

    public CommandHandler(Main plugin) {
        this.plugin = plugin;
        plugin.getCommand("iungo").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        ChatManager chatManager = plugin.getChatManager();
        // args.length is checked inside the filter, so a bare "/iungo" yields null and reaches the
        // help list without reading args[0].
        SubCommand subCommand = subCommands.stream().filter(sub -> args.length > 0 && sub.getName().equalsIgnoreCase(args[0])).findFirst().orElse(null);

        if (subCommand == null) {
            for (SubCommand sub : subCommands) {
                sender.sendMessage(chatManager.coloredRawMessage("&e" + usage(label, sub) + " &7- " + sub.getTutorial()));
            }
            return true;
        }
        // Sender type 0 means players only; any other value lets the console through.
        if (subCommand.getSenderType() == 0 && !(sender instanceof Player)) {
            sender.sendMessage(chatManager.prefixedMessage("commands.only_players"));
            return true;
        }
        if (!sender.hasPermission(subCommand.getPermission())) {
            sender.sendMessage(chatManager.prefixedMessage("commands.no_permission"));
            return true;
        }
        // Drops the subcommand name: "/iungo volume 40" gives ["40"], and "/iungo pause" gives an
        // empty array.
        String[] subArgs = Arrays.copyOfRange(args, 1, args.length);
        if (subArgs.length < subCommand.getMinimumArguments()) {
            sender.sendMessage(chatManager.prefixedRawMessage(usage(label, subCommand)));
            return true;
        }
        // Only players have cooldowns.
        User user = sender instanceof Player ? plugin.getUserManager().getUser((Player) sender) : null;
        // The console gets 0 here, so it never waits.
        double secondsLeft = user == null ? 0 : user.getCooldown(subCommand.getName());
        if (secondsLeft > 0) {
            // Rounds up, so 0.2 seconds left shows as 1, not 0.
            sender.sendMessage(chatManager.prefixedMessage("commands.cooldown").replace("%seconds%", String.valueOf((int) Math.ceil(secondsLeft))));
            return true;
        }
        subCommand.execute(sender, label, subArgs);
        // The cooldown starts even when execute only printed an error, because execute reports no
        // outcome.
        if (user != null) {
            user.setCooldown(subCommand.getName(), subCommand.getCooldown());
        }
        return true;
    }

    private String usage(String label, SubCommand subCommand) {
        // For label "music" and a subcommand with null possible arguments this gives "/music
        // queue", with no trailing space.
        return "/" + label + " " + subCommand.getName() + (subCommand.getPossibleArguments() == null ? "" : " " + subCommand.getPossibleArguments());
    }
}
