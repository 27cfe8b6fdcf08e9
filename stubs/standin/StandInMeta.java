// Stand-in server (not a Minecraft server): an item's meta, compared as Bukkit compares it.
package standin;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds a display name, lore, enchantments, flags and an unbreakable switch, copies them all on
 * clone, and compares and hashes through the printed text.
 */
public class StandInMeta implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;

    @Override
    public String getDisplayName() { return displayName; }

    @Override
    public void setDisplayName(String name) { displayName = name; }

    @Override
    public boolean hasLore() { return lore != null; }

    @Override
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

    @Override
    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // ignoreLevelRestriction is ignored, where Bukkit returns false without adding when it is
        // false and the level is out of range.
        return !Objects.equals(enchants.put(ench, level), level);
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        for (ItemFlag flag : itemFlags) flags.add(flag);
    }

    @Override
    public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void setUnbreakable(boolean unbreakable) { StandInMeta.this.unbreakable = unbreakable; }
        };
    }

    @Override
    public StandInMeta clone() {
        StandInMeta copy = new StandInMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        copy.enchants = new LinkedHashMap<>(enchants);
        copy.flags = EnumSet.copyOf(flags);
        copy.unbreakable = unbreakable;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StandInMeta && toString().equals(o.toString());
    }

    @Override
    public int hashCode() { return toString().hashCode(); }

    //what the console prints of an item: name, lore, enchantments, flags, unbreakable
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        if (displayName != null) s.append(" ").append(displayName);
        if (lore != null) s.append(" ").append(lore);
        for (Map.Entry<Enchantment, Integer> e : enchants.entrySet()) s.append(" ").append(e.getKey().getName()).append(" ").append(e.getValue());
        if (!flags.isEmpty()) s.append(" ").append(flags);
        if (unbreakable) s.append(" unbreakable");
        return s.toString();
    }
}
