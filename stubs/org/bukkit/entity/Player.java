// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender implements HumanEntity {
    private final UUID uniqueId;
    /**
     * Each player gets a World of its own, so no player sees another's drops, unlike players
     * sharing a world in Bukkit.
     */
    private final World world = new World();
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory openInventory = inventory;
    private boolean sneaking;

    public Player(String name, String... permissions) {
        super(name, permissions);
        uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    @Override
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /**
     * Does nothing, while Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }
}
