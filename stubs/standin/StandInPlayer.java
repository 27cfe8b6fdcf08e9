// Stand-in server (not a Minecraft server): a player who joined at the console.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final boolean op;
    private final Set<String> permissions;
    private final StandInInventory inventory = new StandInInventory(36, "container.inventory");
    Location location;
    InventoryView view;
    boolean sneaking, gliding, flying;

    StandInPlayer(StandInServer server, String name, boolean op, Set<String> permissions) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.permissions = permissions;
        this.location = new Location(server.world, 0, 64, 0, 0, 0);
    }

    @Override
    public String getName() { return name; }

    @Override
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }

    @Override
    public boolean isOp() { return op; }

    /**
     * An op holds every permission here, even those whose default is false in Bukkit.
     */
    @Override
    public boolean hasPermission(String permission) { return op || permissions.contains(permission.toLowerCase()); }

    @Override
    public void sendMessage(String message) { server.print(name + " chat " + message); }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                server.print(name + " " + position.name().toLowerCase() + " " + TextComponent.toLegacyText(components));
            }
        };
    }

    @Override
    public Location getLocation() { return location.clone(); }

    @Override
    public World getWorld() { return server.world; }

    /**
     * The velocity is only printed; it is not kept, and the location does not change.
     */
    @Override
    public void setVelocity(Vector v) { server.print(name + " velocity " + StandInServer.xyz(v.getX(), v.getY(), v.getZ())); }

    @Override
    public boolean teleport(Location to) {
        location = to.clone();
        server.print(name + " teleport " + StandInServer.xyz(to.getX(), to.getY(), to.getZ()) + " yaw " + to.getYaw() + " pitch " + to.getPitch());
        return true;
    }

    @Override
    public void playSound(Location at, Sound sound, float volume, float pitch) { server.print(name + " sound " + sound); }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        server.print(name + " effect " + effect.getType().getName() + " " + effect.getDuration() + " ticks, amplifier " + effect.getAmplifier());
        return true;
    }

    @Override
    public PlayerInventory getInventory() { return inventory; }

    @Override
    public InventoryView openInventory(Inventory open) {
        view = new InventoryView(open, this);
        server.print(name + " opens \"" + open.getTitle() + "\"");
        // Only a StandInInventory can be opened; any other Inventory throws ClassCastException.
        ItemStack[] items = ((StandInInventory) open).items;
        for (int i = 0; i < items.length; i++) if (items[i] != null) server.print("  slot " + i + ": " + items[i]);
        return view;
    }

    @Override
    public void closeInventory() {
        view = null;
        server.print(name + " closes the inventory");
    }

    /**
     * Empty here; Bukkit resends the inventory contents to the client.
     */
    @Override
    public void updateInventory() {
    }

    @Override
    public boolean isSneaking() { return sneaking; }

    @Override
    public boolean isFlying() { return flying; }
}
