package com.torvatec.remote.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Unit conversion as the chosen unit setting decides it (the POI distances of the map), where no job
 * test reads the converted figure.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitUtilsTest {

    @Test
    public void distanceIsConvertedOnlyForTheEnglishUnit() {
        Context context = RuntimeEnvironment.getApplication();
        // Setting 1 is the English unit, which converts to miles.
        PreferencesStore.setUnitsConfig(context, 1);
        // 100 km × 0.6214 = 62.14 miles. The delta of 0 asks for the exact value.
        assertEquals(62.14, UnitUtils.convertDistance(context, 100), 0.0);
        // A negative distance comes out as 0.
        assertEquals(0.0, UnitUtils.convertDistance(context, -3), 0.0);
        // Setting 2 leaves the distance as it is.
        PreferencesStore.setUnitsConfig(context, 2);
        assertEquals(100.0, UnitUtils.convertDistance(context, 100), 0.0);
        // a stored index out of range counts as metric
        PreferencesStore.setUnitsConfig(context, 7);
        assertEquals(100.0, UnitUtils.convertDistance(context, 100), 0.0);
    }
}
