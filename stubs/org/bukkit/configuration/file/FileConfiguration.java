// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

//values under dotted paths (Items.Item1.Name), falling back to the defaults
public abstract class FileConfiguration {
    protected Map<String, Object> map = new LinkedHashMap<>();
    private FileConfiguration defaults;
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfigurationOptions options() { return options; }

    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

    public Object get(String path) {
        Object node = map;
        for (String key : path.split("\\.")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node == null && defaults != null ? defaults.get(path) : node;
    }

    public boolean contains(String path) { return get(path) != null; }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }

    public double getDouble(String path) { return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0; }

    /**
     * Every element becomes a string here, maps and null included; Bukkit keeps only strings and
     * primitive wrappers.
     */
    public List<String> getStringList(String path) { return list(path, String::valueOf); }

    /**
     * An element that is not a number throws ClassCastException here; Bukkit parses numeric
     * strings and skips other elements, as it does for the double and float lists.
     */
    public List<Integer> getIntegerList(String path) { return list(path, o -> ((Number) o).intValue()); }

    public List<Double> getDoubleList(String path) { return list(path, o -> ((Number) o).doubleValue()); }

    public List<Float> getFloatList(String path) { return list(path, o -> ((Number) o).floatValue()); }

    /**
     * A non-Boolean element throws here; Bukkit also accepts the strings true and false.
     */
    public List<Boolean> getBooleanList(String path) { return list(path, o -> (Boolean) o); }

    private <T> List<T> list(String path, Function<Object, T> convert) {
        List<T> result = new ArrayList<>();
        if (get(path) instanceof List) for (Object o : (List<?>) get(path)) result.add(convert.apply(o));
        return result;
    }

    //null removes the path
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> node = map;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) node.put(keys[i], new LinkedHashMap<String, Object>());
            node = (Map<String, Object>) node.get(keys[i]);
        }
        if (value == null) node.remove(keys[keys.length - 1]);
        else node.put(keys[keys.length - 1], value);
    }

    public void load(File file) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            load(reader);
        }
    }

    public abstract void load(Reader reader);

    public void save(File file) throws IOException {
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    public abstract String saveToString();

    //what save writes: with copyDefaults, the defaults that are not set too
    protected Map<String, Object> values() {
        return options.copyDefaults && defaults != null ? merge(defaults.map, map) : map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> under, Map<String, Object> over) {
        Map<String, Object> result = new LinkedHashMap<>(under);
        for (Map.Entry<String, Object> e : over.entrySet()) {
            Object below = under.get(e.getKey());
            result.put(e.getKey(), below instanceof Map && e.getValue() instanceof Map ? merge((Map<String, Object>) below, (Map<String, Object>) e.getValue()) : e.getValue());
        }
        return result;
    }
}
