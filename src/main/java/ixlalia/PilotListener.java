/*
 * Shows a gliding player's trail along with take-off and landing effects. pilots holds each
 * player's Pilot under the player's UUID string, and activePilots counts, under the player name,
 * the moves made while gliding with two air blocks below. Gliding starts tracking only for players
 * in the command's toggled list; each counted move spawns the trail, flying removes the entry, and
 * the end of the glide reads the count to pick the landing effects and, past 3600, the bad
 * effects. Both handlers expect a Pilot under the player's UUID whenever they need its trail or
 * messages.
 */
package ixlalia;

import java.util.HashMap;
import java.util.Map;

import me.vellavan.elytra_effects.Main;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PilotListener implements Listener {

    Main plugin;

    public Map<String, Pilot> pilots= new HashMap<>();
    public Map<String, Integer> activePilots = new HashMap<>();

    public PilotListener(Main instance){
        this.plugin = instance;
    }

    //listener for gliding and landing
    @EventHandler
    public void onGliding(EntityToggleGlideEvent e) {
        Player player = (Player) e.getEntity();
        int i;

        if (!e.isGliding()) {

            // An untracked player counts as 0, which skips both the landing effects and the bad
            // effects.
            if (!activePilots.containsKey(player.getName()))
                i = 0;
            else i = activePilots.get(player.getName());

            if (i > 1) {//plays the landing particles, sound and message if the player has already taken off

                player.getWorld().spawnParticle(Particle.valueOf(plugin.configs.landParticle), player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ(), 20);
                player.getWorld().playSound(player.getLocation(), Sound.valueOf(plugin.configs.landSound), 1f, 0);
                if (plugin.configs.landMsg)
                    player.sendMessage(pilots.get(player.getUniqueId().toString()).getLandMsg());
            }

            if (activePilots.containsKey(player.getName()))
                activePilots.remove(player.getName());

            //give negative effects if the player has been gliding for more than 3600 counted moves
            if (plugin.configs.badEffects && i > 3600) {
                // 300 ticks is 15 seconds, and amplifier 4 is level 5.
                player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 300, 4));
                player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 300, 4));
                plugin.m.sendMessage(player, plugin.configs.badEffectsMsg);
            }

        }else if (plugin.cmd.toggledList.contains(player.getName())){
            if(plugin.configs.flyMsg)
                player.sendMessage(pilots.get(player.getUniqueId().toString()).getFlyMsg());

            // Starting the count at 0 also marks the player as active, which LaunchListener checks
            // before it allows a launch.
            activePilots.put(player.getName(), 0);
        }
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {

        Player player = e.getPlayer();

        if (this.activePilots.containsKey(player.getName()) && player.getLocation().subtract(0, 1, 0).getBlock().getType() == Material.AIR && player.getLocation().subtract(0, 2, 0).getBlock().getType() == Material.AIR && !player.isFlying()) {

            int i = activePilots.get(player.getName());

            i++;
            this.activePilots.put(player.getName(), i);
            player.getWorld().spawnParticle(Particle.valueOf(pilots.get(player.getUniqueId().toString()).getTrail()), player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ(), pilots.get(player.getUniqueId().toString()).getDensity(), 0, 0, 0, 0.1);

        }else if (this.activePilots.containsKey(player.getName()) && player.isFlying()){

            // With the entry gone, the later end of the glide finds a count of 0 and plays no
            // landing effects.
            this.activePilots.remove(player.getName());
            plugin.m.sendMessage(player, this.plugin.configs.interruptedMsg);
        }
    }
}
