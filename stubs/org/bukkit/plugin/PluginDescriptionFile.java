// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Bukkit's description file is a final class, not a configuration.
 */
public class PluginDescriptionFile extends YamlConfiguration {
    public String getVersion() {
        return getString("version");
    }
}
