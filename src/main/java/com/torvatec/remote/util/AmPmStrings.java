/*
 * Holds the default locale's AM and PM markers, read once at class load.
 */
package com.torvatec.remote.util;

import java.text.DateFormatSymbols;

public final class AmPmStrings {

    public static final String amString = new DateFormatSymbols().getAmPmStrings()[0];
    public static final String pmString = new DateFormatSymbols().getAmPmStrings()[1];
}
