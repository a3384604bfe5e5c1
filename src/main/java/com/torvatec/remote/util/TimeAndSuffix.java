/*
 * Immutable pair of a time text and its AM/PM suffix, empty when absent.
 */
package com.torvatec.remote.util;

public class TimeAndSuffix {

    public final String value;

    public final String suffix;

    public TimeAndSuffix(String value, String suffix) {
        super();
        this.value = value;
        this.suffix = suffix;
    }

}
