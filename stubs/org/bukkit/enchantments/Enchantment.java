// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY");
    public static final Enchantment PROTECTION_FALL = new Enchantment("PROTECTION_FALL");
    private final String name;

    private Enchantment(String name) { this.name = name; }

    public String getName() { return name; }
}
