// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

/** 36 slots, slot 0 held in hand; each item added takes a free slot of its own. */
public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(36, "Inventory");
    }

    public ItemStack getItemInMainHand() {
        return items[0];
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        return move(stacks, true);
    }

    public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
        return move(stacks, false);
    }

    private HashMap<Integer, ItemStack> move(ItemStack[] stacks, boolean add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            // Removing needs a slot with an equal stack, amount included, while Bukkit takes the
            // amount from any similar stacks.
            int slot = Arrays.asList(items).indexOf(add ? null : stacks[i]);
            if (slot < 0) {
                left.put(i, stacks[i]);
            } else {
                items[slot] = add ? stacks[i] : null;
            }
        }
        return left;
    }
}
