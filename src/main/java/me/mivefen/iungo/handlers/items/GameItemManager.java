/*
 * Loads items.yml once, at construction, after copying the bundled file out if the data folder has
 * none, and builds one finished ItemStack per top-level key. Later lookups are plain map reads,
 * and nothing reloads the file.
 */
package me.mivefen.iungo.handlers.items;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import me.mivefen.iungo.Main;
import me.mivefen.iungo.handlers.ChatManager;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The game items of items.yml, by id: each has a material, a coloured name and lore, and a slot.
 */
public class GameItemManager {

    private final Map<String, GameItem> gameItems = new HashMap<>();

    public GameItemManager(Main plugin) {
        File file = new File(plugin.getDataFolder(), "items.yml");
        if (!file.exists()) {
            plugin.saveResource("items.yml", false);
        }
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        ChatManager chatManager = plugin.getChatManager();

        // getKeys(false) returns only the top-level ids, e.g. "leave-item", not "leave-item.slot".
        for (String id : config.getKeys(false)) {
            // Material.valueOf throws IllegalArgumentException for a name that is not a Material
            // constant, so one bad entry stops construction.
            ItemStack itemStack = new ItemStack(Material.valueOf(config.getString(id + ".material")), 1);
            ItemMeta meta = itemStack.getItemMeta();
            meta.setDisplayName(chatManager.coloredRawMessage(config.getString(id + ".name")));
            // A missing lore key gives an empty list, so the item gets no lore lines.
            meta.setLore(config.getStringList(id + ".lore").stream().map(chatManager::coloredRawMessage).collect(Collectors.toList()));
            itemStack.setItemMeta(meta);
            // A missing slot reads as 0.
            gameItems.put(id, new GameItem(itemStack, config.getInt(id + ".slot")));
        }
    }

    public GameItem getGameItem(String id) {
        return gameItems.get(id);
    }
}
