/*
 * Unchecked exception raised when a new region's schematic or data section cannot be written.
 */
package ru.gardera.autoRegain.exceptions;

public class RegionSaveException extends RuntimeException {

    public RegionSaveException(String regionName, String error){
        super("Unable to save region '"+regionName+"'! "+error);
    }

}
