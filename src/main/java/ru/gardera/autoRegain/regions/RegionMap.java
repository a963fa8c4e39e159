/*
 * Map of regions keyed by the hash of the lower-cased name, so "Spawn" and "spawn" address the
 * same slot.
 */
package ru.gardera.autoRegain.regions;

import java.util.HashMap;

public class RegionMap extends HashMap<Integer, RegainRegion> {

    public void put(String key, RegainRegion value) {
        super.put(key.toLowerCase().hashCode(), value);
    }

    public RegainRegion get(String key) {
        return super.get(key.toLowerCase().hashCode());
    }

    public RegainRegion remove(String key) {
        return super.remove(key.toLowerCase().hashCode());
    }

    /**
     * Goes through get, so a key mapped to null counts as absent.
     */
    public boolean containsKey(String key) {
        return get(key) != null;
    }
}
