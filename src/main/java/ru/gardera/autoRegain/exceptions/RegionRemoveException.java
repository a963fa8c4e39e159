/*
 * Unchecked exception raised when a region's schematic file cannot be deleted; its message gives
 * the fixed path to delete by hand.
 */
package ru.gardera.autoRegain.exceptions;

public class RegionRemoveException extends RuntimeException {

    public RegionRemoveException(String regionName) {
        super("Unable to remove region file 'plugins/autoRegain/regions/"+regionName+".arr'! Please remove it manually");
    }

}
