/*
 * Implements Actionbar by turning legacy color-coded text into BungeeCord chat components and
 * sending them through the player's Spigot handle at the ACTION_BAR position, not into the chat
 * window.
 */
package actionbar;

import me.vellavan.elytra_effects.Main;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class HotbarMessage1_9 implements Actionbar {

	Main plugin;

	public HotbarMessage1_9(Main instance) {
		this.plugin = instance;
	}

	// Shows the message in the player's action bar through Spigot
	@Override
	public void sendActionbar(Player player, String message) {
		player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
	}
}
