/*
 * Unchecked exception raised when a stored region cannot be read; the reason is prefixed with the
 * region's name.
 */
package ru.gardera.autoRegain.exceptions;

public class RegionLoadException extends RuntimeException {

    public RegionLoadException(String regionName, String error){
        super("Unable to load region '"+regionName+"'! "+error);
    }

}
