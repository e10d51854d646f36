// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the inventory the player has open; that inventory is also the view. */
public class InventoryClickEvent extends Event {
    private final HumanEntity whoClicked;
    private final int slot;

    public InventoryClickEvent(HumanEntity whoClicked, int slot) {
        this.whoClicked = whoClicked;
        this.slot = slot;
    }

    public Inventory getView() {
        return whoClicked.getOpenInventory();
    }

    public Inventory getInventory() {
        return whoClicked.getOpenInventory();
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getCurrentItem() {
        // A slot outside the inventory throws here, while Bukkit gives null for clicks outside the
        // window.
        return getInventory().getItem(slot);
    }
}
