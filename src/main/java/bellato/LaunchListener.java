package bellato;

import java.util.HashMap;

import me.vellavan.elytra_effects.Main;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.util.Vector;

/**
 * Sneak press starts a charge and sneak release fires it. activeCounters holds at most one counter
 * per player name.
 */
public class LaunchListener implements Listener {
    Main plugin;
    HashMap<String, Long> cooldowns = new HashMap<>();//store the time of the last launch of every player
    HashMap<String, LaunchCounter> activeCounters = new HashMap<>();

    public LaunchListener(Main instance) {
        this.plugin = instance;
    }

    @EventHandler
    public void onPlayerToggleSneakEvent(PlayerToggleSneakEvent event) {
        Player player = event.getPlayer();
        float angle = player.getLocation().getPitch();
        //launches the player if the player has permission, is not flying, is toggled (means that player used /ee launch on), the player is looking up 30° or more, the cooldown of 3 seconds has expired and if the player is wearing an elytra
        if (player.getInventory().getChestplate() == null) return;
        // player.isSneaking() still reports the state before this toggle, so false here means the
        // player is starting to sneak. The cooldown only blocks starting a new charge.
        if (this.cooldowns.containsKey(player.getName()) && !player.isSneaking() && System.currentTimeMillis() - this.cooldowns.get(player.getName()) < 3000)
            return;//cooldown of 3 seconds between the launches
        else if (!player.isSneaking() && player.getInventory().getChestplate().getType() == Material.ELYTRA && player.hasPermission("ee.launch") && angle <= -30 && plugin.cmd.toggledList.contains(player.getName()) && !plugin.pilotListener.activePilots.containsKey(player.getName()) && !player.isFlying()) {
            LaunchCounter counter = new LaunchCounter(player, this.plugin);
            this.activeCounters.put(player.getName(), counter);
            counter.startCounter(true);
            // The timestamp is taken when charging starts, so the 3000 ms count from the sneak
            // press, not from the launch.
            cooldowns.put(player.getName(), System.currentTimeMillis());
        } else if (this.activeCounters.containsKey(player.getName())) {
            // A release, or any toggle that fails the start checks, fires the stored counter.
            // Removing it means a second release does nothing.
            this.activeCounters.get(player.getName()).startCounter(false);
            this.activeCounters.remove(player.getName());
        }

    }

    public void launch(Player player, float vel) {
        vel = vel / 3f;
        Vector dir = player.getLocation().getDirection();
        player.setVelocity(dir.multiply(vel));
        player.getWorld().spawnParticle(Particle.LAVA, player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ(), 20);
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_SHULKER_TELEPORT, 1, 1);
    }
}
