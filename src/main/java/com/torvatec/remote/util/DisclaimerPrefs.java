/*
 * Stores whether the disclaimer was accepted as a single boolean in its own preferences file,
 * false until acceptDisclaimer runs.
 */
package com.torvatec.remote.util;

import android.content.Context;

public class DisclaimerPrefs {

    private static final String PREFS_NAME = "DISCLAIMER_PREFS";

    private static final String DISCLAIMER_KEY = "disclaimer";

    public static boolean isDisclaimerAccepted(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(
                DISCLAIMER_KEY, false);
    }

    public static void acceptDisclaimer(Context context) {
        // commit writes synchronously, so the flag is on disk before the call returns.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(DISCLAIMER_KEY, true).commit();
    }

}
