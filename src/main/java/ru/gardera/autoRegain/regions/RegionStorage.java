/*
 * Owns one directory holding regionData.yml, one .arr schematic per region, and the map of loaded
 * regions. The constructor creates missing files, upgrades old data and builds a RegainRegion from
 * each top-level section. It then adds itself to a static list and hands the region collection to
 * RegainTask. Creating and removing regions change both the YAML tree and the map. YAML changes
 * reach disk only through save or the static saveAll, which saves every registered storage.
 */
package ru.gardera.autoRegain.regions;

import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.LocalWorld;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

import ru.gardera.autoRegain.AutoRegain;
import ru.gardera.autoRegain.exceptions.RegionCreateException;
import ru.gardera.autoRegain.tasks.RegainTask;

public class RegionStorage {

    /**
     * Saves every storage constructed so far; the list is only ever added to.
     */
    public static void saveAll(){
        for (RegionStorage storage:storages){
            storage.save();
        }
    }

    private static List<RegionStorage> storages = new ArrayList<>();

    /**
     * Current data layout version; a file with any other version is passed to updateStorage.
     */
    private static final int STORAGE_VERSION = 1;
    private File path;
    private File storageFile;
    private YamlConfiguration yamlData;
    private RegionMap regions = new RegionMap();

    public RegionStorage(String path){
        this.path = new File(path);
        if (!this.path.exists()) this.path.mkdirs();
        this.storageFile = new File(path, "regionData.yml");
        // If the file cannot be created, the error is only printed and loading goes on.
        if (!this.storageFile.exists()) try {
            this.storageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.yamlData = YamlConfiguration.loadConfiguration(storageFile);
        // A missing version key reads as 0, so a new empty file is upgraded too and gets version
        // 1.
        int version = yamlData.getInt("version", 0);
        if (version!=STORAGE_VERSION)
            updateStorage(version);
        // Only section-valued top-level keys are regions; scalar keys such as version fail the
        // null check and are skipped.
        Set<String> keys = yamlData.getKeys(false);
        for (String key:keys){
            ConfigurationSection data = yamlData.getConfigurationSection(key);
            if (data==null) continue;
            AutoRegain.getInstance().getLogger().info(key);
            // A broken entry throws RegionLoadException out of this constructor, so the storage is
            // never registered.
            RegainRegion region = new RegainRegion(this, data);
            regions.put(region.getName(), region);
        }
        storages.add(this);
        // Points the task at this storage's regions once the map is filled; createRegion repeats
        // this after each addition.
        RegainTask.get().setIterator(regions.values());
    }

    public void createRegion(CuboidClipboard region, LocalWorld world, String regionName,
                             long regainFrequency, long timeFirstRegain, boolean hardRegainTime){
        // The check is case-insensitive because RegionMap lower-cases names.
        if (hasRegion(regionName))
            throw new RegionCreateException(regionName, "Region already exists!");
        RegainRegion newRegion = new RegainRegion(region, world, regionName, regainFrequency,
                timeFirstRegain,hardRegainTime);
        // Writes the schematic and fills the new section before the region enters the map; if
        // firstSave throws, the map is left unchanged.
        newRegion.firstSave(this, yamlData.createSection(regionName));
        regions.put(regionName, newRegion);
        RegainTask.get().setIterator(regions.values());
    }

    /**
     * Copies each region's timestamp into its section, then writes the YAML file; IO errors are
     * only printed.
     */
    public void save(){
        for (RegainRegion region:regions.values()){
            region.save();
        }
        try {
            yamlData.save(storageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public File getStoragePath(){
        return path;
    }

    public boolean hasRegion(String regionName){
        return regions.containsKey(regionName);
    }

    public RegainRegion getRegion(String regionName){
        return regions.get(regionName);
    }

    public Collection<RegainRegion> getRegisteredRegions(){
        return regions.values();
    }

    /**
     * Unknown names are ignored; clear removes both the YAML section and the schematic file.
     */
    public void removeRegion(String regionName) {
        RegainRegion region = regions.remove(regionName);
        if (region!=null)
            region.clear(this);
    }

    private void updateStorage(int fromVersion){
        // Only version 0 has an upgrade step; any other mismatched version is loaded as it is.
        switch (fromVersion){
            case 0: update0To1(); break;
        }
    }

    /**
     * Adds hardRegainTime false to old entries, giving them the restart-from-paste behaviour;
     * without the key the load constructor would reject them.
     */
    private void update0To1(){
        Set<String> keys = yamlData.getKeys(false);
        for (String key:keys){
            ConfigurationSection data = yamlData.getConfigurationSection(key);
            if (data==null) continue;
            if (!data.contains("hardRegainTime")){
                data.set("hardRegainTime", false);
            }
        }
        // The version is set in memory only and reaches disk with the next save.
        yamlData.set("version", 1);
    }
}
