// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    ItemStack getChestplate();

    void setChestplate(ItemStack item);

    ItemStack getItemInMainHand();
}
