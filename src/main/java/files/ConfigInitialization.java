/*
 * Loads plugin settings into public fields for other code to read. configInit pulls particle,
 * sound and toggle values from the main config, messagesInit reads text from the language file,
 * and trailsGUIInit builds the trail menu's rows from the trails GUI file. Each method reads a
 * source held on the plugin, so that source must be loaded before the method runs, and calling a
 * method again overwrites the string fields with current file values. Most text passes through
 * translateAlternateColorCodes, which turns & codes into colour codes.
 */
package files;

import java.util.ArrayList;

import me.vellavan.elytra_effects.Main;

import org.bukkit.ChatColor;

public class ConfigInitialization {

	Main plugin;

	public ConfigInitialization(Main instance) {
		this.plugin = instance;
	}

	// General default configs
	public ArrayList<String> help = new ArrayList<String>();
	/**
	 * help and tips are replaced as whole lists by messagesInit, not merged.
	 */
	public ArrayList<String> tips = new ArrayList<String>();
	public String flyMessage;
	public String landMessage;
	public String flyParticle;
	public String landParticle;
	public String landSound;
	public String pluginPrefix;
	public String noPermMsg;
	public String elytraOn;
	public String elytraOff;
	public String velocityOn;
	public String velocityOff;
	public String changedTrail;
	public String incorectTrail;
	public String changedDensity;
	public String badEffectsMsg;
	public String interruptedMsg;

	// Trails GUI configs
	public String nameGUI;
	/**
	 * Item through Permission are scratch fields that trailsGUIInit overwrites for each menu
	 * entry, so afterwards they hold the last density icon's values, while Trail and Permission
	 * keep the 45th item's.
	 */
	public String Item;
	public String Name;
	public String Lore;
	public String Trail;
	public String Density;
	public String closeItem;
	public String closeName;
	public String nextItem;
	public String nextName;
	public String previousItem;
	public String previousName;
	public String Permission;

	// Arrays taken from the config
	public ArrayList<ArrayList<String>> items = new ArrayList<ArrayList<String>>();
	/**
	 * items holds one row per trail slot as [item, name, lore, trail, permission], and
	 * itemsDensity one per density icon as [item, name, lore, density]; row n-1 holds the entry
	 * numbered n in the file.
	 */
	public ArrayList<ArrayList<String>> itemsDensity = new ArrayList<ArrayList<String>>();

	// Toggles from the config
	public boolean flyMsg;
	public boolean landMsg;
	public boolean badEffects;

	// General config options
	public void configInit() {
		// These values come straight from the main config by their full key text, with no colour
		// translation.
		flyParticle = this.plugin.getConfig().getString("Default particle for flying");
		landParticle = this.plugin.getConfig().getString("Default particle for landing");
		landSound = this.plugin.getConfig().getString("Sound for landing");

		flyMsg = this.plugin.getConfig().getBoolean("Toggle message for flying");
		landMsg = this.plugin.getConfig().getBoolean("Toggle message for landing");

		badEffects = this.plugin.getConfig().getBoolean("Toggle bad effects(Nausea,Weakness) after a longer flight");
	}

	// If the message(s) change, just override them
	public void messagesInit() {
		// Needs plugin.langFile.messages loaded first; & marks colour codes, so "&aHi" becomes Hi
		// prefixed with the green colour code.
		pluginPrefix = ChatColor.translateAlternateColorCodes('&',
				this.plugin.langFile.messages.getString("Plugin prefix"));
		flyMessage = ChatColor.translateAlternateColorCodes('&',
				this.plugin.langFile.messages.getString("Message for flying"));
		landMessage = ChatColor.translateAlternateColorCodes('&',
				this.plugin.langFile.messages.getString("Message for landing"));
		noPermMsg = ChatColor.translateAlternateColorCodes('&',
				this.plugin.langFile.messages.getString("No-permission message"));
		elytraOn = ChatColor.translateAlternateColorCodes('&',
				this.plugin.langFile.messages.getString("Message for elytra effects on"));
		elytraOff = ChatColor.translateAlternateColorCodes('&',
				this.plugin.langFile.messages.getString("Message for elytra effects off"));
		velocityOn = ChatColor.translateAlternateColorCodes('&',
				this.plugin.langFile.messages.getString("Message for velocity tool on"));
		velocityOff = ChatColor.translateAlternateColorCodes('&',
				this.plugin.langFile.messages.getString("Message for velocity tool off"));
		changedTrail = ChatColor.translateAlternateColorCodes('&',
				this.plugin.langFile.messages.getString("Message for changed trail"));
		incorectTrail = ChatColor.translateAlternateColorCodes('&',
				this.plugin.langFile.messages.getString("Message for incorrect trail"));
		changedDensity = ChatColor.translateAlternateColorCodes('&',
				this.plugin.langFile.messages.getString("Message for changed density"));
		badEffectsMsg = ChatColor.translateAlternateColorCodes('&',
				this.plugin.langFile.messages.getString("Message for bad effects"));
		interruptedMsg = ChatColor.translateAlternateColorCodes('&',
				this.plugin.langFile.messages.getString("Interrupt message"));
		// The help and tips lines are stored as read, without the colour translation applied to
		// the single messages above.
		help = (ArrayList<String>) this.plugin.langFile.messages.getStringList("Help");
		tips = (ArrayList<String>) this.plugin.langFile.messages.getStringList("Tips");
	}

	public void particlesInit() {
	}

	// If the GUIs change then override these values
	public void trailsGUIInit() {
		// Menu title
		nameGUI = ChatColor.translateAlternateColorCodes('&', this.plugin.trailsGUI.getString("GUI Name"));

		// Reads a fixed 45 entries, Item1 to Item45; for i = 7 the keys are Items.Item7.Item,
		// .Name, .Lore, .Trail and .Permission. Item and Permission are stored raw, the other
		// three colour-translated. Rows are appended and never cleared here, so a second call adds
		// another 45 rows after the first.
		for (int i = 1; i <= 45; i++) {
			String item = String.format("Items.Item%d.Item", i);
			String name = String.format("Items.Item%d.Name", i);
			String lore = String.format("Items.Item%d.Lore", i);
			String trail = String.format("Items.Item%d.Trail", i);
			String permission = String.format("Items.Item%d.Permission", i);

			Item = this.plugin.trailsGUI.getString(item);
			Name = ChatColor.translateAlternateColorCodes('&', this.plugin.trailsGUI.getString(name));
			Lore = ChatColor.translateAlternateColorCodes('&', this.plugin.trailsGUI.getString(lore));
			Trail = ChatColor.translateAlternateColorCodes('&', this.plugin.trailsGUI.getString(trail));
			Permission = this.plugin.trailsGUI.getString(permission);

			ArrayList<String> itemArray = new ArrayList<String>();
			itemArray.add(Item); // 0
			itemArray.add(Name); // 1
			itemArray.add(Lore); // 2
			itemArray.add(Trail); // 3
			itemArray.add(Permission); // 4

			items.add(itemArray);

		}

		// Three density icons, Icon1 to Icon3, are read the same way; Density stays a raw string,
		// so any parsing is left to readers of itemsDensity.
		for (int i = 1; i <= 3; i++) {

			String item = String.format("Trail Density.Icon%d.Item", i);
			String name = String.format("Trail Density.Icon%d.Name", i);
			String lore = String.format("Trail Density.Icon%d.Lore", i);
			String density = String.format("Trail Density.Icon%d.Density", i);

			Item = this.plugin.trailsGUI.getString(item);
			Name = ChatColor.translateAlternateColorCodes('&', this.plugin.trailsGUI.getString(name));
			Lore = ChatColor.translateAlternateColorCodes('&', this.plugin.trailsGUI.getString(lore));
			Density = this.plugin.trailsGUI.getString(density);

			ArrayList<String> densityArray = new ArrayList<String>();
			densityArray.add(Item); // 0
			densityArray.add(Name); // 1
			densityArray.add(Lore); // 2
			densityArray.add(Density); // 3

			itemsDensity.add(densityArray);
		}

		// The close, next and previous page controls each keep a raw item string and a
		// colour-translated name.
		closeItem = this.plugin.trailsGUI.getString("Close Icon.Item");
		closeName = ChatColor.translateAlternateColorCodes('&', this.plugin.trailsGUI.getString("Close Icon.Name"));
		nextItem = this.plugin.trailsGUI.getString("Next Page.Item");
		nextName = ChatColor.translateAlternateColorCodes('&', this.plugin.trailsGUI.getString("Next Page.Name"));
		previousItem = this.plugin.trailsGUI.getString("Previous Page.Item");
		previousName = ChatColor.translateAlternateColorCodes('&',
				this.plugin.trailsGUI.getString("Previous Page.Name"));

	}

}
