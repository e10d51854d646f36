/*
 * Builds a 54-slot queue inventory and lets players pause, resume and skip from it.
 * initializeItems fetches the queue as JSON through QueueFetcher, maps it with Gson onto QueueData
 * and QueueItem, and lays out a border, up to 28 songs and the control buttons. Any exception
 * draws a red border and a placeholder instead. One inventory instance serves every player who
 * opens it, and the click and drag handlers keep items from being moved.
 */
package me.mivefen.iungo.events;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import me.despical.commons.compat.XMaterial;
import me.mivefen.iungo.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class queueGUI extends ListenerAdapter {
	
	private Main plugin;

	/**
	 * Gson target: the JSON must have a volume number and a queue array whose entry fields match
	 * QueueItem's field names.
	 */
	public class QueueData {
		private int volume;
		private List<QueueItem> queue;

		public int getVolume() {
			return volume;
		}

		public List<QueueItem> getQueue() {
			return queue;
		}
	}

	public class QueueItem {
		private String title;
		private String author;
		private String uri;
		private int duration;
		private Requester requester;

		public String getTitle() {
			return title;
		}

		public String getAuthor() {
			return author;
		}

		public String getUri() {
			return uri;
		}

		public int getDuration() {
			return duration;
		}

		public Requester getRequester() {
			return requester;
		}

		public class Requester {
			private String id;
			private boolean bot;
			private boolean system;
			private int flags;
			private String username;
			private String discriminator;
			private String avatar;
			private boolean premium;
			private String premiumSince;
			private boolean cmdBanned;
			private String rankImage;
			private long createdTimestamp;
			private String defaultAvatarURL;
			private String tag;
			private String avatarURL;
			private String displayAvatarURL;
		}
	}
			
							

    public queueGUI(Main plugin) {
        super(plugin);
        this.plugin = plugin;
        // onInventoryClick compares view titles with this same QueueGUI.Title message, so the two
        // lookups must give identical text.
        inv = Bukkit.createInventory(null, 54, plugin.getChatManager().message("QueueGUI.Title"));
        
        // The contents reflect the queue at construction time until initializeItems is called
        // again.
        initializeItems();
    }

    private final Inventory inv;

    public void initializeItems() {
    	// Clearing first lets a rerun start empty, e.g. a queue that shrank from five songs to two
    	// leaves no stale entries.
    	inv.clear();

    	QueueFetcher fetcher = new QueueFetcher(plugin);

    	try {
    		String json = fetcher.getQueue();

    		Gson gson = new Gson();
			QueueData queueData = gson.fromJson(json, QueueData.class);

			ItemStack glassPane = createGuiItem(XMaterial.LIGHT_BLUE_STAINED_GLASS_PANE.parseMaterial(), " ");

			for (int i = 0; i < 9; i++) {
			    inv.setItem(i, glassPane);
			    inv.setItem(i + 45, glassPane);
			}

			// Left column 9, 18, 27, 36, 45 and right column 17, 26, 35, 44, 53 (i*9+8), which
			// meet the top and bottom rows.
			for (int i = 1; i < 6; i++) {
			    inv.setItem(i * 9, glassPane);
			    inv.setItem(i * 9 + 8, glassPane);
			}

			String volumeAsString = String.valueOf(queueData.getVolume());

			ItemStack volumeButton = createGuiItem(XMaterial.NOTE_BLOCK.parseMaterial(), plugin.getChatManager().message("QueueGUI.Volume").replace("%level%",volumeAsString));
			ItemStack pauseButton = createGuiItem(XMaterial.EMERALD.parseMaterial(), plugin.getChatManager().message("QueueGUI.Pause"));
			ItemStack skipButton = createGuiItem(XMaterial.ARROW.parseMaterial(), plugin.getChatManager().message("QueueGUI.Skip"));


			List<QueueItem> queueItems = queueData.getQueue();

			// Only title and author are copied into this array, and the slot loop below reads them
			// back from it.
			JsonArray queueItemsArray = new JsonArray();
			for (QueueItem queueItem : queueItems) {
				JsonObject queueItemObject = new JsonObject();
				// populate queueItemObject with data from queueItem object
				queueItemObject.addProperty("title", queueItem.getTitle());
				queueItemObject.addProperty("author", queueItem.getAuthor());
				queueItemsArray.add(queueItemObject);
			}

			// These 28 slots are the 7 by 4 interior inside the border, so entries beyond the 28th
			// are not shown.
			int[] slotsToFill = { 10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23, 24, 25, 28, 29, 30, 31, 32, 33, 34, 37, 38, 39, 40, 41, 42, 43 };
			int i = 0;
			int itemsIndex = 0;
			while (i < slotsToFill.length && itemsIndex < queueItemsArray.size()) {
			    JsonObject itemObject = queueItemsArray.get(itemsIndex).getAsJsonObject();
			    String title = itemObject.get("title").getAsString();
			    String author = itemObject.get("author").getAsString();
			    // Entry 0 is labelled as playing and later entries by their index. Titles over 35
			    // characters and authors over 20 are cut and get "...". For example, a
			    // 40-character title shows its first 35 characters, and the fourth entry is
			    // labelled 3.
			    inv.setItem(slotsToFill[i], createGuiItem(XMaterial.PLAYER_HEAD.parseMaterial(), (itemsIndex == 0 ? "§6§lPLAYING" : "§e" + itemsIndex) + " §b" + (title.length() > 35 ? title.substring(0, 35) + "..." : title), "", "§aAuthor: §7" + (author.length() > 20 ? author.substring(0, 20) + "..." : author)));
			    i++;
			    itemsIndex++;
			}

			// The buttons replace border panes. The click handler finds them by slot number: 49 is
			// pause or resume, 51 is skip, and no branch handles 47.
			inv.setItem(47, volumeButton);
			inv.setItem(49, pauseButton);
			inv.setItem(51, skipButton);


		} catch (Exception e) {
    		// Any failure in fetching, parsing or layout ends here, and only the exception's
    		// string form is logged.
    		plugin.getLogger().info(e.toString());
			ItemStack glassPane = createGuiItem(XMaterial.RED_STAINED_GLASS_PANE.parseMaterial(), " ");

			for (int i = 0; i < 9; i++) {
				inv.setItem(i, glassPane);
				inv.setItem(i + 45, glassPane);
			}

			for (int i = 1; i < 6; i++) {
				inv.setItem(i * 9, glassPane);
				inv.setItem(i * 9 + 8, glassPane);
			}

			// Slot 49 holds the Nothing-Playing barrier in place of the pause button.
			inv.setItem(49, createGuiItem(XMaterial.BARRIER.parseMaterial(), plugin.getChatManager().message("QueueGUI.Nothing-Playing")));
		}
    }

    // Nice little method to create a gui item with a custom name, and description
    protected ItemStack createGuiItem(final Material material, final String name, final String... lore) {
        // The lore varargs become the lore list, so a call with no lore arguments sets an empty
        // lore.
        final ItemStack item = new ItemStack(material, 1);
        final ItemMeta meta = item.getItemMeta();

        // Set the name of the item
        meta.setDisplayName(name);

        // Set the lore of the item
        meta.setLore(Arrays.asList(lore));

        item.setItemMeta(meta);
        return item;
    }

    // You can open the inventory with this
    public void openInventory(final HumanEntity ent) {
        // Every viewer gets this same instance, so a pause-button swap made by one viewer shows
        // for all of them.
        ent.openInventory(inv);
    }

    // Check for clicks on items
    @EventHandler
    public void onInventoryClick(final InventoryClickEvent e) throws Exception {
    	
    	String title = plugin.getChatManager().message("QueueGUI.Title");
        // Views are recognised by title text, not by inventory identity.
        if (!e.getView().getTitle().equals(title))
            return;
        
        if (e.isCancelled())
        	return;

        // Every click not already cancelled in this view is cancelled, including clicks in the
        // player's own inventory below, so nothing can be taken or placed.
        e.setCancelled(true);

        final ItemStack clickedItem = e.getCurrentItem();
        int clickedSlot = e.getSlot();

        // verify current item is not null or air
        if (clickedItem == null || clickedItem.getType().isAir()) return;

        final Player p = (Player) e.getWhoClicked();

			// Slot 49 toggles: after pausing, the emerald is swapped for a diamond resume button,
			// and after resuming it is swapped back. Each direction needs its own node or
			// iungo.admin.
			if (clickedSlot == 49) {
				if (String.valueOf(clickedItem.getType()) == ("EMERALD")) {
					if (!p.hasPermission("iungo.pause") && !p.hasPermission("iungo.admin")) {
						p.sendMessage(plugin.getChatManager().prefixedMessage("commands.no_permission"));
						return;
					} else {
						ItemStack resumeItem = createGuiItem(XMaterial.DIAMOND.parseMaterial(), plugin.getChatManager().message("QueueGUI.Resume"));
						e.getInventory().setItem(clickedSlot, resumeItem);
						String response = plugin.getMusicManager().pauseMusic();
						p.sendMessage(chatManager.prefixedRawMessage(response));
					}
				} else if (String.valueOf(clickedItem.getType()) == ("DIAMOND")) {
					if (!p.hasPermission("iungo.resume") && !p.hasPermission("iungo.admin")) {
						p.sendMessage(plugin.getChatManager().prefixedMessage("commands.no_permission"));
						return;
					} else {
						ItemStack pauseItem = createGuiItem(XMaterial.EMERALD.parseMaterial(), plugin.getChatManager().message("QueueGUI.Pause"));
						e.getInventory().setItem(clickedSlot, pauseItem);
						String response = plugin.getMusicManager().resumeMusic();
						p.sendMessage(chatManager.prefixedRawMessage(response));
					}
				}
			}
			// Skip needs iungo.skip or iungo.admin. The button stays as it is, and skipMusic's
			// reply text goes to the clicker.
			if (clickedSlot == 51) {
				if (!p.hasPermission("iungo.skip") && !p.hasPermission("iungo.admin")) {
					p.sendMessage(plugin.getChatManager().prefixedMessage("commands.no_permission"));
					return;
				} else {
					String response = plugin.getMusicManager().skipMusic();
					p.sendMessage(chatManager.prefixedRawMessage(response));
				}
			}

		int[] valueSlots = { 10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23, 24, 25, 28, 29, 30, 31, 32, 33, 34, 37, 38, 39, 40, 41, 42, 43 };
		int index = -1;
		for (int i = 0; i < valueSlots.length; i++) {
			if (valueSlots[i] == clickedSlot) {
				index = i;
				break;
			}
		}
	}

    // Cancel dragging in our inventory
    @EventHandler
    public void onInventoryDrag(final InventoryDragEvent e) {
        // Drags are matched by inventory identity rather than by title.
        if (e.getInventory().equals(inv)) {
            e.setCancelled(true);
        }
    }
}
