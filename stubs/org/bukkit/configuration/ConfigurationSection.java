// Stand-in for the Bukkit API (the host server's side): only what AutoRegain and the stand-in server call.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** A section of a YAML file: plain keys (no dotted paths), values and child sections. */
public class ConfigurationSection {

    private final String name;
    private final ConfigurationSection parent;
    private final Map<String, Object> values = new LinkedHashMap<>();

    protected ConfigurationSection(String name, ConfigurationSection parent) {
        this.name = name;
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public ConfigurationSection getParent() {
        return parent;
    }

    /** The keys of this section itself; AutoRegain never asks for the deep ones. */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }

    public boolean contains(String path) {
        return values.containsKey(path);
    }

    public void set(String path, Object value) {
        if (value == null) values.remove(path);
        else values.put(path, value);
    }

    public ConfigurationSection createSection(String path) {
        ConfigurationSection section = new ConfigurationSection(path, this);
        values.put(path, section);
        return section;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = values.get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path, int def) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public long getLong(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    /** Fills this section from the maps that the YAML parser gives. */
    protected void load(Map<?, ?> data) {
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (entry.getValue() instanceof Map) createSection(key).load((Map<?, ?>) entry.getValue());
            else set(key, entry.getValue());
        }
    }

    /** This section as the plain maps that the YAML writer takes. */
    protected Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            map.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
        }
        return map;
    }
}
