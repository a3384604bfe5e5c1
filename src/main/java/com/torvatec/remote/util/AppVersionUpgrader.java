/*
 * Migrates stored app settings when a newer build starts, keyed on an integer version kept in the
 * "com.torvatec.remote.app" preferences. upgradeSettings picks at most one migration branch from
 * the stored version and then records the current build number, so each migration runs once per
 * install that stored an older number. clearAppData wipes the lifetime preferences and old vehicle
 * images but keeps the disclaimer accepted.
 */
package com.torvatec.remote.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvatec.remote.login.logic.LoginStateMachine.LoginState;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.Logger;
import de.torvatec.android.remote.model.cache.DataManager;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.android.communicate.VehicleEnums.Activation;

public class AppVersionUpgrader {

    private static final String logTag = AppVersionUpgrader.class.getSimpleName();

    /**
     * Clearing APP_LIFETIME_PREFERENCES also drops its DISCLAIMER_SHOWED flag, so acceptance is
     * then written to the separate DisclaimerPrefs file, where it survives the wipe.
     */
    public static void clearAppData(Context context) {
        removeOldVehicleImages(context);
        context.getSharedPreferences("APP_LIFETIME_PREFERENCES",
                Context.MODE_PRIVATE).edit().clear().apply();
        DisclaimerPrefs.acceptDisclaimer(context);

        VehicleList.Vehicle vehicle = VehicleServiceProxy.getInstance().getSelectedVehicle();
        // an empty lsc type is replaced by NOT_SUPPORTED when the vehicle
        // finder activation is known and not NOT_SUPPORTED
        if (vehicle != null
                && (vehicle.getLscType() == null || vehicle.getLscType().isEmpty())
                && (vehicle.getVehicleFinder() != null && !vehicle.getVehicleFinder()
                        .equals(Activation.NOT_SUPPORTED))) {
            vehicle.setLscType(VehicleList.Vehicle.Activation.NOT_SUPPORTED.name());
        }
    }

    private static void removeOldVehicleImages(Context context) {
        DataManager.getInstance(context).removeOldPVehicleImages();
    }

    public static void upgradeSettings(Context context) {
        Logger.debug(logTag, "Current App-Version: %d", 923);
        // A value of -1 means no version was ever stored, e.g. a fresh install, and falls into the
        // first branch.
        final int storedVersion = getAppPreferences(context).getInt("version", -1);

        // Example: stored 50 with the disclaimer flag set leads to clearAppData; stored -1 without
        // the flag clears nothing; stored 500 takes the login-state branch; stored 800 skips both
        // branches.
        if (storedVersion < 100) {
            if (isDisclaimerShown(context)) {
                clearAppData(context);
            }
        }
        else if (storedVersion < 773) {
            // restore the login state from the stored vehicle selection
            boolean isLoggedIn = DataManager.getInstance(context).getSelectedVin() != null;

            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    "com.torvatec.remote.LoginStateMachine",
                    Context.MODE_PRIVATE);
            if (isLoggedIn) {
                sharedPreferences
                        .edit()
                        .putString("CURRENT_LOGIN_STATE",
                                LoginState.LoggedIn.name())
                        .apply();

            }
            else {
                sharedPreferences
                        .edit()
                        .putString("CURRENT_LOGIN_STATE",
                                LoginState.LoggedOut.name()).apply();
            }
        }

        // This runs after whichever branch was taken, so a later start with 923 stored skips both
        // migrations.
        getAppPreferences(context).edit().putInt("version", 923).apply();
    }

    /**
     * This flag is read before clearAppData wipes the same preferences file.
     */
    private static boolean isDisclaimerShown(Context context) {
        return context.getSharedPreferences("APP_LIFETIME_PREFERENCES",
                Context.MODE_PRIVATE).getBoolean("DISCLAIMER_SHOWED", false);
    }

    private static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences("com.torvatec.remote.app",
                Context.MODE_PRIVATE);

    }
}
