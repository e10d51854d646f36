// Stand-in for the commons library: reads the newest version as plain text over HTTP from the address in
// the system property "update-checker.url" (default: the public one) followed by the resource id.
package me.despical.commons.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {
    private final JavaPlugin plugin;
    private final int resourceId;

    private UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public static UpdateChecker init(JavaPlugin plugin, int resourceId) {
        return new UpdateChecker(plugin, resourceId);
    }

    public CompletableFuture<UpdateResult> requestUpdateCheck() {
        String address = System.getProperty("update-checker.url", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId;
        return CompletableFuture.supplyAsync(() -> {
            try (InputStream in = new URL(address).openStream()) {
                return new UpdateResult(plugin.getDescription().getVersion(), new String(in.readAllBytes(), StandardCharsets.UTF_8).trim());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public static class UpdateResult {
        private final String currentVersion;
        private final String newestVersion;

        UpdateResult(String currentVersion, String newestVersion) {
            this.currentVersion = currentVersion;
            this.newestVersion = newestVersion;
        }

        public String getNewestVersion() {
            return newestVersion;
        }

        /** True when the newest version is higher in the first part where the two differ; "1.2" is "1.2.0". */
        public boolean requiresUpdate() {
            String[] current = currentVersion.split("\\."), newest = newestVersion.split("\\.");
            for (int i = 0; i < Math.max(current.length, newest.length); i++) {
                int difference = part(newest, i) - part(current, i);
                if (difference != 0) {
                    return difference > 0;
                }
            }
            return false;
        }

        private static int part(String[] parts, int index) {
            String digits = index < parts.length ? parts[index].replaceAll("\\D.*", "") : "";
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        }
    }
}
