/*
 * Plugin entry point that builds every helper, picks the action bar sender for the server version,
 * prepares the config and data files, and registers the listeners and the elytraeffects command.
 * onEnable depends on its order: loadInstances comes first, since each later step uses the objects
 * it creates, then the files, then the config readers, then the saved pilots. onDisable writes the
 * pilots back only when the pilot map holds any.
 */
package me.vellavan.elytra_effects;

import actionbar.Actionbar;
import actionbar.HotbarMessage1_10;
import actionbar.HotbarMessage1_11;
import actionbar.HotbarMessage1_9;

import commands.ElytraCommands;

import files.ConfigInitialization;
import files.ConfigManager;
import files.LanguageFiles;
import files.SaveFiles;

import guis.GUI;
import guis.GUIListener;
import guis.ToolListener;

import java.io.File;

import bellato.LaunchListener;

import miscellaneous.PluginMethods;
import miscellaneous.UpdateMessage;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import ixlalia.PilotListener;

public class Main extends JavaPlugin {

    public boolean newerVersion;
    public GUI gui;
    public PluginMethods m;
    public ElytraCommands cmd;
    /**
     * Set only by versionInitializer, so it stays null on a server whose version string contains
     * none of 1.9, 1.10 or 1.11.
     */
    public Actionbar actionbar;
    public UpdateMessage updateMsg;
    public GUIListener guiListener;
    public PilotListener pilotListener;
    public ToolListener toolListener;
    public LaunchListener launchListener;

    public ConfigManager CM;
    public ConfigInitialization configs;
    public SaveFiles files;
    public LanguageFiles langFile;

    //config files
    public File messagesf;
    public File pilotsf;
    public File trailsGUIf;

    public YamlConfiguration trailsGUI;

    @Override
    public void onEnable(){
        this.loadInstances();
        this.versionInitializer();
        // Sets the config defaults, the language and the data files before the config readers
        // below run.
        this.registerFiles();
        this.configs.configInit();
        configs.messagesInit();
        configs.particlesInit();
        configs.trailsGUIInit();
        files.readPilots();

        getServer().getPluginManager().registerEvents(this.updateMsg, this);
        getServer().getPluginManager().registerEvents(this.launchListener, this);
        getServer().getPluginManager().registerEvents(this.guiListener, this);
        getServer().getPluginManager().registerEvents(this.toolListener, this);
        getServer().getPluginManager().registerEvents(this.pilotListener, this);
        getCommand("elytraeffects").setExecutor(this.cmd);

        this.updateMsg.updateChecker();
    }

    @Override
    public void onDisable(){
        if(!pilotListener.pilots.isEmpty())
            files.writePilots();
    }

    private void registerFiles(){

        // Default keys missing from config.yml are copied in and the old keys are migrated, and
        // both changes are written by the single saveConfig call.
        getConfig().options().copyDefaults(true);
        temporaryEdits();
        saveConfig();

        this.langFile.langDirCreate();
        this.langFile.languageSet(this.getConfig().getString("Language"));

        this.trailsGUIf = new File(getDataFolder(), "trailsGUI.yml");
        this.trailsGUI = new YamlConfiguration();
        // The bundled trailsGUI.yml is copied only when no file exists, so a user's edited copy is
        // kept; mkdirs first creates the data folder.
        if(!this.trailsGUIf.exists()){
            this.trailsGUIf.getParentFile().mkdirs();
            saveResource("trailsGUI.yml", false);
        }

        // A load failure is only printed, leaving trailsGUI as an empty configuration.
        try {this.trailsGUI.load(this.trailsGUIf);}catch(Exception e) { e.printStackTrace(); }

        this.pilotsf = new File(getDataFolder()+File.separator+"pilots.json");
        // Only the folder is created here; pilots.json itself is not.
        if(!this.pilotsf.exists()){this.pilotsf.getParentFile().mkdirs();}

        this.deleteOldMsgOnUpdate();
    }

    public void versionInitializer(){

        String version = this.getServer().getVersion();

        // Matches by substring of the server version text, and the first match wins.
        if(version.contains("1.9")) {
            this.actionbar = new HotbarMessage1_9(this);
            System.out.println("[ElytraEffects] Detected version: 1.9*");
        }else if(version.contains("1.10")) {
            this.actionbar = new HotbarMessage1_10(this);
            System.out.println("[ElytraEffects] Detected version: 1.10*");
        }else if(version.contains("1.11")) {
            this.actionbar = new HotbarMessage1_11(this);
            System.out.println("[ElytraEffects] Detected version: 1.11*");
        }

    }

    //Temporary edits to the config (migrates old config keys)
    public void temporaryEdits(){

        this.CM.deleteNode("List with particles");
        this.CM.replaceStringValue("Particle for flying", "Default particle for flying");
        this.CM.replaceStringValue("Particle for landing", "Default particle for landing");

    }

    //updates the value of Version in the config file and deletes the pilots.json file
    public void deletePilotsOnUpdate(){

        // The plugin.yml version must parse as a double, or parseDouble throws
        // NumberFormatException. With Version 2.0 in the config and 2.1 in plugin.yml, Version
        // becomes 2.1 and is saved, and pilots.json is deleted; on the next start the two match
        // and nothing happens.
        if (getConfig().getDouble("Version") != Double.parseDouble(getDescription().getVersion())) {

            double version = Double.parseDouble(getDescription().getVersion());
            getConfig().set("Version", version);
            saveConfig();
            System.out.println("Successfully updated!");

            if(this.pilotsf.exists()) {
                // delete returns false when the file could not be removed, and that result is only
                // printed.
                boolean f = this.pilotsf.delete();
                System.out.println("File deleted: " + f);
            }
        }
    }

    //updates the value of Version in the config file and renames the old messages.yml file
    public void deleteOldMsgOnUpdate(){

        this.messagesf = new File(getDataFolder(), "messages.yml");

        // Uses the same version check as deletePilotsOnUpdate; whichever of the two runs first
        // saves the new Version, so the other then sees no change.
        if (getConfig().getDouble("Version") != Double.parseDouble(getDescription().getVersion())) {

            double version = Double.parseDouble(getDescription().getVersion());
            getConfig().set("Version", version);
            saveConfig();
            System.out.println("Successfully updated!");

            if(this.messagesf.exists()) {
                // The old messages stay on disk under the new name, and renameTo reports false on
                // failure.
                boolean f = this.messagesf.renameTo(new File(getDataFolder(), "messages(old-now using the lang system-delete it).yml"));
                System.out.println("File renamed: " + f);
            }
        }
    }

    public void loadInstances(){

        this.gui = new GUI(this);
        this.m = new PluginMethods(this);
        this.cmd = new ElytraCommands(this);
        this.updateMsg = new UpdateMessage(this);
        this.guiListener = new GUIListener(this);
        this.pilotListener = new PilotListener(this);
        this.toolListener = new ToolListener(this);
        this.launchListener = new LaunchListener(this);
        // CM is created here, before registerFiles calls temporaryEdits, which uses it.
        this.CM = new ConfigManager(this);
        this.configs = new ConfigInitialization(this);
        this.files = new SaveFiles(this);
        this.langFile = new LanguageFiles(this);
    }
}
