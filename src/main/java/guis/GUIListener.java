package guis;

import java.util.Objects;

import me.vellavan.elytra_effects.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;

import ixlalia.Pilot;

/**
 * Handles clicks in the trail menus. Buttons and entries are told apart only by display name,
 * checked in the order close, next, previous, density, trail, so the first match wins.
 */
public class GUIListener implements Listener {

	// The variables
	Main plugin;
	
	public GUIListener(Main instance) {
		// Initialise the variables
		plugin = instance;
	}
	
	// Variables to save temporally the trail and the density
	int density;
	String trail;
	String condition;
	
	// Listen to a click at the menu
	@EventHandler
	public void onGuiClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		
		// Clicks outside the window or on empty slots carry no item whose name could be read.
		if ((event.getSlot() == InventoryView.OUTSIDE) || (event.getCurrentItem() == null)) return;
		if (event.getCurrentItem().getType() == Material.AIR) return;
		
		// Cancelling stops any item from being moved while the menu is open, including items in
		// the player's own inventory.
		if (event.getView().getTopInventory().getName().equals(plugin.configs.nameGUI)) event.setCancelled(true);
		
		String condition;
        // Menus are recognised by title, so any other inventory titled with nameGUI is handled the
        // same way.
        if (event.getInventory().getTitle().equals(plugin.configs.nameGUI)) {
        	// Variable to save the item clicked in the inventory
        	condition = event.getCurrentItem().getItemMeta().getDisplayName();
        	if (Objects.equals(condition, plugin.configs.closeName)) {
                // Close GUI button is clicked and close it
        		player.closeInventory();
        		player.updateInventory();
				return;
			}
        	if (Objects.equals(condition, plugin.configs.nextName)) {
        		// Next page button is clicked, open page #2
        		plugin.gui.openTrailsP2(player);
				return;
			}
        	if (Objects.equals(condition, plugin.configs.previousName)) {
        		// Previous page button is clicked, open page #1
        		plugin.gui.openTrailsP1(player);
				return;
			}
        	for (int i = 0; i < plugin.configs.itemsDensity.size(); i++){
                if (Objects.equals(condition, plugin.configs.itemsDensity.get(i).get(1))) {
                	// Column 3 of a density entry must parse as an int, or a NumberFormatException
                	// escapes the handler.
                	density = Integer.parseInt(plugin.configs.itemsDensity.get(i).get(3));
                	// Create the pilot if it doesn't exist yet
            		if(!plugin.pilotListener.pilots.containsKey(player.getUniqueId().toString())) {
                		Pilot newPilot = new Pilot(player.getName(), plugin.configs.flyParticle, density, plugin.configs.flyMessage, plugin.configs.landMessage);
                		plugin.pilotListener.pilots.put(player.getUniqueId().toString(), newPilot);	
        			} else {
        				plugin.pilotListener.pilots.get(player.getUniqueId().toString()).setDensity(density);
        			}
            		plugin.m.sendMessage(player, plugin.configs.changedDensity + plugin.configs.itemsDensity.get(i).get(3) + " !");
            		plugin.cmd.toggleAdd(player);
                	// Close the GUI
            		player.closeInventory();
            		player.updateInventory();
    				return;
                }
            }
        	
        	for (int i = 0; i < plugin.configs.items.size(); i++){
                if (Objects.equals(condition, plugin.configs.items.get(i).get(1))) {
        			// Check if the player has the permission to activate this particle/trail
        			if (player.hasPermission(plugin.configs.items.get(i).get(4))) {
        				trail = plugin.configs.items.get(i).get(3);
        				// Create the pilot if it doesn't exist yet
    					if(!plugin.pilotListener.pilots.containsKey(player.getUniqueId().toString())) {
    						// A new pilot created from a trail click starts at density 1.
    						Pilot newPilot = new Pilot(player.getName(), plugin.configs.items.get(i).get(3), 1, plugin.configs.flyMessage, plugin.configs.landMessage);
                    		plugin.pilotListener.pilots.put(player.getUniqueId().toString(), newPilot);	
                    	} else {
                    		plugin.pilotListener.pilots.get(player.getUniqueId().toString()).setTrail(trail);
                    	}
        				plugin.m.sendMessage(player, plugin.configs.changedTrail + plugin.configs.items.get(i).get(1) + " !");
        				plugin.cmd.toggleAdd(player);
        			} else {
        				plugin.m.sendMessage(player, ChatColor.AQUA + "¯\\_(ツ)_/¯ ");
        				plugin.m.sendMessage(player, plugin.configs.noPermMsg);
        			}
        			// Close the GUI
        			player.closeInventory();
					player.updateInventory();
                    return;
                }
            }
        } else {
        	return;
        }
    }
}
