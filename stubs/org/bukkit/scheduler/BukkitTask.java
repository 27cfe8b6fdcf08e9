// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
