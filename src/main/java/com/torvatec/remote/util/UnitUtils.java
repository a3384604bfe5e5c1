package com.torvatec.remote.util;

import android.content.Context;

import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.android.remote.model.dto.VehicleList;

import us.bmw.remote.R;

public class UnitUtils {
    /**
     * The preference stores an index into this array, so the order metric, English, Japanese must
     * not change.
     */
    public final static int[] unitStringIds = new int[]{R.string.SID_CE_BCD_UNITS_METRIC,
            R.string.SID_CE_BCD_UNITS_ENGLISH, R.string.SID_CE_BCD_UNITS_JAPANESE};

    /**
     * Retrieves the currently active unit label string ressource from the stored preference.
     *
     * @return ressource-ID
     */
    public static int getSelectedUnit(Context context) {
        int configIndex = PreferencesStore.getUnitsConfig(context);
        // An out-of-range stored index falls back to metric.
        if (configIndex < 0 || configIndex >= unitStringIds.length) {
            return unitStringIds[0];
        } else {
            return unitStringIds[configIndex];
        }
    }

    /**
     * Sets the used unit and write it to the shared preference
     *
     * @param unitResId ressource ID of the unit string. Must match the ids defined at {@link #unitStringIds}.
     */
    public static void setSelectedUnit(Context context, int unitResId) {
        PreferencesStore.setUnitsConfig(context, indexOfUnit(unitResId));
    }

    private static int indexOfUnit(int unitResId) {
        for (int i = 0; i < unitStringIds.length; i++) {
            if (unitResId == unitStringIds[i]) {
                return i;
            }
        }
        // An unknown resource id is stored as index 0, which is metric.
        return 0;
    }

    public static <T extends Object> T pickForUnit(Context context, T metric, T imperial) {
        return pickForUnitId(getSelectedUnit(context), metric, imperial);
    }

    public static <T extends Object> T pickForUnitId(int selectedUnitResId, T metric, T imperial) {
        // Only the English unit selects imperial; Japanese falls through to metric here.
        if (selectedUnitResId == R.string.SID_CE_BCD_UNITS_ENGLISH) {
            // imperial is selected
            return imperial;
        }

        // metric system is default
        return metric;
    }

    public static <T extends Object> T pickForUnit(Context context, T metric, T imperial, T custom) {
        return pickForUnitId(getSelectedUnit(context), metric, imperial, custom);
    }

    public static <T extends Object> T pickForUnitId(int selectedUnitResId, T metric, T imperial, T custom) {
        if (selectedUnitResId == R.string.SID_CE_BCD_UNITS_JAPANESE) {
            // Japanese units are selected
            return custom;
        }

        return pickForUnitId(selectedUnitResId, metric, imperial);
    }

    public static <T extends Object> T pickForHub(VehicleList.Vehicle.Hub hub, T us, T all) {
        if (hub == VehicleList.Vehicle.Hub.HUB_US) {
            // US hub
            return us;
        }

        return all;
    }

    private static final double DISTANCE_CONVERSION = 0.62137;
    private static final double LITER_TO_GALLON_IMPERIAL = 0.21996;
    private static final double LITER_TO_GALLON_US = 0.26417;
    private static final double CONSUMPTION_US_CONVERSION = 235.215; // fuel constant
    private static final double CONSUMPTION_BRITISH_CONVERSION = 282.481; // fuel constant

    /**
     * Converts a value given in kilometer to miles if the profile says that it is actually wanted.
     *
     * @param kilometer Input value in kilometer
     * @return miles if selected in profile, kilometer else
     */
    public static double convertDistance(Context context, double kilometer) {

        // Zero and negative input return 0 in every unit.
        if (kilometer <= 0) {
            return 0.0;
        }

        // The result is rounded to two decimals, e.g. 100 km * 0.62137 = 62.137, which becomes
        // 62.14 miles.
        double miles = Math.round(kilometer * DISTANCE_CONVERSION * 100) / 100.0;
        return pickForUnit(context, kilometer, miles);
    }

    /**
     * Converts a volume given in liter to to gallon if the profile says it is actually wanted.
     *
     * @param hub hub dependent US/UK gallon
     * @param liter volume in liter
     * @return volume dependent on selected unit
     */
    public static double convertVolume(Context context, VehicleList.Vehicle.Hub hub, double liter) {
        if (liter <= 0) {
            return 0;
        }

        // The US hub uses US gallons and every other hub uses imperial gallons, e.g. 10 L gives
        // 2.6417 or 2.1996.
        double gallon = pickForHub(hub, liter * LITER_TO_GALLON_US, liter * LITER_TO_GALLON_IMPERIAL);

        return pickForUnit(context, liter, gallon);
    }

    /**
     * Converts the consumption figure conditionally to miles per US or British gallon, or to the custom unit.
     * Mpg figures are returned in tenth, so 32.4 mpg.
     *
     * @param hub Current hub for unit
     * @param consumption Fuel consumption in liter/100km
     * @return consumption figure depending on preferard unit
     */
    public static double convertConsumption(Context context, VehicleList.Vehicle.Hub hub, double consumption) {
        if (consumption <= 0) {
            return 0.0;
        }

        // l/100km is converted to mpg by dividing the constant by it and rounding to tenths, e.g.
        // 235.215 / 8 = 29.4 mpg US.
        double consumptionMpgUs = Math.round(1 / consumption * CONSUMPTION_US_CONVERSION * 10) / 10.0;
        double consumptionMpgImperial = Math.round(1 / consumption * CONSUMPTION_BRITISH_CONVERSION * 10) / 10.0;
        // The custom unit is km per liter rounded to a whole number, e.g. 100 / 8 = 12.5, which
        // rounds to 13.
        double consumptionCustom = Math.round(100 / consumption);

        return pickForUnit(context, consumption, pickForHub(hub, consumptionMpgUs, consumptionMpgImperial),
                consumptionCustom);
    }

    public static boolean isImperialUnit(Context context) {
        return getSelectedUnit(context) == R.string.SID_CE_BCD_UNITS_ENGLISH;
    }

    /**
     * Checks the shared preferences for the unit setting and if no setting exists yet, applies default
     * setting and saves it to the preferences.
     * <p>
     * Default value depends on the environment in which the application is deployed.
     */
    public static void initUnitDefault(Context context) {
        // The default is written only once; an existing preference is never overwritten. Index 1
        // is English and 0 is metric, matching unitStringIds.
        if (!PreferencesStore.hasUnitsConfig(context)) {
            // put very the first time
            if (EnvironmentConfig.getEnvironment(context).usesImperialUnits()) {
                // imperial
                PreferencesStore.setUnitsConfig(context, 1);
            } else {
                // metric
                PreferencesStore.setUnitsConfig(context, 0);
            }
        }
    }


}
