// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.inventory.ItemStack;

public class World {
    public final List<ItemStack> dropped = new CopyOnWriteArrayList<>();

    public void dropItem(Location location, ItemStack item) {
        // Only records the item and ignores the location, while Bukkit spawns and returns an Item
        // entity.
        dropped.add(item);
    }
}
