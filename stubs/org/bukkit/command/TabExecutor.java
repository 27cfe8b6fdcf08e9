// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
