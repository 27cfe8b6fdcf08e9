/*
 * Holds one player's trail settings: the particle name, the particle count, and the messages for
 * take-off and landing, which are converted from & colour codes to chat colour codes whenever they
 * are set through the full constructor or the setters.
 */
package ixlalia;

import me.vellavan.elytra_effects.Main;

import org.bukkit.ChatColor;

public class Pilot {

    Main plugin;

    public String name;
    /**
     * Name of a Particle constant; PilotListener passes it to Particle.valueOf, so a name that
     * matches no constant throws IllegalArgumentException.
     */
    public String trail;
    public String flyMsg;//message to be displayed when the player starts gliding with an elytra
    public String landMsg;//message to be displayed when the player stops gliding with an elytra

    /**
     * Number of particles spawned for each counted move.
     */
    public int density;

    public Pilot(Main instance){
        this.plugin = instance;
    }

    public Pilot() {
    }

    public Pilot(String name, String trail, int density, String flyMsg, String landMsg){

        this.name = name;
        this.trail = trail;
        this.density = density;
        this.flyMsg = ChatColor.translateAlternateColorCodes('&', flyMsg);
        this.landMsg = ChatColor.translateAlternateColorCodes('&', landMsg);
    }

/**
 * Setters
 */

    public void setName(String name){ this.name = name; }
    public void setTrail(String trail){ this.trail = trail; }
    public void setDensity(int density){ this.density = density; }
    public void setFlyMsg(String flyMsg){ this.flyMsg = ChatColor.translateAlternateColorCodes('&', flyMsg); }
    public void setLandMsg(String landMsg){ this.landMsg = ChatColor.translateAlternateColorCodes('&', landMsg); }

/**
 * Getters
 */

    public String getName(){ return this.name; }
    public String getTrail(){ return this.trail; }
    public int getDensity(){ return this.density; }
    public String getFlyMsg() { return flyMsg; }
    public String getLandMsg() { return landMsg; }


}
