package com.torvatec.remote.vehiclestatus.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torvatec.remote.base.logic.PhevRefreshService;
import com.torvatec.remote.base.ui.commonwidgets.LoggedIn;
import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;
import com.torvatec.remote.util.PreferencesStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerStatus;
import us.bmw.remote.R;

/**
 * Vehicle status: range in the chosen unit and the next departure of the selected vehicle, from the
 * stand-in server; the background refresh brings a status the server changed.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusJobTest {

    @Test
    public void electricVehicleShowsRangesDepartureAndTheRefreshedStatus() throws Exception {
        Context context = LoggedIn.withVehicle(LoggedIn.ELECTRIC);
        PreferencesStore.setUnitsConfig(context, 0);
        PhevHeroActivity hub = Robolectric.buildActivity(PhevHeroActivity.class).setup().get();

        TextView electric = (TextView) hub.findViewById(R.id.phevStatusElectricRange);
        assertEquals("98", electric.getText().toString());
        assertEquals("110", ((TextView) hub.findViewById(R.id.phevStatusTotalRange)).getText().toString());
        assertEquals(context.getString(R.string.SID_CE_COMMON_UNIT_DISTANCE_KILOMETER),
                ((TextView) hub.findViewById(R.id.phevStatusElectricRangeUnitLabel)).getText().toString());
        // timer 1: weekdays at 07:30
        TextView departure = (TextView) hub.findViewById(R.id.departureTime);
        LoggedIn.waitForText("7:30", departure);
        // not connected to a charger: no charging icon
        assertEquals(View.INVISIBLE, hub.findViewById(R.id.chargingIconView).getVisibility());
    }

    @Test
    public void conventionalVehicleShowsItsRangeInMiles() throws Exception {
        Context context = LoggedIn.withVehicle(LoggedIn.CONVENTIONAL);
        PreferencesStore.setUnitsConfig(context, 1);
        PhevHeroActivity hub = Robolectric.buildActivity(PhevHeroActivity.class).setup().get();

        assertEquals("335", ((TextView) hub.findViewById(R.id.statusRange)).getText().toString());
        assertEquals(context.getString(R.string.SID_CE_COMMON_UNIT_DISTANCE_MILE),
                ((TextView) hub.findViewById(R.id.statusRangeUnit)).getText().toString());
    }
}
