// Stand-in for the commons library.
package me.despical.commons.compat;

import org.bukkit.Material;

public enum XMaterial {
    /**
     * Only eight constants, unlike the library's XMaterial, which lists the game's materials.
     */
    ARROW, BARRIER, DIAMOND, EMERALD, LIGHT_BLUE_STAINED_GLASS_PANE, NOTE_BLOCK, PLAYER_HEAD, RED_STAINED_GLASS_PANE;

    public Material parseMaterial() {
        return Material.valueOf(name());
    }
}
