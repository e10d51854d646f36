// Stand-in for the Bukkit server, not Minecraft: it loads the plugin of plugin.yml, lets players join, type
// commands and click, and is its own plugin manager and scheduler. main() drives it from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    /**
     * Tasks run on these two pool threads rather than on one main thread as in Bukkit, so they can
     * overlap each other and the input loop.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public final Map<String, Command> commands = new ConcurrentHashMap<>();
    public final Map<String, Player> players = new ConcurrentHashMap<>();
    public final CommandSender console = new CommandSender("console", "op");
    public final JavaPlugin plugin;

    public Server() throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile();
        description.loadFromString(new String(getClass().getClassLoader().getResourceAsStream("plugin.yml").readAllBytes(), StandardCharsets.UTF_8));
        for (String name : description.getConfigurationSection("commands").getKeys(false)) {
            Command command = new Command(name);
            commands.put(name, command);
            description.getStringList("commands." + name + ".aliases").forEach(alias -> commands.put(alias, command));
        }
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        plugin.onEnable();
    }

    public Server getPluginManager() {
        return this;
    }

    public Server getScheduler() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Only public handler methods run, in getMethods order, with no priorities and no skipping of
     * cancelled events; Bukkit's callEvent returns nothing, while this one returns the event.
     */
    public <T extends Event> T callEvent(T event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        plugin.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName(), e.getCause());
                    }
                }
            }
        }
        return event;
    }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delayTicks) {
        // One tick is taken as 50 ms of wall time; the plugin argument is ignored and no task
        // handle is returned.
        scheduler.schedule(task, delayTicks * 50, TimeUnit.MILLISECONDS);
    }

    public void runTaskTimerAsynchronously(JavaPlugin plugin, Runnable task, long delayTicks, long periodTicks) {
        scheduler.scheduleAtFixedRate(task, delayTicks * 50, periodTicks * 50, TimeUnit.MILLISECONDS);
    }

    public Player join(String name, String... permissions) {
        Player player = new Player(name, permissions);
        players.put(name, player);
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /**
     * The executor's boolean result is dropped, so no usage message follows a false return as it
     * does in Bukkit.
     */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        CommandSender.echo = true;
        Server server = new Server();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            try {
                if (words[0].equals("join") && words.length > 1) {
                    server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
                    continue;
                }
                CommandSender sender = words[0].equals("console") ? server.console : server.players.get(words[0]);
                if (words[1].startsWith("/")) {
                    server.dispatch(sender, line.trim().substring(words[0].length()));
                } else if (words[1].equals("click")) {
                    server.callEvent(new InventoryClickEvent((Player) sender, Integer.parseInt(words[2])));
                } else if (words[1].equals("drag")) {
                    server.callEvent(new InventoryDragEvent((Player) sender));
                } else if (words[1].equals("inventory")) {
                    Inventory inventory = ((Player) sender).getOpenInventory();
                    for (int slot = 0; slot < inventory.getSize(); slot++) {
                        ItemStack item = inventory.getItem(slot);
                        if (item != null) {
                            System.out.println(slot + " " + item.getType() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
                        }
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("Not understood: " + line + " (" + e + ")");
            }
        }
        System.exit(0);
    }
}
