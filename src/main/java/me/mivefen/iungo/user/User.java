package me.mivefen.iungo.user;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.mivefen.iungo.Main;
import me.mivefen.iungo.handlers.items.GameItem;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class User {

    private static final Main plugin = JavaPlugin.getPlugin(Main.class);
    private static final File cooldownsFile = new File(plugin.getDataFolder(), "cooldowns.yml");
    /**
     * Loaded once and shared by every User; entries are keyed as "<uuid>.<cooldown key>" holding
     * an absolute end time in epoch milliseconds.
     */
    private static final FileConfiguration cooldownsConfig = YamlConfiguration.loadConfiguration(cooldownsFile);
    private final UUID uuid;
    private final Player player;
    private final Map<String, Long> cooldowns;
    private static long cooldownCounter = 0L;

    public User(Player player) {
        this.player = player;
        this.cooldowns = new HashMap<>();
        this.uuid = player.getUniqueId();
        loadCooldowns();
    }

    public Player getPlayer() {
        return player;
    }

    public UUID getUniqueId() {
        return  uuid;
    }

    public void setCooldown(String key, double durationSeconds) {
        // Fractions below a millisecond are truncated, e.g. 1.5 seconds adds 1500 ms.
        long endTime = System.currentTimeMillis() + (long) (durationSeconds * 1000);
        cooldowns.put(key, endTime);
        saveCooldowns();
    }

    /**
     * Checks if the cooldown has expired. If it has, removes it from the map and returns 0.
     * @param key The cooldown key.
     * @return The number of seconds remaining on the cooldown, or 0 if it has expired.
     */
    public double getCooldown(String key) {
        Long endTime = cooldowns.get(key);
        // A missing and an expired key both yield 0. The expired entry leaves memory only; the
        // file keeps it until clearCooldown or resetCooldowns.
        if (endTime == null || endTime <= System.currentTimeMillis()) {
            cooldowns.remove(key);
            return 0;
        }
        // For example, 2500 ms remaining returns 2.5.
        return (endTime - System.currentTimeMillis()) / 1000.0;
    }


    /**
     * Clears the slot assigned to a game item in the player's inventory.
     */
    public void removeGameItem(String id) {
        GameItem gameItem = plugin.getGameItemManager().getGameItem(id);
        if (gameItem == null) {
            return;
        }
        // The slot is emptied whatever it holds, even an unrelated item.
        player.getInventory().setItem(gameItem.getSlot(), null);
    }

    /**
     * Adds multiple game items to the player's inventory, then updates the player's inventory.
     * This method is intended to replace the entire inventory.
     * @param ids an array of game item IDs.
     */
    public void addGameItems(String... ids) {
        // Clearing first means items not listed in ids are gone; unknown ids are skipped and leave
        // their slots empty.
        player.getInventory().clear();
        for (String id : ids) {
            addGameItem(id);
        }
        player.updateInventory();
    }

    /**
    Adds a game item to the player's inventory at the game item's slot. This will not check if the slot is occupied.
     This will overwrite the item in the slot.
    @param id The ID of the game item.
    */
    public void addGameItem(String id) {
        GameItem gameItem = plugin.getGameItemManager().getGameItem(id);
        if (gameItem == null) {
            return;
        }
        player.getInventory().setItem(gameItem.getSlot(), gameItem.getItemStack());
    }

    /**
     * Adds items to the player's inventory, then updates the player's inventory.
     * Items that don't fit are dropped on the ground at the player's current location.
     * @param ids an array of game item IDs.
     */
    public void addNewItems(String... ids) {
        for (String id : ids) {
            addNewItem(id);
        }
        player.updateInventory();
    }

    /**
     * Adds an item to the player's inventory.
     * If it doesn't fit, the rest is dropped on the ground at the player's current location.
     * @param id The ID of the game item.
     */
    public void addNewItem(String id) {
        GameItem gameItem = plugin.getGameItemManager().getGameItem(id);
        if (gameItem == null) {
            return;
        }
        ItemStack itemStack = gameItem.getItemStack();
        PlayerInventory inventory = player.getInventory();
        // The returned map holds what did not fit and is empty when everything fit.
        HashMap<Integer, ItemStack> overflow = inventory.addItem(itemStack);
        if (!overflow.isEmpty()) {
            World world = player.getWorld();
            Location location = player.getLocation();
            for (ItemStack overflowItem : overflow.values()) {
                world.dropItem(location, overflowItem);
            }
        }
    }

    /**
     * Removes an item from the player's inventory.
     * If the item exists in the player's inventory, it will be removed.
     * @param id The ID of the game item to remove.
     */
    public void removeNewItem(String id) {
        GameItem gameItem = plugin.getGameItemManager().getGameItem(id);
        if (gameItem == null) {
            return;
        }
        PlayerInventory inventory = player.getInventory();
        ItemStack itemStack = gameItem.getItemStack();
        inventory.removeItem(itemStack);
    }


    /**
     * Launches an asynchronous task that increments the internal counter by 1 every second.
     */
    public static void cooldownHandlerTask() {
        // A 20-tick delay and period gives one increment per second at the normal tick rate,
        // starting after the first second.
        plugin.getServer().getScheduler().runTaskTimerAsynchronously(plugin, () -> {
            cooldownCounter++;
        }, 20L, 20L);
    }

    /**
     * Resets a cooldown key.
     */
    public void clearCooldown(User user, String key) {
        // Acts on the passed user, not on this instance.
        user.cooldowns.remove(key);
        // Setting null deletes the stored key; saveCooldowns only writes keys still in memory and
        // would leave it on disk.
        cooldownsConfig.set(user.uuid.toString() + "." + key, null);
        user.saveCooldowns();
    }

    /**
     * Clears all cooldowns for a user.
     * @param user User to clear cooldowns for
     */
    public void resetCooldowns(User user) {
        user.cooldowns.clear();
        // Drops the whole section; saveCooldowns then recreates it empty.
        cooldownsConfig.set(user.uuid.toString(), null);
        user.saveCooldowns();
    }

    /**
     * Deserializes cooldowns from the cooldowns.yml file.
     */
    private void loadCooldowns() {
        if (cooldownsFile.exists()) {
            try {
                // Rereads the shared file from disk before reading this user's section.
                cooldownsConfig.load(cooldownsFile);
                ConfigurationSection userCooldownsSection = cooldownsConfig.getConfigurationSection(uuid.toString());
                if (userCooldownsSection != null) {
                    for (String key : userCooldownsSection.getKeys(false)) {
                        long value = userCooldownsSection.getLong(key);
                        cooldowns.put(key, value);
                    }
                }
            } catch (IOException | InvalidConfigurationException e) {
                // On a read error the user starts with whatever cooldowns were read before it.
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves cooldowns to the cooldowns.yml file.
     */
    private void saveCooldowns() {
        ConfigurationSection cooldownsSection = cooldownsConfig.getConfigurationSection(uuid.toString());
        if (cooldownsSection == null) {
            cooldownsSection = cooldownsConfig.createSection(uuid.toString());
        }
        for (Map.Entry<String, Long> entry : cooldowns.entrySet()) {
            cooldownsSection.set(entry.getKey(), entry.getValue());
        }

        try {
            // The whole file, for all users, is rewritten on every change.
            cooldownsConfig.save(cooldownsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
