/*
 * Keeps one User per player UUID and creates it on first lookup; computeIfAbsent on the concurrent
 * map creates it at most once, even when calls overlap.
 */
package me.mivefen.iungo.user;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public class UserManager {

    private final Map<UUID, User> users = new ConcurrentHashMap<>();

    public User getUser(Player player) {
        return users.computeIfAbsent(player.getUniqueId(), uuid -> new User(player));
    }
}
