// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryDragEvent extends Event {
    private final HumanEntity whoDragged;

    /**
     * Carries no slots or items, unlike Bukkit's drag event.
     */
    public InventoryDragEvent(HumanEntity whoDragged) {
        this.whoDragged = whoDragged;
    }

    public Inventory getInventory() {
        return whoDragged.getOpenInventory();
    }
}
