// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import standin.StandInMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta = new StandInMeta();

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }

    //a copy, as on a server: changes count once set back
    public ItemMeta getItemMeta() { return meta.clone(); }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // Always returns true, unlike Bukkit, which returns false for meta the type cannot take.
        meta = itemMeta.clone();
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && ((ItemStack) o).type == type && ((ItemStack) o).meta.equals(meta);
    }

    @Override
    public int hashCode() { return Objects.hash(type, meta); }

    @Override
    public String toString() { return type + "" + meta; }
}
