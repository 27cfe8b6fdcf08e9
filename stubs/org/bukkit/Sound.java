// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit;

public enum Sound {
    ENTITY_BLAZE_SHOOT, ENTITY_FIREWORK_LARGE_BLAST, ENTITY_SHULKER_TELEPORT
}
