package com.torvatec.remote.vehiclestatus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatec.remote.base.logic.CombustionRefreshService;
import com.torvatec.remote.base.logic.PhevRefreshService;
import com.torvatec.remote.base.ui.commonwidgets.LoggedIn;
import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;
import com.torvatec.remote.util.PreferencesStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import server.ServerStatus;
import us.bmw.remote.R;

/**
 * Vehicle status: range in the chosen unit, the next departure and the image of the selected
 * vehicle, from the stand-in server; the background refresh brings a status the server changed.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusJobTest {

    @Test
    public void electricVehicleShowsRangesDepartureImageAndTheRefreshedStatus() throws Exception {
        Context context = LoggedIn.withVehicle(LoggedIn.ELECTRIC);
        // Units config 0 gives kilometres, as the unit label check below shows.
        PreferencesStore.setUnitsConfig(context, 0);
        PhevHeroActivity hub = Robolectric.buildActivity(PhevHeroActivity.class).setup().get();

        TextView electric = (TextView) hub.findViewById(R.id.phevStatusElectricRange);
        assertEquals("98", electric.getText().toString());
        assertEquals("110", ((TextView) hub.findViewById(R.id.phevStatusTotalRange)).getText().toString());
        assertEquals(context.getString(R.string.SID_CE_COMMON_UNIT_DISTANCE_KILOMETER),
                ((TextView) hub.findViewById(R.id.phevStatusElectricRangeUnitLabel)).getText().toString());
        // timer 1: weekdays at 07:30
        TextView departure = (TextView) hub.findViewById(R.id.departureTime);
        // The departure text arrives after setup, so it is waited for rather than read at once.
        LoggedIn.waitForText("7:30", departure);
        // not connected to a charger: no charging icon
        assertEquals(View.INVISIBLE, hub.findViewById(R.id.chargingIconView).getVisibility());
        // the server's picture of the car (in its colour, borders cropped), not the placeholder
        ImageView image = (ImageView) hub.findViewById(R.id.vehicleImage);
        // The centre pixel is sampled because the borders are cropped; only a bitmap whose centre
        // has this colour passes, not the placeholder.
        LoggedIn.waitFor(() -> image.getDrawable() instanceof BitmapDrawable && centre(image) == Color.parseColor("#1E4E9C"));

        // the car reports a lower range; the hub's refresh service brings it to the screen
        ServerStatus.set(LoggedIn.ELECTRIC, "remainingRangeElectric", 77);
        // The hub only asks for the service to be started; the test builds and runs it from that
        // intent.
        ServiceController<?> refresh = startedRefresh(PhevRefreshService.class);
        LoggedIn.waitForText("77", electric);
        // Destroyed so the service does not outlive this test.
        refresh.destroy();
    }

    @Test
    public void conventionalVehicleShowsItsRangeInMilesAndTheRefreshedStatus() throws Exception {
        Context context = LoggedIn.withVehicle(LoggedIn.CONVENTIONAL);
        // Units config 1 gives miles; the range then comes from remainingRangeFuelMls.
        PreferencesStore.setUnitsConfig(context, 1);
        ActivityController<PhevHeroActivity> controller = Robolectric.buildActivity(PhevHeroActivity.class).setup();
        PhevHeroActivity hub = controller.get();

        TextView range = (TextView) hub.findViewById(R.id.statusRange);
        assertEquals("335", range.getText().toString());
        assertEquals(context.getString(R.string.SID_CE_COMMON_UNIT_DISTANCE_MILE),
                ((TextView) hub.findViewById(R.id.statusRangeUnit)).getText().toString());

        // a pause without a stop, as under a dialog, keeps the status coming
        controller.pause().resume();
        ServerStatus.set(LoggedIn.CONVENTIONAL, "remainingRangeFuelMls", 290);
        ServiceController<?> refresh = startedRefresh(CombustionRefreshService.class);
        LoggedIn.waitForText("290", range);
        refresh.destroy();
    }

    private static int centre(ImageView image) {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The middle pixel: for a 400 x 200 bitmap that is (200, 100).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Runs the refresh service the hub started, as the device would; its first pass comes at once. */
    private static ServiceController<?> startedRefresh(Class<? extends Service> type) {
        Intent started;
        do {
            // Each call takes the next recorded start off the list, so starts of other services
            // are skipped; null means none is left.
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !type.getName().equals(started.getComponent().getClassName()));
        assertNotNull(type.getSimpleName() + " not started by the hub", started);
        // Built with the hub's own intent so its extras reach the service; flags 0 and start id 1,
        // as for a first start.
        return Robolectric.buildService(type, started).create().startCommand(0, 1);
    }
}
