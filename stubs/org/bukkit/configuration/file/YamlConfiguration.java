// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit.configuration.file;

import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    @Override
    @SuppressWarnings("unchecked")
    public void load(Reader reader) {
        Object root = new Yaml().load(reader);
        // A non-map top level loads empty here, where Bukkit throws InvalidConfigurationException.
        map = root instanceof Map ? (Map<String, Object>) root : new LinkedHashMap<String, Object>();
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(values());
    }
}
