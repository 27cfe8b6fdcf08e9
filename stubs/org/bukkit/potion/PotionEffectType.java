// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit.potion;

public class PotionEffectType {
    public static final PotionEffectType CONFUSION = new PotionEffectType("CONFUSION");
    public static final PotionEffectType WEAKNESS = new PotionEffectType("WEAKNESS");
    private final String name;

    private PotionEffectType(String name) { this.name = name; }

    public String getName() { return name; }
}
