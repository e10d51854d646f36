/*
 * Handles interactions with two configured items, "leave-item" and "test-item", each fetched by
 * name from the game item manager. Each handler skips physical actions and empty hands, then
 * matches the held item by comparing its item meta with the configured stack's meta. A matched
 * leave item sends a message and cancels the event. A matched test item cancels only on a sneaking
 * right-click in the air.
 */
package me.mivefen.iungo.events;

import me.mivefen.iungo.Main;
import me.mivefen.iungo.handlers.items.GameItem;
import me.mivefen.iungo.user.User;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class GameItemEvents extends ListenerAdapter {
	public GameItemEvents(Main plugin) {
		super(plugin);
	}

	@EventHandler
	public void onLeaveItemClicked(PlayerInteractEvent e) {
		if (e.getAction() == Action.PHYSICAL) {
			return;
		}

		User user = plugin.getUserManager().getUser(e.getPlayer());
		if (e.getItem() == null) {
			return;
		}

		GameItem leaveItem = plugin.getGameItemManager().getGameItem("leave-item");

		if (leaveItem == null) {
			return;
		}

		if (!(e.getItem().getItemMeta().equals(leaveItem.getItemStack().getItemMeta()))) {
			return;
		}

		Player player = user.getPlayer();
		player.sendMessage("Leave item clicked");
		e.setCancelled(true);
	}

	@EventHandler
	public void onTestItemClicked(PlayerInteractEvent e) {
		if (e.getAction() == Action.PHYSICAL) {
			return;
		}

		User user = plugin.getUserManager().getUser(e.getPlayer());
		if (e.getItem() == null) {
			return;
		}

		GameItem testItem = plugin.getGameItemManager().getGameItem("test-item");

		if (testItem == null) {
			return;
		}

		if (!(e.getItem().getItemMeta().equals(testItem.getItemStack().getItemMeta()))) {
			return;
		}

		Player player = user.getPlayer();
		if (e.getAction() == Action.RIGHT_CLICK_AIR && e.getPlayer().isSneaking()) {
			player.sendMessage("Test item removed");
			e.setCancelled(true);
			return;
		}


		// Any other non-physical use of the test item, such as a left click or a right click on a
		// block, only sends this message and leaves the event uncancelled.
		player.sendMessage("Sneak Clicking");

	}
}
