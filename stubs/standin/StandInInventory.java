// Stand-in server (not a Minecraft server): a chest or a player's inventory.
package standin;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
    private final String title;
    final ItemStack[] items;
    private ItemStack chestplate;

    StandInInventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public String getName() { return title; }

    @Override
    public String getTitle() { return title; }

    @Override
    public void setItem(int index, ItemStack item) { items[index] = item; }

    @Override
    public boolean contains(ItemStack item) {
        // A null item throws NullPointerException here; Bukkit returns false.
        for (ItemStack i : items) if (item.equals(i)) return true;
        return false;
    }

    @Override
    public void remove(ItemStack item) {
        for (int i = 0; i < items.length; i++) if (item.equals(items[i])) items[i] = null;
    }

    //each item into the first empty slot; what finds none is given back
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        // Unlike Bukkit, stacks never merge with matching stacks already present and are never
        // split by max stack size.
        HashMap<Integer, ItemStack> left = new HashMap<>();
        next:
        for (int n = 0; n < add.length; n++) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] == null) {
                    items[i] = add[n];
                    continue next;
                }
            }
            left.put(n, add[n]);
        }
        return left;
    }

    @Override
    public ItemStack getChestplate() { return chestplate; }

    @Override
    public void setChestplate(ItemStack item) { chestplate = item; }

    //the held slot is slot 0
    @Override
    public ItemStack getItemInMainHand() { return items[0] == null ? new ItemStack(Material.AIR) : items[0]; }
}
