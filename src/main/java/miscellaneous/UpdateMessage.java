/*
 * Checks a remote version number and tells operators on join when it is newer. updateChecker reads
 * the first line at the configured URL, compares it with the version in plugin.yml and sets the
 * plugin's shared newerVersion flag. onJoin only reads that flag, so the notice appears only for
 * joins after a check that found a newer version.
 */
package miscellaneous;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import me.vellavan.elytra_effects.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class UpdateMessage implements Listener {

    Main plugin;

    public UpdateMessage(Main instance){
        this.plugin = instance;
    }

    //reads the newest version number from the URL in the config and compares it with plugin.yml's version
    public void updateChecker(){

        String url = plugin.getConfig().getString("Update check URL");
        if(url == null || url.trim().isEmpty()) return;

        try(BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url.trim()).openStream()))){
            // Both versions parse as decimal numbers, so a remote 2.1 against a local 2.0 sets the
            // flag. Text like 2.0.1, or an empty response, throws and is only logged below.
            double newest = Double.parseDouble(reader.readLine().trim());
            if(newest > Double.parseDouble(plugin.getDescription().getVersion())){
                plugin.newerVersion = true;
                System.out.println("[ElytraEffects] A newer version is available: " + newest);
            }
        }catch(Exception e){
            plugin.getLogger().warning("Could not check for a newer version: " + e);
        }
    }

    //tells an operator who joins that a newer version is out
    @EventHandler
    public void onJoin(PlayerJoinEvent event){

        Player player = event.getPlayer();
        if(plugin.newerVersion && player.isOp())
            plugin.m.sendMessage(player, "A newer version of ElytraEffects is available!");
    }
}
