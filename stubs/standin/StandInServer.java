// Stand-in server (not a Minecraft server): loads the plugin as a server would, runs it from typed lines
// and prints what it does. It is also the plugin manager, the scheduler and the console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Loads the plugin from plugin.yml on the classpath, registering each command under its name and
 * aliases, builds its main class and enables it, then turns typed lines into commands, joins,
 * player actions and events. Everything printed goes to standard out and to a shared buffer that
 * run hands back piece by piece. Listeners, players and commands live in collections filled by
 * start, registerEvents and join lines. Timer tasks run on one daemon scheduler thread and are
 * cancelled on stop.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler, CommandSender {
    final StandInWorld world = new StandInWorld(this);
    private final File folder;
    private final String version = System.getProperty("server.version", "git-Spigot (MC: 1.11.2)");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, StandInPlayer> players = new HashMap<>();
    private final List<ScheduledFuture<?>> tasks = new ArrayList<>();
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, r -> {
        Thread thread = new Thread(r, "Scheduler");
        thread.setDaemon(true);
        return thread;
    });
    private final StringBuilder output = new StringBuilder();
    private int read;
    public JavaPlugin plugin;

    public StandInServer(File folder) { this.folder = folder; }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) server.run(line);
        server.stop();
    }

    //plugin.yml from the classpath, the main class made, its server, description and folder set, then onEnable
    public void start() throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand((String) e.getValue().get("usage"));
            commands.put(e.getKey(), command);
            for (Object alias : (List<?>) e.getValue().getOrDefault("aliases", new ArrayList<>())) commands.put(alias.toString(), command);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins" + File.separator + description.getName()));
        Bukkit.setServer(this);
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
        cancelAllTasks();
        executor.shutdownNow();
    }

    //runs typed lines and gives what was printed since the last run (tasks print in between);
    //an exception is printed and the server goes on
    public String run(String... lines) {
        for (String line : lines) {
            try {
                line(line);
            } catch (Exception e) {
                exception(e);
            }
        }
        synchronized (output) {
            String printed = output.substring(read);
            read = output.length();
            return printed;
        }
    }

    private void line(String line) {
        String[] w = line.trim().split(" +");
        if (w[0].startsWith("/")) {
            command(this, w, 0);
            return;
        }
        if (w[0].equals("join")) {
            boolean op = w.length > 2 && w[2].equals("op");
            Set<String> permissions = new HashSet<>();
            for (int i = op ? 3 : 2; i < w.length; i++) permissions.add(w[i].toLowerCase());
            StandInPlayer player = new StandInPlayer(this, w[1], op, permissions);
            players.put(w[1], player);
            print(w[1] + " joined");
            callEvent(new PlayerJoinEvent(player));
            return;
        }
        StandInPlayer p = players.get(w[0]);
        switch (w[1]) {
            case "tab":
                String[] args = Arrays.copyOfRange(w, 3, w.length + (line.endsWith(" ") ? 1 : 0));
                if (line.endsWith(" ")) args[args.length - 1] = "";
                List<String> found = commands.get(w[2].substring(1)).tabComplete(p, w[2].substring(1), args);
                print(p.getName() + " tab " + found);
                break;
            case "sneak":
                callEvent(new PlayerToggleSneakEvent(p));
                p.sneaking = !p.sneaking;
                break;
            case "glide":
                p.gliding = !p.gliding;
                callEvent(new EntityToggleGlideEvent(p, p.gliding));
                break;
            case "fly":
                p.flying = !p.flying;
                break;
            case "look":
                p.location.setPitch(Float.parseFloat(w[2]));
                if (w.length > 3) p.location.setYaw(Float.parseFloat(w[3]));
                break;
            case "move":
                p.location = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), p.location.getYaw(), p.location.getPitch());
                callEvent(new PlayerMoveEvent(p));
                break;
            case "right":
            case "left":
                callEvent(new PlayerInteractEvent(p, w[1].equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
                break;
            case "click":
                int slot = Integer.parseInt(w[2]);
                callEvent(new InventoryClickEvent(p.view, slot, ((StandInInventory) p.view.getTopInventory()).items[slot]));
                break;
            case "inv":
                print(p.getName() + " chestplate " + p.getInventory().getChestplate());
                ItemStack[] items = ((StandInInventory) p.getInventory()).items;
                for (int i = 0; i < items.length; i++) if (items[i] != null) print("  slot " + i + ": " + items[i]);
                break;
            default:
                command(p, w, 1);
        }
    }

    private void command(CommandSender sender, String[] w, int at) {
        String label = w[at].substring(1);
        if (commands.containsKey(label)) commands.get(label).execute(sender, label, Arrays.copyOfRange(w, at + 1, w.length));
        else print("Unknown command: " + label);
    }

    //to each @EventHandler method of a registered listener whose parameter fits
    private void callEvent(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Every matching handler runs in registration order, ignoring the priority and
                // ignoreCancelled that Bukkit honours.
                if (!method.isAnnotationPresent(EventHandler.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.invoke(listener, event);
                } catch (InvocationTargetException e) {
                    exception(e.getCause());
                } catch (IllegalAccessException e) {
                    exception(e);
                }
            }
        }
    }

    void print(String line) {
        synchronized (output) {
            output.append(line).append('\n');
        }
        System.out.println(line);
    }

    private void exception(Throwable e) {
        print("exception " + e);
        e.printStackTrace();
    }

    static String xyz(double x, double y, double z) {
        return String.format(Locale.ROOT, "%.2f %.2f %.2f", x, y, z);
    }

    @Override
    public String getVersion() { return version; }

    @Override
    public PluginManager getPluginManager() { return this; }

    @Override
    public BukkitScheduler getScheduler() { return this; }

    @Override
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

    /**
     * The owner is dropped, where Bukkit's inventory gives it back from getHolder.
     */
    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new StandInInventory(size, title); }

    /**
     * The plugin argument is ignored, where Bukkit throws if that plugin is not enabled.
     */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    //a tick is 50 ms
    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        // All timer tasks share one daemon thread, where Bukkit runs asynchronous tasks on a pool,
        // so here one slow task holds back the others.
        ScheduledFuture<?> future = executor.scheduleAtFixedRate(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                exception(e);
            }
        }, delay * 50, period * 50, TimeUnit.MILLISECONDS);
        synchronized (tasks) {
            tasks.add(future);
        }
        return () -> future.cancel(false);
    }

    private void cancelAllTasks() {
        synchronized (tasks) {
            for (ScheduledFuture<?> task : tasks) task.cancel(false);
            tasks.clear();
        }
    }

    //the console
    @Override
    public void sendMessage(String message) { print("console " + message); }

    @Override
    public boolean hasPermission(String name) { return true; }

    @Override
    public boolean isOp() { return true; }
}
