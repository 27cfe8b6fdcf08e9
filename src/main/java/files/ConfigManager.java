/*
 * Renames keys in the plugin's main configuration while keeping their values: each replace method
 * reads the old key with a typed getter, removes it and writes the value under the new key. All
 * changes happen in memory on the configuration object captured at construction; nothing here
 * saves to disk. An absent old key leaves the configuration untouched.
 */
package files;

import java.util.List;

import me.vellavan.elytra_effects.Main;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {

    Main plugin;
    /**
     * Fetched once in the constructor, so every method works on that same object.
     */
    FileConfiguration config;

    public ConfigManager(Main instance) {
        this.plugin = instance;
        this.config = plugin.getConfig();

    }

    public void replaceStringValue(String oldName, String newName) {
        // The value is read before deleteNode so it survives the removal; if both names are the
        // same, it is written back and the key remains.
        if (config.contains(oldName)) {
            String value = config.getString(oldName);
            deleteNode(oldName);
            config.set(newName, value);

        }

    }

    public void replaceBooleanValue(String oldName, String newName) {
        if (config.contains(oldName)) {
            boolean value = config.getBoolean(oldName);
            deleteNode(oldName);
            config.set(newName, value);
        }
    }

    public void replaceIntegerValue(String oldName, String newName) {
        if (config.contains(oldName)) {
            int value = config.getInt(oldName);
            deleteNode(oldName);
            config.set(newName, value);
        }
    }

    public void replaceDoubleValue(String oldName, String newName) {
        if (config.contains(oldName)) {
            double value = config.getDouble(oldName);
            deleteNode(oldName);
            config.set(newName, value);
        }
    }

    /**
     * dataType is matched case-insensitively against string, integer or int, double, boolean and
     * float; the list is copied first and the old key deleted afterwards. Any other dataType
     * copies nothing, yet the old key is still deleted.
     */
    public void replaceListValue(String oldName, String newName, String dataType) {
        if (config.contains(oldName)) {
            switch (dataType.toLowerCase()) {
                case "string": {
                    List<String> strValue = config.getStringList(oldName);
                    config.set(newName, strValue);
                    break;
                }
                case "integer":
                case "int": {
                    List<Integer> intValue = config.getIntegerList(oldName);
                    config.set(newName, intValue);
                    break;
                }
                case "double": {
                    List<Double> doubleValue = config.getDoubleList(oldName);
                    config.set(newName, doubleValue);
                    break;
                }
                case "boolean": {
                    List<Boolean> boolValue = config.getBooleanList(oldName);
                    config.set(newName, boolValue);
                    break;
                }
                case "float": {
                    List<Float> floatValue = config.getFloatList(oldName);
                    config.set(newName, floatValue);
                    break;
                }
            }
            deleteNode(oldName);
        }
    }

    public void deleteNode(String node) {
        if (config.contains(node)) {
            // Setting a path to null removes it from a Bukkit configuration, along with any nested
            // keys below it.
            config.set(node, null);
        }
    }
}
