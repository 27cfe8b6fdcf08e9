// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * The nested Spigot's sendMessage throws, where Spigot's sends the components to the chosen
 * position.
 */
public interface Player extends HumanEntity, CommandSender {
    boolean isSneaking();

    boolean isFlying();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void updateInventory();

    Spigot spigot();

    class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
