// Stand-in for the Bukkit API (the host server's side): only what AutoRegain and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {

    private YamlConfiguration() {
        super("", null);
    }

    /**
     * A missing or unreadable file throws UncheckedIOException in this stub, whereas Bukkit logs
     * the error and returns an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        try (Reader reader = new FileReader(file)) {
            Map<?, ?> data = new Yaml().load(reader);
            if (data != null) configuration.load(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return configuration;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file)) {
            new Yaml(options).dump(toMap(), writer);
        }
    }
}
