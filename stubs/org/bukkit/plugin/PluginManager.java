// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);
}
