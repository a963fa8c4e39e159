/*
 * Unchecked exception whose message joins the region name with a reason supplied by the caller.
 */
package ru.gardera.autoRegain.exceptions;

public class RegionCreateException extends RuntimeException {

    public RegionCreateException(String regionName, String error) {
        super("Unable to create region '"+regionName+"'! "+error);
    }

}
