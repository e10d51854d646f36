/*
 * Reads boolean switches from the plugin config; each constant pairs a config path with the
 * default used when that path is absent.
 */
package me.mivefen.iungo;

public class ConfigPreferences {

    private final Main plugin;

    public ConfigPreferences(Main plugin) {
        this.plugin = plugin;
    }

    public boolean getOption(Option option) {
        return plugin.getConfig().getBoolean(option.path, option.def);
    }

    public enum Option {
        UPDATE_NOTIFIER_ENABLED("update-notifier", true);

        private final String path;
        private final boolean def;

        Option(String path, boolean def) {
            this.path = path;
            this.def = def;
        }
    }
}
