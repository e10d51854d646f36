// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the messages it receives; the permission "op" holds every permission. */
public class CommandSender {
    /** When set, every message is also printed as "[NAME] text". */
    public static boolean echo;
    private final String name;
    private final Set<String> permissions;
    public final List<String> messages = new CopyOnWriteArrayList<>();

    public CommandSender(String name, String... permissions) {
        this.name = name;
        this.permissions = Set.of(permissions);
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        messages.add(message);
        if (echo) {
            System.out.println("[" + name + "] " + message);
        }
    }

    public boolean hasPermission(String permission) {
        // Unlisted permissions are always false for non-op senders here, while Bukkit falls back
        // to each permission's declared default.
        return permissions.contains("op") || permissions.contains(permission);
    }
}
