// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
    Location getLocation();

    World getWorld();

    void setVelocity(Vector velocity);

    boolean teleport(Location location);

    UUID getUniqueId();
}
