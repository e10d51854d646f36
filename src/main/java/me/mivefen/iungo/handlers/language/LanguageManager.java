/*
 * Registers English and resolves the configured locale name through LocaleRegistry, falling back
 * to English with a warning. It then copies the matching bundled messages file out if it is absent
 * and loads it once. ChatManager reads every message from the file loaded here.
 */
package me.mivefen.iungo.handlers.language;

import java.io.File;

import me.mivefen.iungo.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Loads messages_<prefix>.yml for the locale named by the config's "locale", English when that name is
 * unknown.
 */
public class LanguageManager {

    private final FileConfiguration languageFile;

    public LanguageManager(Main plugin) {
        // English is registered before the lookup so the fallback below can find it.
        LocaleRegistry.registerLocale(new Locale("English", "en"));

        String name = plugin.getConfig().getString("locale");
        Locale locale = LocaleRegistry.getByName(name);
        if (locale == null) {
            plugin.getLogger().warning("Locale " + name + " is not supported, English is used instead.");
            locale = LocaleRegistry.getByName("English");
        }

        // The prefix names the file: prefix "en" gives messages_en.yml.
        File file = new File(plugin.getDataFolder(), "messages_" + locale.prefix + ".yml");
        if (!file.exists()) {
            // Copies the bundled resource of the same name without overwriting an existing file.
            plugin.saveResource(file.getName(), false);
        }
        languageFile = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getLanguageFile() {
        return languageFile;
    }

    public static class Locale {
        public final String name;
        public final String prefix;

        public Locale(String name, String prefix) {
            this.name = name;
            this.prefix = prefix;
        }
    }
}
