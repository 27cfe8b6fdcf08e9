/*
 * Sends chat to a player: single messages behind the configured plugin prefix, and the help and
 * tips lists from the config, one chat line per entry with & colour codes translated.
 */
package miscellaneous;

import me.vellavan.elytra_effects.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class PluginMethods {

    Main plugin;


    public PluginMethods(Main instance){
        this.plugin = instance;
    }

    public void sendMessage(Player player, String s){
        // The prefix is joined with no separator, and the text is sent as given, without
        // translating colour codes.
        player.sendMessage(this.plugin.configs.pluginPrefix+s);
    }

    public void sendHelp(Player player){

        String msg;

        // Entries go out in list order, and an empty list sends nothing.
        for(int i = 0; i < plugin.configs.help.size(); i++){
            msg = ChatColor.translateAlternateColorCodes('&', plugin.configs.help.get(i));
            player.sendMessage(msg);
        }
    }

    public void sendTips(Player player){

        String msg;

        for(int i = 0; i < plugin.configs.tips.size(); i++){
            msg = ChatColor.translateAlternateColorCodes('&', plugin.configs.tips.get(i));
            player.sendMessage(msg);
        }
    }

    public void sendParticles(Player player){

        // The trail list is fixed text rather than read from the Particle enum, and it carries the
        // plugin prefix.
        sendMessage(player, "List of trails: BARRIER,BLOCK_CRACK,BLOCK_DUST,CLOUD,CRIT,CRIT_MAGIC,DAMAGE_INDICATOR,DRAGON_BREATH,DRIP_LAVA,DRIP_WATER,ENCHANTMENT_TABLE,END_ROD,EXPLOSION_HUGE,EXPLOSION_LARGE,EXPLOSION_NORMAL,FALLING_DUST,FIREWORKS_SPARK,FLAME,FOOTSTEP,HEART,ITEM_CRACK,ITEM_TAKE,LAVA,MOB_APPEARANCE,NOTE,PORTAL,REDSTONE,SLIME,SMOKE_LARGE,SMOKE_NORMAL,SNOW_SHOVEL,SNOWBALL,SPELL,SPELL_INSTANT,SPELL_MOB,SPELL_MOB_AMBIENT,SPELL_WITCH,SPIT,SUSPENDED,SUSPENDED_DEPTH,SWEEP_ATTACK,TOTEM,TOWN_AURA,VILLAGER_ANGRY,VILLAGER_HAPPY,WATER_BUBBLE,WATER_DROP,WATER_SPLASH,WATER_WAKE");
    }

}
