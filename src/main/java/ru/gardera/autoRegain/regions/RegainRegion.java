/*
 * Holds one self-restoring area: a WorldEdit clipboard snapshot, the world to paste it into, and a
 * timer. A region is built either from a YAML section plus its .arr schematic file, or by the
 * creation constructor. A created region needs one call to firstSave, which writes the schematic
 * and binds the section that save later updates. tryRegain pastes the snapshot back once the
 * period has passed, and updateLastRegain then moves the timer forward by a fixed step or from the
 * current time. The bounds checks and the info text all derive the box from the clipboard's origin
 * and size.
 */
package ru.gardera.autoRegain.regions;

import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.LocalWorld;
import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.bukkit.BukkitUtil;
import com.sk89q.worldedit.schematic.SchematicFormat;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;

import ru.gardera.autoRegain.exceptions.RegionLoadException;
import ru.gardera.autoRegain.exceptions.RegionRemoveException;
import ru.gardera.autoRegain.exceptions.RegionSaveException;
import ru.gardera.autoRegain.utils.TimeFormatter;

public class RegainRegion {

    /**
     * Section holding this region's settings. It is null for a region from the second constructor
     * until firstSave sets it, so save and clear must come after firstSave.
     */
    private ConfigurationSection storageSection;
    private CuboidClipboard region;
    private String regionName;
    private LocalWorld world;
    /**
     * Period between regains, in milliseconds; lastRegainTime is a millisecond timestamp on the
     * same clock as System.currentTimeMillis.
     */
    private long regainFrequency;
    private long lastRegainTime;
    /**
     * When true, regains keep a fixed grid counted from lastRegainTime; when false, the next
     * period starts from the actual paste time.
     */
    private boolean hardRegainTime;

    /**
     * The section's name is the region name, and the schematic is read from <name>.arr in the
     * storage directory.
     */
    public RegainRegion(RegionStorage storage, ConfigurationSection yamlData) {
        // проверка наличия всех данных
        if (yamlData.getName().isEmpty() || !yamlData.contains("regainFrequency") ||
                !yamlData.contains("lastRegainTime") || !yamlData.contains("hardRegainTime") ||
                !yamlData.contains("world")){
            // All four keys must be present; old files without hardRegainTime get it added by
            // RegionStorage's upgrade step before reaching here.
            throw new RegionLoadException(yamlData.getName(), "Broken RegionData file!");
        }
        this.storageSection = yamlData;
        this.regionName = yamlData.getName();
        this.world = BukkitUtil.getLocalWorld(Bukkit.getWorld(yamlData.getString("world")));
        this.regainFrequency = yamlData.getLong("regainFrequency");
        this.lastRegainTime = yamlData.getLong("lastRegainTime");
        this.hardRegainTime = yamlData.getBoolean("hardRegainTime");
        File schematic = new File(storage.getStoragePath(), regionName+".arr");
        if (!schematic.exists()){
            throw new RegionLoadException(regionName, "Region file not found!");
        }
        try {
            // Load and firstSave both use the mcedit format, so the two must stay matched.
            this.region = SchematicFormat.getFormat("mcedit").load(schematic);
        } catch (Exception e){
            throw new RegionLoadException(regionName, e.getMessage());
        }
    }

    /**
     * Builds an unsaved region; timeStart becomes lastRegainTime, so the first paste happens once
     * the clock passes timeStart + regainFrequency.
     */
    public RegainRegion(CuboidClipboard region, LocalWorld world, String regionName,
                        long regainFrequency, long timeStart, boolean hardRegainTime){
        this.region = region;
        this.regionName = regionName;
        this.world = world;
        this.regainFrequency = regainFrequency;
        this.lastRegainTime = timeStart;
        this.hardRegainTime = hardRegainTime;
    }

    /**
     * Only the timestamp is written back, since firstSave writes the other settings once. This
     * changes the in-memory section only; RegionStorage.save writes the file.
     */
    public void save() {
        storageSection.set("lastRegainTime", lastRegainTime);
    }

    public void firstSave(RegionStorage storage, ConfigurationSection dataSection) {
        // The section must be named after the region, so the load constructor later finds the
        // schematic under the same name.
        if(!dataSection.getName().equals(regionName))
            throw new RegionSaveException(regionName, "Broken ConfigurationSection!");
        File schematic = new File(storage.getStoragePath(), regionName+".arr");
        try{
            // The result of createNewFile is not checked, so an existing file is not treated as an
            // error.
            schematic.createNewFile();
            SchematicFormat.getFormat("mcedit").save(region, schematic);
        } catch (Exception e){
            throw new RegionSaveException(regionName, e.getMessage());
        }
        dataSection.set("world", world.getName());
        dataSection.set("regainFrequency", regainFrequency);
        dataSection.set("hardRegainTime", hardRegainTime);
        // The section is bound before save() so that lastRegainTime is written into it as well.
        this.storageSection = dataSection;
        save();
    }

    public void clear(RegionStorage storage){
        // Setting the key to null deletes this region's entry from the parent configuration; the
        // YAML entry goes before the file.
        storageSection.getParent().set(regionName, null);
        File schematic = new File(storage.getStoragePath(), regionName+".arr");
        // A missing file counts as removed; only a failed delete throws, and by then the YAML
        // entry is already gone.
        if (schematic.exists() && !schematic.delete()){
            throw new RegionRemoveException(regionName);
        }
    }

    public boolean tryRegain() {
        // The comparison is strict: with lastRegainTime 1000 and frequency 600000, the paste
        // happens only once the clock reads 601001 or more.
        if (System.currentTimeMillis()>(lastRegainTime+regainFrequency)){
            forceRegain();
            return true;
        }
        return false;
    }

    public void forceRegain() {
        try {
            // A limit of -1 lets the edit session change any number of blocks. The snapshot is
            // pasted at its stored origin, and true skips its air blocks.
            region.paste(new EditSession(world, -1), region.getOrigin(), true);
        } catch (MaxChangedBlocksException e) {
            e.printStackTrace();
        }
        // The timer moves forward even if the paste threw, so a failure is not retried until the
        // next period.
        updateLastRegain();
    }

    /**
     * Example with lastRegainTime 0 and frequency 60000, pasted late at 65000. Hard mode sets
     * 60000, so the next paste is due after 120000; soft mode sets 65000, due after 125000. In
     * hard mode, after many missed periods each later check pastes again until the timestamp
     * catches up.
     */
    private void updateLastRegain() {
        if (hardRegainTime)
            lastRegainTime+=regainFrequency;
        else
            lastRegainTime = System.currentTimeMillis();
    }

    /**
     * Tests overlap of inclusive boxes, where each max is origin + size - 1. Boxes intersect only
     * when their ranges overlap on all three axes, e.g. X 0..9 and 9..12 share x=9 and count.
     * Worlds are not compared.
     */
    public boolean isIntersectsWith(CuboidClipboard region){
        int sMinX = this.region.getOrigin().getBlockX(), sMinY = this.region.getOrigin().getBlockY(),
                sMinZ = this.region.getOrigin().getBlockZ(), sMaxX = sMinX + this.region.getSize().getBlockX()-1,
                sMaxY = sMinY + this.region.getSize().getBlockY()-1, sMaxZ = sMinZ + this.region.getSize().getBlockZ()-1;
        int nMinX = region.getOrigin().getBlockX(), nMinY = region.getOrigin().getBlockY(),
                nMinZ = region.getOrigin().getBlockZ(), nMaxX = nMinX + region.getSize().getBlockX()-1,
                nMaxY = nMinY + region.getSize().getBlockY()-1, nMaxZ = nMinZ + region.getSize().getBlockZ()-1;
        if (sMinX<=nMaxX && nMinX<=sMaxX &&
                sMinY<=nMaxY && nMinY<=sMaxY &&
                sMinZ<=nMaxZ && nMinZ<=sMaxZ){
            return true;
        }
        return false;
    }

    /**
     * Compares world names first, then checks the block coordinates against the inclusive box.
     */
    public boolean isInRegion(Location location){
        if (!location.getWorld().getName().equals(world.getName())) return false;
        int x = location.getBlockX(), y = location.getBlockY(), z = location.getBlockZ();
        int sMinX = this.region.getOrigin().getBlockX(), sMinY = this.region.getOrigin().getBlockY(),
                sMinZ = this.region.getOrigin().getBlockZ(), sMaxX = sMinX + this.region.getSize().getBlockX()-1,
                sMaxY = sMinY + this.region.getSize().getBlockY()-1, sMaxZ = sMinZ + this.region.getSize().getBlockZ()-1;
        if (sMinX<=x && x<=sMaxX && sMinY<=y && y<=sMaxY && sMinZ<=z && z<=sMaxZ) return true;
        return false;
    }

    public String getName() {
        return regionName;
    }

    @Override
    public String toString(){
        int minX = region.getOrigin().getBlockX(), minY = region.getOrigin().getBlockY(),
                minZ = region.getOrigin().getBlockZ(), maxX = minX + region.getSize().getBlockX()-1,
                maxY = minY + region.getSize().getBlockY()-1, maxZ = minZ + region.getSize().getBlockZ()-1;
        // Gives "name (minX,minY,minZ):(maxX,maxY,maxZ)", e.g. "spawn (0,60,0):(9,69,9)" for a
        // 10-block cube at 0,60,0.
        return regionName+" ("+minX+","+minY+","+minZ+"):("+maxX+","+maxY+","+maxZ+")";
    }

    /**
     * Returns three colored chat lines: bounds, period and time since lastRegainTime. In hard mode
     * that timestamp is the scheduled time, not the real paste time. Before the first regain, a
     * future timeStart makes the elapsed value negative.
     */
    public String[] info(){
        return new String[] {
                ChatColor.DARK_GREEN+"Region "+ChatColor.GOLD+this.toString(),
                ChatColor.DARK_GREEN+"Regains every "+ChatColor.GOLD+ TimeFormatter.millisToString(regainFrequency),
                ChatColor.DARK_GREEN+"Last regain "+ChatColor.GOLD+TimeFormatter.millisToString(System.currentTimeMillis()-lastRegainTime)+
                        ChatColor.DARK_GREEN+" ago"};
    }

}
