/*
 * Pairs a prepared item stack with its inventory slot. Both fields are set once, from an items.yml
 * entry read by GameItemManager.
 */
package me.mivefen.iungo.handlers.items;

import org.bukkit.inventory.ItemStack;

public class GameItem {

    private final ItemStack itemStack;
    private final int slot;

    public GameItem(ItemStack itemStack, int slot) {
        this.itemStack = itemStack;
        this.slot = slot;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public int getSlot() {
        return slot;
    }
}
