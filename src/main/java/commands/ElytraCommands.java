/*
 * Handles the /ee command and its tab completion for players. The first argument picks a
 * subcommand, which runs only if the player holds its permission node; otherwise a shrug and the
 * configured no-permission text are sent, and unknown words get the help text. State changes go to
 * two places: the pilots map on the plugin's pilot listener, keyed by UUID string, and toggledList
 * here, keyed by player name. Switching effects or the trick tool on, or setting custom messages,
 * creates a Pilot with the configured defaults if the player has none yet.
 */
package commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.vellavan.elytra_effects.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import ixlalia.Pilot;

public class ElytraCommands implements TabExecutor {

	/**
	 * Plugin instance, used to reach the configs, the pilot listener's pilots map and the helpers
	 * it exposes.
	 */
	Main plugin;

	public ElytraCommands(Main instance) {
		this.plugin = instance;
	}

	/**
	 * Names of players whose elytra effects are on: toggleEffect flips membership, while toggleAdd
	 * only adds.
	 */
	public List<String> toggledList = new ArrayList<String>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Console and command blocks are refused; returning false also makes the server print the
		// command's usage.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You must be a player to use this command!");
			return false;
		}

		Player player = (Player) sender;

		// Each branch below needs both the subcommand word, in any case, and its permission; a
		// known word without the permission falls through to the denial branch further down.
		if (args.length != 0) {
			if (args[0].equalsIgnoreCase("toggle") && player.hasPermission("ee.toggle")) {
				toggleEffect(player);
				return true;

			} else if (args[0].equalsIgnoreCase("tool") && player.hasPermission("ee.tool")) {
				toolToggle(player);
				return true;

			} else if (args[0].equalsIgnoreCase("menu") && player.hasPermission("ee.menu")) {
				plugin.gui.openTrailsP1(player);
				return true;

			} else if (args[0].equalsIgnoreCase("tips")) {
				plugin.m.sendTips(player);
				return true;

			} else if (args[0].equalsIgnoreCase("equip") && player.hasPermission("ee.equip")) {
				elytraEquip(player);
				return true;

			} else if (args[0].equalsIgnoreCase("unequip") && player.hasPermission("ee.equip")) {
				elytraUnequip(player);
				return true;

			} else if (args[0].equalsIgnoreCase("toggleall")) {

				// toggleall uses the add-only variants, so running it twice never switches
				// anything off; each part has its own permission, and missing ones are skipped
				// silently.
				if (player.hasPermission("ee.equip")) {
					elytraEquip(player);
				}

				if (player.hasPermission("ee.toggle")) {
					toggleAdd(player);
				}

				if (player.hasPermission("ee.tool")) {
					addTool(player);
				}
				return true;

			} else if (args[0].equalsIgnoreCase("flymsg") && player.hasPermission("ee.flyMsg")) {
				// Example: /ee flymsg Hello world gives args [flymsg, Hello, world]; stripping the
				// word leaves an empty first piece, the builder holds " Hello world ", and trim
				// yields "Hello world". A bare /ee flymsg shows the usage line instead.
				if (args.length > 1) {
					StringBuilder build = new StringBuilder();
					for (String arg : args) {
						arg = arg.replace("flymsg", ""); // extract the string value
						build.append(arg + " ");
					}
					String flyInput = build.toString();
					flyInput = flyInput.trim();
					// A player without a Pilot gets one with the default particle and default land
					// message, so only the fly message is custom; otherwise just the existing
					// Pilot's fly message changes.
					if (!plugin.pilotListener.pilots.containsKey(player.getUniqueId().toString())) {
						// assign the new fly/land messages
						Pilot newPilot = new Pilot(player.getName(), plugin.configs.flyParticle, 1, flyInput,
								plugin.configs.landMessage);
						plugin.pilotListener.pilots.put(player.getUniqueId().toString(), newPilot);
					} else {
						plugin.pilotListener.pilots.get(player.getUniqueId().toString()).setFlyMsg(flyInput);
					}
					plugin.m.sendMessage(player, "Successfully changed!");
					return true;
				} else {
					plugin.m.sendMessage(player, "/ee flymsg <Text>");
					return true;
				}

			} else if (args[0].equalsIgnoreCase("landmsg") && player.hasPermission("ee.landMsg")) {
				// Parsed the same way as flymsg: the words after landmsg, joined with single
				// spaces and trimmed, become the land message, and a new Pilot keeps the default
				// fly message.
				if (args.length > 1) {
					StringBuilder build = new StringBuilder();
					for (String arg : args) {
						arg = arg.replace("landmsg", "");
						build.append(arg + " ");
					}
					String landInput = build.toString();
					landInput = landInput.trim();
					if (!plugin.pilotListener.pilots.containsKey(player.getUniqueId().toString())) {
						Pilot newPilot = new Pilot(player.getName(), plugin.configs.flyParticle, 1,
								plugin.configs.flyMessage, landInput);
						plugin.pilotListener.pilots.put(player.getUniqueId().toString(), newPilot);
					} else {
						plugin.pilotListener.pilots.get(player.getUniqueId().toString()).setLandMsg(landInput);
					}
					plugin.m.sendMessage(player, "Successfully changed!");
					return true;
				} else {
					plugin.m.sendMessage(player, "/ee landmsg <Text>");
					return true;
				}

			} else if ((args[0].equalsIgnoreCase("toggle") && !player.hasPermission("ee.toggle"))
					|| (args[0].equalsIgnoreCase("tool") && !player.hasPermission("ee.tool"))
					|| (args[0].equalsIgnoreCase("menu") && !player.hasPermission("ee.menu"))
					|| (args[0].equalsIgnoreCase("tips"))
					|| (args[0].equalsIgnoreCase("equip") && !player.hasPermission("ee.equip"))
					|| (args[0].equalsIgnoreCase("unequip") && !player.hasPermission("ee.equip"))
					|| (args[0].equalsIgnoreCase("flymsg") && !player.hasPermission("ee.flymsg"))
					|| (args[0].equalsIgnoreCase("landmsg") && !player.hasPermission("ee.landmsg"))) {
				// The player sees the shrug and then the configured no-permission text; returning
				// true stops the usage line from being printed as well.
				plugin.m.sendMessage(player, ChatColor.AQUA + "¯\\_(ツ)_/¯ ");
				plugin.m.sendMessage(player, plugin.configs.noPermMsg);
				return true;
				// return invalid args
			} else if (args[0].equalsIgnoreCase("toggle") && args[0].equalsIgnoreCase("tool")
					&& args[0].equalsIgnoreCase("menu") && args[0].equalsIgnoreCase("tips")
					&& args[0].equalsIgnoreCase("equip") && args[0].equalsIgnoreCase("unequip")) {
				return false;
			} else {
				// Unknown subcommands show the help text rather than the usage line.
				plugin.m.sendHelp(player);
				return true;
			}
		} else {
			// A bare /ee also shows the help text.
			plugin.m.sendHelp(player);
			return true;
		}
	}

	// Toggle command method
	public void toggleEffect(Player player) {
		// Membership in toggledList is the on/off state, so the first call turns effects on and
		// the next turns them off. Turning on also makes sure a Pilot exists; turning off leaves
		// the Pilot in the pilots map, so custom messages survive.
		if (toggledList.contains(player.getName())) {
			toggledList.remove(player.getName());
			plugin.m.sendMessage(player, plugin.configs.elytraOff);
		} else {
			toggledList.add(player.getName());
			plugin.m.sendMessage(player, plugin.configs.elytraOn);
			if (!plugin.pilotListener.pilots.containsKey(player.getUniqueId().toString())) {
				// create a new pilot
				Pilot newPilot = new Pilot(player.getName(), plugin.configs.flyParticle, 1, plugin.configs.flyMessage,
						plugin.configs.landMessage);
				plugin.pilotListener.pilots.put(player.getUniqueId().toString(), newPilot);
			}
		}
	}

	/**
	 * Switches effects on only, never off, so toggleall and the tool methods can call it
	 * repeatedly; a player already in toggledList gets no message.
	 */
	public void toggleAdd(Player player) {
		if (!toggledList.contains(player.getName())) {

			toggledList.add(player.getName());
			plugin.m.sendMessage(player, plugin.configs.elytraOn);
			if (!plugin.pilotListener.pilots.containsKey(player.getUniqueId().toString())) {
				// create a new pilot and add default fly/land messages
				Pilot newPilot = new Pilot(player.getName(), plugin.configs.flyParticle, 1, plugin.configs.flyMessage,
						plugin.configs.landMessage);
				plugin.pilotListener.pilots.put(player.getUniqueId().toString(), newPilot);
			}
		} else {
			return;
		}
	}

	// Equip command method
	public void elytraEquip(Player player) {
		// Only an empty chestplate slot is filled, so worn armour is never replaced. The server
		// version string picks the approach: without "Bukkit" it is ItemMeta.setUnbreakable on
		// 1.11 or the spigot() variant otherwise, and on plain Bukkit a level 100 DURABILITY
		// enchantment with the level cap ignored.
		if (player.getInventory().getChestplate() == null) {
			ItemStack elytra = new ItemStack(Material.ELYTRA);
			ItemMeta elytraMeta = elytra.getItemMeta();
			if (!plugin.getServer().getVersion().contains("Bukkit")) {
				if (plugin.getServer().getVersion().contains("1.11")) {
					elytraMeta.setUnbreakable(true);
				} else {
					elytraMeta.spigot().setUnbreakable(true);
				}
			} else {
				elytraMeta.addEnchant(Enchantment.DURABILITY, 100, true);
			}
			// getItemMeta hands back a copy, so it must be written back before equipping or the
			// changes are lost.
			elytra.setItemMeta(elytraMeta);
			player.getInventory().setChestplate(elytra);
			plugin.m.sendMessage(player, "Elytra equipped.");
		} else {
			plugin.m.sendMessage(player, "Your chestplate slot is not empty.");
		}
	}

	// Unequip command method
	public void elytraUnequip(Player player) {
		// Only an elytra is removed, and it is discarded rather than moved to the inventory; an
		// empty slot and any other chestplate both get the same reply.
		if (player.getInventory().getChestplate() != null) {
			if (player.getInventory().getChestplate().getType() == Material.ELYTRA) {
				player.getInventory().setChestplate(null);
				plugin.m.sendMessage(player, "Elytra unequipped.");
			} else {
				plugin.m.sendMessage(player, "You don't have an elytra.");
			}
		} else {
			plugin.m.sendMessage(player, "You don't have an elytra.");
		}

	}

	// Velocity tool method
	public void toolToggle(Player player) {
		// The feather is rebuilt on every call and found by full item equality, so its name, lore,
		// enchantment and flag must stay identical to those in addTool or an existing tool will
		// not be recognised.
		ItemStack velocityTool = new ItemStack(Material.FEATHER);
		ItemMeta meta = velocityTool.getItemMeta();
		meta.setDisplayName("" + ChatColor.AQUA + ChatColor.BOLD + "Trick tool");
		meta.setLore(Arrays.asList("" + ChatColor.GOLD + "You are gonna rock the sky braah!",
				"" + ChatColor.LIGHT_PURPLE + "How to use it: /ee tips"));
		meta.addEnchant(Enchantment.PROTECTION_FALL, 1, false);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		velocityTool.setItemMeta(meta);
		// If present, the tool is taken away; if absent, it is given and effects are switched on
		// through toggleAdd. Taking it away does not switch effects off.
		if (player.getInventory().contains(velocityTool)) {
			player.getInventory().remove(velocityTool);
			plugin.m.sendMessage(player, plugin.configs.velocityOff);
		} else {
			player.getInventory().addItem(velocityTool);
			plugin.m.sendMessage(player, plugin.configs.velocityOn);
			toggleAdd(player);
		}
	}

	/**
	 * Gives the trick tool only when the player lacks an identical one, then switches effects on;
	 * unlike toolToggle it never removes the tool.
	 */
	public void addTool(Player player) {
		ItemStack velocityTool = new ItemStack(Material.FEATHER);
		ItemMeta meta = velocityTool.getItemMeta();
		meta.setDisplayName("" + ChatColor.AQUA + ChatColor.BOLD + "Trick tool");
		meta.setLore(Arrays.asList("" + ChatColor.GOLD + "You are gonna rock the sky braah!",
				"" + ChatColor.LIGHT_PURPLE + "How to use it: /ee tips"));
		meta.addEnchant(Enchantment.PROTECTION_FALL, 1, false);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		velocityTool.setItemMeta(meta);
		if (!player.getInventory().contains(velocityTool)) {
			player.getInventory().addItem(velocityTool);
			plugin.m.sendMessage(player, plugin.configs.velocityOn);
			toggleAdd(player);
		} else {
			return;
		}
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		// Only the first argument is completed: the typed text is lowercased and matched as a
		// prefix, so "to" yields toggleall, tool and toggle. Empty text returns the whole list,
		// and any later argument gets an empty list.
		List<String> cmds = Arrays.asList("toggleall", "tool", "toggle", "equip", "unequip", "tips", "flymsg", "landmsg",
				"menu");
		ArrayList<String> condiCmds = new ArrayList<String>();

		if (args.length < 2) {
			if (!args[0].equals("")) {
				for (String input : cmds) {
					if (input.startsWith(args[0].toLowerCase())) { // if the command starts with what was typed in
																	// args[0] then add it to the list
						condiCmds.add(input);
					}
				}
				return condiCmds;
			} else {
				return cmds; // returns the default command list if the player didn't type anything
			}
		}

		return condiCmds;
	}

}
