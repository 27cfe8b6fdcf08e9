/*
 * Builds 54-slot menus of six rows of nine, titled with the configured GUI name, which is how the
 * click listener recognises them. Trail buttons come from configs.items, three density buttons
 * from configs.itemsDensity, and close, next and previous buttons sit at fixed bottom slots. Each
 * entry is read by position: 0 is the material name, 1 the display name, 2 the lore, 3 the value,
 * and 4 the permission node. Page one shows trails 0 to 27 and page two shows 28 to 44.
 * openTrailsGUI shows 0 to 27 with no null or permission checks.
 */
package guis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.vellavan.elytra_effects.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI {
	
	// The variables
	Main plugin;
	
	public GUI(Main instance) {
		// Initialise the variables
		plugin = instance;
	}
	
	// Empty places in the GUI
    List<Integer> emptyPlaces = new ArrayList<Integer>(Arrays.asList(0, 8, 9, 17, 18, 26, 27, 35, 37, 38, 39, 41, 42, 43, 45, 46, 47, 48, 50, 51, 52, 53));
    
	// Open the trails page #1 GUI
	public void openTrailsP1(Player player) {
		Inventory inv = Bukkit.createInventory(null, 54, plugin.configs.nameGUI);
		ItemStack item;
        ItemMeta itemMeta ;
        
        // c still advances when an entry has no material, so that trail's slot stays blank and
        // later trails do not shift.
        for (int i = 0, c = 0; i < 28; i++, c++) {
        	if (plugin.configs.items.get(i).get(0) != null) {
        		// Material.valueOf throws IllegalArgumentException if the name matches no Material
        		// constant.
        		item = new ItemStack(Material.valueOf(plugin.configs.items.get(i).get(0)));
        		itemMeta = item.getItemMeta();
        		itemMeta.setDisplayName(plugin.configs.items.get(i).get(1));
        		// Check if the player has the permission for this trail
        		if (player.hasPermission(plugin.configs.items.get(i).get(4))) {
        			// An empty lore string is skipped so no blank lore line appears.
        			if (!plugin.configs.items.get(i).get(2).contentEquals("")) {
        				itemMeta.setLore(Arrays.asList(plugin.configs.items.get(i).get(2)));
        			}
        		} else {
        			itemMeta.setLore(Arrays.asList(ChatColor.LIGHT_PURPLE + "No permission!"));
        		}
        		item.setItemMeta(itemMeta);
        		// Jumps over reserved slots. Example: after slot 7, c becomes 8, which skips 8 and
        		// 9 and lands on 10.
        		while(emptyPlaces.contains(c)) {
        			c++;
        		}
                inv.setItem(c, item);
        	}
        }
        
        // Starting at 36, the three density items land in slots 36, 40 and 44, because 37-39 and
        // 41-43 are reserved.
        for (int i = 0, c = 36; i < 3; i++, c++) {
        	if (plugin.configs.itemsDensity.get(i).get(0) != null) {
        		item = new ItemStack(Material.valueOf(plugin.configs.itemsDensity.get(i).get(0)));
        		itemMeta = item.getItemMeta();
        		itemMeta.setDisplayName(plugin.configs.itemsDensity.get(i).get(1));
        		if (!plugin.configs.itemsDensity.get(i).get(2).contentEquals("")) {
        			itemMeta.setLore(Arrays.asList(plugin.configs.itemsDensity.get(i).get(2)));
        		}
        		item.setItemMeta(itemMeta);
        		while(emptyPlaces.contains(c)) {
        			c++;
        		}
                inv.setItem(c, item);
        	}
        }
		
        item = new ItemStack(Material.valueOf(plugin.configs.closeItem));
		itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(plugin.configs.closeName);
		item.setItemMeta(itemMeta);
		// 49 is the middle of the bottom row, between previous at 48 and next at 50. These are set
		// directly, so emptyPlaces does not block them.
		inv.setItem(49, item);
		
        item = new ItemStack(Material.valueOf(plugin.configs.nextItem));
		itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(plugin.configs.nextName);
		item.setItemMeta(itemMeta);
		inv.setItem(50, item);
		
        item = new ItemStack(Material.valueOf(plugin.configs.previousItem));
		itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(plugin.configs.previousName);
		item.setItemMeta(itemMeta);
		inv.setItem(48, item);
	
		// Open the inventory for the player
        player.openInventory(inv);
	}
	
	// Open the trails page #2 GUI
	public void openTrailsP2(Player player) {
		Inventory inv = Bukkit.createInventory(null, 54, plugin.configs.nameGUI);
		ItemStack item;
        ItemMeta itemMeta ;
        
        // The 17 trails 28 to 44 fill slots 1-7, 10-16 and 19-21.
        for (int i = 28, c = 0; i < 45; i++, c++) {
        	if (plugin.configs.items.get(i).get(0) != null) {
        		item = new ItemStack(Material.valueOf(plugin.configs.items.get(i).get(0)));
        		itemMeta = item.getItemMeta();
        		itemMeta.setDisplayName(plugin.configs.items.get(i).get(1));
        		// Check if the player has the permission for this trail
        		if (player.hasPermission(plugin.configs.items.get(i).get(4))) {
        			if (!plugin.configs.items.get(i).get(2).contentEquals("")) {
        				itemMeta.setLore(Arrays.asList(plugin.configs.items.get(i).get(2)));
        			}
        		} else {
        			itemMeta.setLore(Arrays.asList(ChatColor.LIGHT_PURPLE + "No permission!"));
        		}
        		item.setItemMeta(itemMeta);
        		while(emptyPlaces.contains(c)) {
        			c++;
        		}
                inv.setItem(c, item);
        	}
        }
        
        for (int i = 0, c = 36; i < 3; i++, c++) {
        	if (plugin.configs.itemsDensity.get(i).get(0) != null) {
        		item = new ItemStack(Material.valueOf(plugin.configs.itemsDensity.get(i).get(0)));
        		itemMeta = item.getItemMeta();
        		itemMeta.setDisplayName(plugin.configs.itemsDensity.get(i).get(1));
        		if (!plugin.configs.itemsDensity.get(i).get(2).contentEquals("")) {
        			itemMeta.setLore(Arrays.asList(plugin.configs.itemsDensity.get(i).get(2)));
        		}
        		item.setItemMeta(itemMeta);
        		while(emptyPlaces.contains(c)) {
        			c++;
        		}
                inv.setItem(c, item);
        	}
        }
		
        item = new ItemStack(Material.valueOf(plugin.configs.closeItem));
		itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(plugin.configs.closeName);
		item.setItemMeta(itemMeta);
		inv.setItem(49, item);
		
        item = new ItemStack(Material.valueOf(plugin.configs.nextItem));
		itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(plugin.configs.nextName);
		item.setItemMeta(itemMeta);
		inv.setItem(50, item);
		
        item = new ItemStack(Material.valueOf(plugin.configs.previousItem));
		itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(plugin.configs.previousName);
		item.setItemMeta(itemMeta);
		inv.setItem(48, item);
	
		// Open the inventory for the player
        player.openInventory(inv);
	}
	
	// Open the trail GUI
	public void openTrailsGUI(Player player) {
		Inventory inv = Bukkit.createInventory(null, 54, plugin.configs.nameGUI);
		ItemStack item;
        ItemMeta itemMeta ;
        
        // Unlike the paged menus, every entry here needs a material name, and lore is set even
        // when it is empty.
        for (int i = 0, c = 0; i < 28; i++, c++) {
        	item = new ItemStack(Material.valueOf(plugin.configs.items.get(i).get(0)));
    		itemMeta = item.getItemMeta();
    		itemMeta.setDisplayName(plugin.configs.items.get(i).get(1));
    		itemMeta.setLore(Arrays.asList(plugin.configs.items.get(i).get(2)));
    		item.setItemMeta(itemMeta);
    		// Add empty space to put the items in order
    		while(emptyPlaces.contains(c)) {
    			c++;
    		}
            inv.setItem(c, item);
        }
        
        for (int i = 0, c = 36; i < 3; i++, c++) {
        	item = new ItemStack(Material.valueOf(plugin.configs.itemsDensity.get(i).get(0)));
    		itemMeta = item.getItemMeta();
    		itemMeta.setDisplayName(plugin.configs.itemsDensity.get(i).get(1));
    		itemMeta.setLore(Arrays.asList(plugin.configs.itemsDensity.get(i).get(2)));
    		item.setItemMeta(itemMeta);
    		// Add empty space to put the items in order
    		while(emptyPlaces.contains(c)) {
    			c++;
    		}
            inv.setItem(c, item);
        }
		
        item = new ItemStack(Material.valueOf(plugin.configs.closeItem));
		itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(plugin.configs.closeName);
		item.setItemMeta(itemMeta);
		inv.setItem(49, item);
	
		// Open the inventory for the player
        player.openInventory(inv);
	}
}
