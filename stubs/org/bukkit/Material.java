// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit;

//AIR, ELYTRA, FEATHER, the ground (GRASS) and the icons of trailsGUI.yml
public enum Material {
    AIR, ARROW, BARRIER, BLAZE_POWDER, COAL, ELYTRA, ENDER_PEARL, FEATHER, FIREWORK, GRASS, NETHER_STAR, NOTE_BLOCK,
    PAPER, REDSTONE, SLIME_BALL, SNOW_BALL, SUGAR, WATER_BUCKET
}
