/*
 * Turns a feather carrying a specific gold lore line into a flight tool for players with ee.tool.
 * Active pilots are looked up by name in pilotListener.activePilots. For an active pilot,
 * right-clicking air launches them and left-clicking air stops them. A player who is not an active
 * pilot but has ee.menu opens menu page one instead. Sneaking as an active pilot also spins the
 * player around and pushes them along their facing.
 */
package guis;

import me.vellavan.elytra_effects.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.util.Vector;

public class ToolListener implements Listener {

	// The variables
	Main plugin;
	
	public ToolListener(Main instance) {
		// Initialise the variables
		plugin = instance;
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		
		// Check if the player has the right permissions
		if (event.getAction() == Action.RIGHT_CLICK_AIR && player.hasPermission("ee.tool") && plugin.pilotListener.activePilots.containsKey(player.getName()) && event.getPlayer().getInventory().getItemInMainHand().getType() == Material.FEATHER && event.getPlayer().getInventory().getItemInMainHand().getItemMeta().hasLore() && event.getPlayer().getInventory().getItemInMainHand().getItemMeta().getLore().contains(ChatColor.GOLD + "You are gonna rock the sky braah!")) {
			Vector dir = player.getLocation().getDirection();
			// The vertical look is ignored and the lift is fixed. Looking along +X with direction
			// (1, 0, 0) gives velocity (0.8, 0.8, 0).
			Vector newVelocity = new Vector(dir.getX() * 0.8, 0.8, dir.getZ() * 0.8);
			player.setVelocity(newVelocity);
		} else if (event.getAction() == Action.LEFT_CLICK_AIR && player.hasPermission("ee.tool") && plugin.pilotListener.activePilots.containsKey(player.getName()) && event.getPlayer().getInventory().getItemInMainHand().getType() == Material.FEATHER && event.getPlayer().getInventory().getItemInMainHand().getItemMeta().hasLore() && event.getPlayer().getInventory().getItemInMainHand().getItemMeta().getLore().contains(ChatColor.GOLD + "You are gonna rock the sky braah!")) {
			Vector dir = player.getLocation().getDirection();
			// Every component is zero, so the player's current motion is cancelled.
			Vector newVelocity = new Vector(dir.getX() * 0.0, 0.0, dir.getZ() * 0.0);
			player.setVelocity(newVelocity);
		} else if (event.getAction() == Action.RIGHT_CLICK_AIR && player.hasPermission("ee.tool") && player.hasPermission("ee.menu") && event.getPlayer().getInventory().getItemInMainHand().getType() == Material.FEATHER && event.getPlayer().getInventory().getItemInMainHand().getItemMeta().hasLore() && event.getPlayer().getInventory().getItemInMainHand().getItemMeta().getLore().contains(ChatColor.GOLD + "You are gonna rock the sky braah!")) {
			// This branch shares the other conditions with the first one, so it is reached only
			// when the player is not in activePilots.
			plugin.gui.openTrailsP1(player);
		}
	}
	
	@EventHandler
	public void onPlayerToggleSneakEvent(PlayerToggleSneakEvent event) {
		Player player = event.getPlayer();
		
		// Check if the player has the right permissions
		if (player.isSneaking() && player.hasPermission("ee.tool") && plugin.pilotListener.activePilots.containsKey(player.getName())) {
			// Each pass sets a horizontal push of 0.4 times the facing and turns the yaw by 180
			// degrees. Across both passes the yaw changes by 360 degrees, ending where it started.
			// The second pass reads the turned location, so its push points opposite to the first
			// one and replaces it.
			for (int i = 0; i < 2; i++) {
				Vector dir = player.getLocation().getDirection();
				Vector newVelocity = new Vector(dir.getX() * 0.4, 0, dir.getZ() * 0.4);
				player.setVelocity(newVelocity);
				
				Location loc = player.getLocation();
				float yaw = loc.getYaw();
				yaw += 180;
				loc.setYaw(yaw);
				player.teleport(loc);
			}
		}
	}
}
