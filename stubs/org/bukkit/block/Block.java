// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
    Material getType();
}
