// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
    public PlayerMoveEvent(Player who) { super(who); }
}
