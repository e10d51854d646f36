// Stand-in for the Bukkit API.
package org.bukkit;

public class Location {
    /**
     * Holds only the world, while Bukkit's Location also has coordinates and getWorld().
     */
    public final World world;

    public Location(World world) {
        this.world = world;
    }
}
