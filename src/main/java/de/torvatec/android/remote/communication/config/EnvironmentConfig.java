package de.torvatec.android.remote.communication.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Gives the one server environment of the app; it is built from the settings in res/values/server.xml
 * the first time it is asked for.
 */
public abstract class EnvironmentConfig {

    private static BuildEnvironment environment;

    /**
     * Synchronized, so concurrent first calls build one instance. The field is set only after
     * initialize returns, and only the first caller's context is used.
     */
    public static synchronized BuildEnvironment getEnvironment(Context context) {
        if (environment == null) {
            BuildEnvironment created = new BuildEnvironment();
            created.initialize(context);
            environment = created;
        }
        return environment;
    }

    /**
     * The languages the platform knows for the given ISO country code, for example "de" for "AT".
     */
    public static List<String> getLocales(String country) {
        List<String> languages = new ArrayList<>();
        for (Locale locale : Locale.getAvailableLocales()) {
            // Locale country codes are upper case, so "at" finds nothing. Each language is listed
            // once, in the platform's order.
            if (locale.getCountry().equals(country) && !languages.contains(locale.getLanguage())) {
                languages.add(locale.getLanguage());
            }
        }
        return languages;
    }

    public boolean isAccountCreationDisabled() {
        return false;
    }
}
