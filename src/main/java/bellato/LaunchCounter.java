/*
 * Charges and fires an elytra launch for one player. startCounter(true) schedules an asynchronous
 * timer that raises power from 1 to 7, showing a growing bar and playing a sound at each step, and
 * startCounter(false) launches the player with the power reached so far and cancels that timer.
 * The fields power, powerOutput and task are shared between the two calls, so startCounter(true)
 * must come first on the same instance.
 */
package bellato;

import me.vellavan.elytra_effects.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class LaunchCounter extends BukkitRunnable {
    Main plugin;
    Player player;
    int power;//power of the launch, raised once per second while charging
    String powerOutput = "||";//launch power bar shown in the action bar
    BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
    BukkitTask task;//this counter's charging task, the only one it cancels

    public LaunchCounter(Main instance) {
        this.plugin = instance;
    }

    public LaunchCounter(Player player, Main instance) {
        this.plugin = instance;
        this.player = player;
    }

    //starts charging the launch, or launches the player when stopped
    public void startCounter(boolean started) {
        if (started) {
            this.power = 1;
            // With a delay of 0 and a period of 20 ticks, the first step runs at once and the rest
            // follow about one per second at 20 ticks a second.
            task = scheduler.runTaskTimerAsynchronously(plugin, new Runnable() {
                @Override
                public void run() {
                    // Six steps run, for power 1 to 6; the seventh run finds power 7 and cancels
                    // the timer, so the last bar shown holds six segments.
                    if (power <= 6) {
                        plugin.actionbar.sendActionbar(player, ChatColor.RED + "Launch power: " + ChatColor.GRAY + powerOutput);
                        player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_SHOOT, 2, 2);
                        powerOutput = powerOutput.concat(" ||");
                        power++;
                    } else
                        task.cancel();
                }
            }, 0, 20);
        } else {
            launch(player, power);
            task.cancel();
        }
    }

    public void launch(Player player, float vel) {
        // Power 7 (fully charged) gives a speed factor of 7/3, about 2.33 times the unit look
        // direction, while power 1 gives about 0.33.
        vel = vel / 3f;
        Vector dir = player.getLocation().getDirection();
        player.setVelocity(dir.multiply(vel));
        player.getWorld().spawnParticle(Particle.LAVA, player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ(), 20);
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_SHULKER_TELEPORT, 1, 1);
    }

    @Override
    public void run() {
    }

}
