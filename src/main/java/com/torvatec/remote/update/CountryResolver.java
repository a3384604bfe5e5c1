package com.torvatec.remote.update;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Locale;

/**
 * {@link CountryResolver} is a helper class that is dedicated to resolve the country information of
 * this device.
 */
public class CountryResolver {

    /**
     * singleton instance of this class
     */
    private static final CountryResolver instance = new CountryResolver();

    /**
     * Log tag taken from the class name.
     */
    static final String TAG = CountryResolver.class.getSimpleName();


    /**
     * Constructor
     */
    private CountryResolver() {

    }

    /**
     * @return the {@link CountryResolver} singleton instance.
     */
    public static CountryResolver getInstance() {

        return instance;
    }

    /**
     * Resolves the current country, language and package name and starts the update task with
     * them.
     *
     * @param ctx            the activity used to resolve the device information and passed to the
     *                       update task.
     * @param fallbackLang   the country code to use; if null or empty, the country is resolved from
     *                       the device.
     * @param updateCallback the callback to be notified once the update has been requested.
     */
    public void requestCountry(Activity ctx, String fallbackLang, UpdateCallback updateCallback) {

        // Without a context nothing can be resolved; the call is logged and dropped, and the
        // callback is never notified.
        if (ctx == null) {
            Log.w(TAG, "A Context object is required. null found!");
            return;
        }

        String country = resolveCountry(ctx, fallbackLang);
        String language = getLanguageCode(ctx);
        String appId = getAppPackageName(ctx);

        // The country, language and package id are all resolved on the calling thread before the
        // task starts.
        UpdateTask w = new UpdateTask(this, ctx, updateCallback, language, appId, country);
        w.execute();
    }

    /**
     * Gets the package name without a ".debug" or ".staging" suffix.
     *
     * @param ctx the context
     */
    private String getAppPackageName(Context ctx) {
        String pkg = ctx.getPackageName();

        // Only one suffix is removed. The check looks at the end of the name, but replace removes
        // every occurrence: "a.debug.b.debug" becomes "a.b".
        if (pkg.endsWith(".debug")) {
            pkg = pkg.replace(".debug", "");
        } else if (pkg.endsWith(".staging")) {
            pkg = pkg.replace(".staging", "");
        }

        return pkg;
    }

    /**
     * @return currently used language code of the application
     */
    private String getLanguageCode(Context ctx) {
        // Uses the language of the app's resource configuration, which may differ from the
        // language of the default locale.
        return ctx.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * @return the country code of the default locale
     */
    private String getDeviceCountry() {
        // May be an empty string if the default locale has no country.
        return Locale.getDefault().getCountry();
    }

    /**
     * Resolves the country code of this device.
     * <p>
     * A given country code is used as is, except that "V6" becomes "DE" and "UK" becomes "GB".
     * Otherwise the SIM country is used, then the network country and finally the country of the
     * default locale, which is also used if reading the phone state is not permitted.
     * </p>
     *
     * @param ctx           used to access system phone service.
     * @param fallbackLang  the country code to use, if not null or empty.
     * @return the country code of this device.
     */
    private String resolveCountry(Context ctx, String fallbackLang) {
        // Only a non-blank value counts; a null or blank one falls through to the telephony
        // lookups below.
        String country = fallbackLang; // this should be the default country
        if (fallbackLang != null && !fallbackLang.trim().isEmpty()) {
            // Only these two codes are mapped; any other value, for example "fr", is returned as
            // given and its case is not changed.
            if (country.equalsIgnoreCase("V6")) {
                country = "DE";
            } else if (country.equalsIgnoreCase("UK")) {
                country = "GB";
            }
        } else {
            // Each source is used only when the one before gives null or blank: the SIM, then the
            // network, then the locale.
            try {
                TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                country = manager.getSimCountryIso();
                if (country == null || country.trim().isEmpty()) {
                    country = manager.getNetworkCountryIso();
                    if (country == null || country.trim().isEmpty()) {
                        country = getDeviceCountry();
                    }
                }
            } catch (SecurityException e) {
                country = getDeviceCountry();
            }
        }
        return country;
    }

}
