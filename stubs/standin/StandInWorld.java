// Stand-in server (not a Minecraft server): a flat world whose ground is below y 64.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;

public class StandInWorld implements World {
    private final StandInServer server;

    StandInWorld(StandInServer server) { this.server = server; }

    @Override
    public Block getBlockAt(Location location) {
        double y = location.getY();
        return () -> y < 64 ? Material.GRASS : Material.AIR;
    }

    @Override
    public void spawnParticle(Particle particle, double x, double y, double z, int count) {
        server.print("world particle " + particle + " x" + count + " at " + StandInServer.xyz(x, y, z));
    }

    @Override
    public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        // The offsets and extra are ignored, so the particles print at the exact point without the
        // spread Bukkit applies.
        spawnParticle(particle, x, y, z, count);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("world sound " + sound + " at " + StandInServer.xyz(location.getX(), location.getY(), location.getZ()));
    }
}
