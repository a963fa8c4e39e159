/*
 * Runs one shared task on the server's main thread every 1200 ticks. Each run advances through the
 * regions and stops at the first one whose tryRegain returns true, so the next run resumes after
 * it. At the end of a pass, the run ends and the following run starts over.
 */
package ru.gardera.autoRegain.tasks;

import org.bukkit.Bukkit;

import ru.gardera.autoRegain.AutoRegain;
import ru.gardera.autoRegain.regions.RegainRegion;

public class RegainTask implements Runnable{
    private static RegainTask task = new RegainTask();
    private RepeatIterator<RegainRegion> regionIterator;
    
    public static RegainTask get() {
        return task;
    }
    
    public static void start(AutoRegain plugin) {
        Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, task, 1200L, 1200L);
    }
    
    /**
     * Must be called before the scheduled run first fires, because run reads regionIterator
     * without a null check.
     */
    public void setIterator(Iterable<RegainRegion> iterable) {
        regionIterator = new RepeatIterator<RegainRegion>(iterable);
    }
    
    @Override
    public void run() {
        RegainRegion region;
        // Step through the regions until one regains or the pass is over
        while((region=regionIterator.next())!=null)
            if (region.tryRegain()) break;
    }
    
}
