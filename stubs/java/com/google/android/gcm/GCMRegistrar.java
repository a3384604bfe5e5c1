// Stand-in for the GCM client library's GCMRegistrar (com.google.android.gcm, gcm.jar), which no
// registry serves. The push service is a host that can't be had: register() makes the registration
// id here and hands it to the app as the service would, in a REGISTRATION intent.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import java.util.UUID;

public final class GCMRegistrar {

    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String EXTRA_REGISTRATION_ID = "registration_id";
    static final String EXTRA_UNREGISTERED = "unregistered";
    static final String EXTRA_ERROR = "error";

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";
    private static final String PROPERTY_ON_SERVER = "onServer";

    private GCMRegistrar() {
    }

    /** Throws UnsupportedOperationException on a platform older than GCM's minimum (API 8). */
    public static void checkDevice(Context context) {
        // Only the API level is checked in this stub; the library also throws when the Google
        // Services Framework package is missing.
        if (Build.VERSION.SDK_INT < 8) {
            throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of " + Build.VERSION.SDK_INT + ")");
        }
    }

    /**
     * Throws IllegalStateException unless the manifest declares the permission
     * {@code <package>.permission.C2D_MESSAGE} and a receiver for the REGISTRATION and RECEIVE actions.
     */
    public static void checkManifest(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String permission = packageName + ".permission.C2D_MESSAGE";
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            boolean declared = false;
            if (info.permissions != null) {
                for (PermissionInfo p : info.permissions) {
                    declared |= permission.equals(p.name);
                }
            }
            if (!declared) {
                throw new IllegalStateException("Application does not define permission " + permission);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Could not get package info for " + packageName);
        }
        for (String action : new String[] { ACTION_REGISTRATION, ACTION_RECEIVE }) {
            Intent intent = new Intent(action).setPackage(packageName);
            if (packageManager.queryBroadcastReceivers(intent, 0).isEmpty()) {
                throw new IllegalStateException("No receiver allowed to receive " + action);
            }
        }
    }

    /** Makes a registration id and delivers it to the app's receiver as the push service would. */
    public static void register(Context context, String... senderIds) {
        // The sender ids are ignored in this stub; the library sends them to the push service,
        // which issues the id.
        String regId = UUID.randomUUID().toString();
        context.sendBroadcast(new Intent(ACTION_REGISTRATION).setPackage(context.getPackageName())
                .putExtra(EXTRA_REGISTRATION_ID, regId));
    }

    /** Tells the app's receiver that the device is unregistered, as the push service would. */
    public static void unregister(Context context) {
        context.sendBroadcast(new Intent(ACTION_REGISTRATION).setPackage(context.getPackageName())
                .putExtra(EXTRA_UNREGISTERED, context.getPackageName()));
    }

    /** The registration id kept in preferences, or "" when the device is not registered. */
    public static String getRegistrationId(Context context) {
        return getPreferences(context).getString(PROPERTY_REG_ID, "");
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        getPreferences(context).edit().putBoolean(PROPERTY_ON_SERVER, flag).apply();
    }

    /** Stores the id (an empty one when unregistered) and returns the one it replaced. */
    static String setRegistrationId(Context context, String regId) {
        SharedPreferences preferences = getPreferences(context);
        String oldRegId = preferences.getString(PROPERTY_REG_ID, "");
        preferences.edit().putString(PROPERTY_REG_ID, regId).apply();
        return oldRegId;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
