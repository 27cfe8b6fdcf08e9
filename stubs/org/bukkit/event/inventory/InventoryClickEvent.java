// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Cancelling only sets a flag with no getter, while Bukkit's cancelled click leaves the items in
 * place.
 */
public class InventoryClickEvent {
    private final InventoryView view;
    private final int slot;
    private final ItemStack current;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int slot, ItemStack current) {
        this.view = view;
        this.slot = slot;
        this.current = current;
    }

    public InventoryView getView() { return view; }

    public Inventory getInventory() { return view.getTopInventory(); }

    public HumanEntity getWhoClicked() { return view.getPlayer(); }

    public int getSlot() { return slot; }

    public ItemStack getCurrentItem() { return current; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
