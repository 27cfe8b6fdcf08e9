// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
    String getName();

    String getTitle();

    void setItem(int index, ItemStack item);

    boolean contains(ItemStack item);

    void remove(ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
