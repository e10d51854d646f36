// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    AIR, ARROW, BARRIER, COMPASS, DIAMOND, EMERALD, LIGHT_BLUE_STAINED_GLASS_PANE, NOTE_BLOCK, PLAYER_HEAD, RED_BED,
    RED_STAINED_GLASS_PANE;

    public boolean isAir() {
        // Only AIR counts here, while Bukkit's isAir also counts CAVE_AIR and VOID_AIR.
        return this == AIR;
    }
}
