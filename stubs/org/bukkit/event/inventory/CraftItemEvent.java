// Stand-in for Bukkit's CraftItemEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Extends no Bukkit Event and implements no Cancellable; getWhoClicked returns Player, where
 * Bukkit returns HumanEntity.
 */
public class CraftItemEvent {
	private final ItemStack currentItem;
	private final Player whoClicked;
	private boolean cancelled;

	public CraftItemEvent(ItemStack currentItem, Player whoClicked) {
		this.currentItem = currentItem;
		this.whoClicked = whoClicked;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
