/*
 * Runs the enabled plugin end to end. Commands are dispatched as freshly joined players, and the
 * music bot answers from an in-process HTTP server on a free loopback port. The config is written
 * before the server starts, so the plugin picks up the bot's address. Shared objects live in
 * static fields, and each test starts from an empty, unpaused bot queue at volume 100. Tests that
 * change config values set them back before finishing.
 */
package me.mivefen.iungo;

import static org.junit.jupiter.api.Assertions.*;

import bot.MusicBot;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import me.mivefen.iungo.handlers.ChatManager;
import me.mivefen.iungo.handlers.MusicManager;
import me.mivefen.iungo.handlers.language.LanguageManager;
import me.mivefen.iungo.handlers.language.LocaleRegistry;
import me.mivefen.iungo.user.User;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the plugin through the stand-in server, with the music bot stand-in on loopback. */
class IungoTest {
    static MusicBot bot;
    static Server server;
    static Main plugin;
    static ChatManager chat;
    static MusicManager music;
    /**
     * Counter for unique player names, so each run call joins a new player with no cooldowns.
     */
    static int players;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system choose a free port; getPort reports it for the config.
        bot = new MusicBot(0);
        File folder = new File("plugins/iungo");
        folder.mkdirs();
        // Deletes files left by earlier runs, so saveResource copies fresh items.yml and message
        // files.
        for (File old : folder.listFiles()) {
            old.delete();
        }
        // Written before the server starts, so saveDefaultConfig keeps this file and
        // LanguageManager reads its locale during enable.
        Files.writeString(new File(folder, "config.yml").toPath(), "locale: English\nmusic-bot-url: http://127.0.0.1:" + bot.getPort() + "\n");
        server = new Server();
        plugin = (Main) server.plugin;
        chat = plugin.getChatManager();
        music = plugin.getMusicManager();
    }

    @BeforeEach
    void resetBot() {
        bot.queue.clear();
        bot.paused = false;
        bot.volume = 100;
    }

    static Player run(String line, String... permissions) {
        // Names run P0, P1 and so on, so no earlier cooldown applies to this player.
        Player player = server.join("P" + players++, permissions);
        server.dispatch(player, line);
        return player;
    }

    static String last(CommandSender sender) {
        return sender.messages.get(sender.messages.size() - 1);
    }

    static String msg(String path) {
        return chat.prefixedMessage(path);
    }

    static boolean interact(Player player, Action action) {
        // Returns whether a handler cancelled the event, which is how a reaction to an item click
        // is detected.
        return server.callEvent(new PlayerInteractEvent(player, action)).isCancelled();
    }

    static ItemStack item(String id) {
        return plugin.getGameItemManager().getGameItem(id).getItemStack();
    }

    static String name(Inventory inventory, int slot) {
        return inventory.getItem(slot).getItemMeta().getDisplayName();
    }

    @Test
    void leaveItemClick() {
        Player player = server.join("Leaver");
        player.getInventory().setItem(0, item("leave-item"));
        // A right-click holding the leave item is cancelled; a physical action is not and sends
        // nothing, so exactly one message arrives.
        assertTrue(interact(player, Action.RIGHT_CLICK_BLOCK));
        assertFalse(interact(player, Action.PHYSICAL));
        player.getInventory().setItem(0, new ItemStack(Material.ARROW, 1));
        assertFalse(interact(player, Action.LEFT_CLICK_AIR));
        assertEquals(List.of("Leave item clicked"), player.messages);
    }

    @Test
    void testItemClick() {
        Player player = server.join("Tester");
        player.getInventory().setItem(0, item("test-item"));
        // The test item is expected to react only while its holder is sneaking.
        assertFalse(interact(player, Action.RIGHT_CLICK_AIR));
        player.setSneaking(true);
        assertTrue(interact(player, Action.RIGHT_CLICK_AIR));
        assertEquals(List.of("Sneak Clicking", "Test item removed"), player.messages);
    }

    @Test
    void updateNoticeOnJoin() throws Exception {
        // Answers version 99.0 on any path, so the plugin is expected to report an update.
        HttpServer versions = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        versions.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("99.0".getBytes());
            exchange.close();
        });
        versions.start();
        // The update checker reads this property when a check starts, so it is set before the
        // joins.
        System.setProperty("update-checker.url", "http://127.0.0.1:" + versions.getAddress().getPort() + "/");
        Player admin = server.join("Admin", "iungo.admin.updatenotify");
        Player plain = server.join("Plain");
        // Off joins while the notifier is switched off and is expected to get nothing, despite the
        // permission.
        plugin.getConfig().set("update-notifier", false);
        Player off = server.join("Off", "iungo.admin.updatenotify");
        plugin.getConfig().set("update-notifier", true);
        // The notice is expected to be delayed: nothing after half a second, then two messages,
        // the first naming v99.0, within the next two seconds.
        Thread.sleep(500);
        assertTrue(admin.messages.isEmpty());
        Thread.sleep(2000);
        versions.stop(0);
        assertTrue(admin.messages.size() == 2 && admin.messages.get(0).contains("v99.0"));
        assertTrue(plain.messages.isEmpty() && off.messages.isEmpty());
    }

    @Test
    void userCooldownsAndItems() throws Exception {
        Player player = server.join("Cooler");
        User user = new User(player);
        user.setCooldown("long", 30);
        // 0.05 s expires during the 100 ms sleep, after which getCooldown is expected to report 0.
        user.setCooldown("short", 0.05);
        assertTrue(user.getCooldown("long") > 29);
        Thread.sleep(100);
        assertEquals(0, user.getCooldown("short"));
        // A new User for the same player is expected to see the same cooldowns, clears and resets
        // included.
        assertTrue(new User(player).getCooldown("long") > 29);
        user.clearCooldown(user, "long");
        assertEquals(0, new User(player).getCooldown("long"));
        user.setCooldown("other", 30);
        user.resetCooldowns(user);
        assertEquals(0, new User(player).getCooldown("other"));

        PlayerInventory inventory = player.getInventory();
        inventory.setItem(3, item("leave-item"));
        // The leave item is expected to move from slot 3 to slot 8, and no copy to remain in slot
        // 3.
        user.addGameItems("leave-item", "test-item");
        assertNull(inventory.getItem(3));
        assertEquals(item("leave-item"), inventory.getItem(8));
        user.removeGameItem("leave-item");
        user.removeNewItem("test-item");
        assertNull(inventory.getItem(8));
        assertNull(inventory.getItem(0));
        // Fills slots 0 to 34, leaving 35 as the only free slot: test-item is expected to land
        // there, and leave-item, with no room left, to drop in the world.
        for (int slot = 0; slot < 35; slot++) {
            inventory.setItem(slot, item("leave-item"));
        }
        user.addNewItem("test-item");
        user.addNewItem("leave-item");
        assertEquals(item("test-item"), inventory.getItem(35));
        assertEquals(List.of(item("leave-item")), player.getWorld().dropped);
    }

    @Test
    void locales() {
        // An unknown locale must fall back to English and load the same prefix.
        String prefix = plugin.getLanguageManager().getLanguageFile().getString("prefix");
        plugin.getConfig().set("locale", "Klingon");
        assertEquals(prefix, new LanguageManager(plugin).getLanguageFile().getString("prefix"));
        // Another name with prefix "en" is expected to displace English, so English is registered
        // again and the locale set back for later tests.
        LocaleRegistry.registerLocale(new LanguageManager.Locale("British", "en"));
        assertNull(LocaleRegistry.getByName("English"));
        LocaleRegistry.registerLocale(new LanguageManager.Locale("English", "en"));
        plugin.getConfig().set("locale", "English");
    }

    @Test
    void commandListAndRefusals() {
        // A bare /iungo is expected to list one usage line per subcommand.
        String list = String.join("\n", run("/iungo").messages);
        for (String name : List.of("play", "pause", "resume", "skip", "volume", "queue")) {
            assertTrue(list.contains("/iungo " + name), name);
        }
        // pause is players only, so the console is refused before any permission check.
        server.dispatch(server.console, "/iungo pause");
        assertEquals(msg("commands.only_players"), last(server.console));
        // Holding iungo.pause does not grant skip.
        assertEquals(msg("commands.no_permission"), last(run("/iungo skip", "iungo.pause")));
    }

    @Test
    void play() {
        Player player = run("/iungo play never gonna give", "iungo.play");
        // Both %song% and %song_short% are expected to equal the full title for this short name.
        assertEquals(msg("music.play_success").replace("%song%", "never gonna give").replace("%song_short%", "never gonna give"), last(player));
        assertEquals("never gonna give", bot.queue.get(0).get("title"));
        // The alias label "music" is expected in the no-song hint.
        assertEquals(msg("commands.play.no_song").replace("%command%", "music"), last(run("/music play", "iungo.play")));
    }

    @Test
    void pauseResumeSkip() {
        // Queued through MusicManager directly, so no player cooldown starts.
        music.requestMusic("first");
        music.requestMusic("second");
        Player player = run("/iungo pause", "iungo.pause", "iungo.resume", "iungo.skip");
        assertEquals(chat.prefixedRawMessage("Paused first."), last(player));
        server.dispatch(player, "/iungo resume");
        assertEquals(chat.prefixedRawMessage("Resumed first."), last(player));
        server.dispatch(player, "/iungo skip");
        assertEquals(chat.prefixedRawMessage("Skipped first."), last(player));
        assertEquals("second", bot.queue.get(0).get("title"));
        server.dispatch(player, "/iungo pause");
        // A second pause within the cooldown is refused with 10 seconds shown, and the bot stays
        // unpaused.
        assertEquals(msg("commands.cooldown").replace("%seconds%", "10"), last(player));
        assertFalse(bot.paused);
    }

    @Test
    void volume() {
        assertEquals(chat.prefixedRawMessage("Volume set to 40."), last(run("/iungo volume 40", "iungo.volume")));
        assertEquals(40, bot.volume);
        // A non-number is expected to be rejected by the command with invalid_number, leaving the
        // volume at 40.
        assertEquals(msg("commands.volume.invalid_number"), last(run("/iungo volume loud", "iungo.volume")));
        // No argument gives no_volume with the label filled in.
        assertEquals(msg("commands.volume.no_volume").replace("%command%", "iungo"), last(run("/iungo volume", "iungo.volume")));
    }

    @Test
    void queueScreen() {
        music.requestMusic("first");
        music.requestMusic("second");
        Player player = run("/iungo queue", "iungo.queue", "iungo.admin");
        Inventory screen = player.getOpenInventory();
        assertEquals(chat.message("QueueGUI.Title"), screen.getTitle());
        assertEquals(Material.LIGHT_BLUE_STAINED_GLASS_PANE, screen.getItem(18).getType());
        // Slot 10 is expected to show the playing song and slot 11 the next one, numbered from 1.
        assertEquals("\u00a76\u00a7lPLAYING \u00a7bfirst", name(screen, 10));
        assertEquals("\u00a7e1 \u00a7bsecond", name(screen, 11));
        assertEquals(chat.message("QueueGUI.Volume").replace("%level%", "100"), name(screen, 47));

        // Slot 49 toggles pause and swaps its icon: diamond while paused, emerald while playing.
        server.callEvent(new InventoryClickEvent(player, 49));
        assertTrue(bot.paused);
        assertEquals(Material.DIAMOND, screen.getItem(49).getType());
        server.callEvent(new InventoryClickEvent(player, 49));
        assertFalse(bot.paused);
        assertEquals(Material.EMERALD, screen.getItem(49).getType());
        // Slot 51 is expected to skip: after reopening, second is playing and nothing follows it.
        server.callEvent(new InventoryClickEvent(player, 51));
        server.dispatch(player, "/iungo queue");
        assertEquals("\u00a76\u00a7lPLAYING \u00a7bsecond", name(screen, 10));
        assertNull(screen.getItem(11));

        Player refused = run("/iungo queue", "iungo.queue");
        // A player without iungo.admin is refused on the pause slot, and the bot is left
        // untouched.
        server.callEvent(new InventoryClickEvent(refused, 49));
        assertEquals(msg("commands.no_permission"), last(refused));
        assertFalse(bot.paused);
        // Dragging in the queue screen is expected to be cancelled.
        assertTrue(server.callEvent(new InventoryDragEvent(player)).isCancelled());
    }

    @Test
    void botStopped() throws Exception {
        String address = plugin.getConfig().getString("music-bot-url");
        // Binds a socket and then closes it, leaving a port where nothing listens, so every bot
        // call fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            plugin.getConfig().set("music-bot-url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            Player player = run("/iungo queue", "iungo.queue", "iungo.pause");
            // With the bot unreachable, the screen is expected to show red panes and a barrier
            // where the pause button sits.
            assertEquals(Material.RED_STAINED_GLASS_PANE, player.getOpenInventory().getItem(0).getType());
            assertEquals(Material.BARRIER, player.getOpenInventory().getItem(49).getType());
            server.dispatch(player, "/iungo pause");
            // pause falls back to the bot_unreachable message, which the command prefixes again.
            assertEquals(chat.prefixedRawMessage(chat.message("music.bot_unreachable")), last(player));
        } finally {
            plugin.getConfig().set("music-bot-url", address);
        }
    }
}
