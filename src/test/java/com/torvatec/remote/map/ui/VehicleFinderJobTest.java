package com.torvatec.remote.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.torvatec.remote.base.logic.CombustionRefreshService;
import com.torvatec.remote.base.ui.actionbar.BaseTabPagerAdapter;
import com.torvatec.remote.base.ui.commonwidgets.LoggedIn;
import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;
import com.torvatec.remote.map.manager.LocationHelper;
import com.torvatec.remote.map.manager.ServiceLocator;
import com.torvatec.remote.util.PreferencesStore;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import server.ServerStatus;
import us.bmw.remote.R;

/**
 * Job: the map tab of a car without its own position service (carl@example.org's cars). The 118d
 * has the vehicle finder: its last position and the device's own show on the map, the finder asks
 * the car where it is (VEHICLE_FINDER, polled until done) and the new position shows. The 318i has
 * no finder: the user places its position on the map and saves it, and the map uses it from then on.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleFinderJobTest {

    private static final String FINDER_CAR = "WBAUF31000E000004";
    private static final String PLACED_CAR = "WBAPA71000E000005";

    private ActivityController<PhevHeroActivity> hubController;
    private ServiceController<CombustionRefreshService> service;

    /** The device's location helper and its listeners are static; a new app process starts without them. */
    @Before
    public void freshLocation() throws Exception {
        for (java.lang.reflect.Field field : new java.lang.reflect.Field[] {
                CombustionRefreshService.class.getDeclaredField("locationTracker"),
                LocationHelper.class.getDeclaredField("listeners"),
                ServiceLocator.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, field.getType() == List.class ? new CopyOnWriteArrayList<Object>() : null);
        }
    }

    /** The hub closes and its service stops, as when the user leaves the app; the next test starts afresh. */
    @After
    public void leaveTheApp() throws Exception {
        hubController.pause().stop().destroy();
        if (service != null) {
            service.destroy();
        }
        idle();
        freshLocation();
        de.torvatec.remote.logic.main.StandIn.forgetVehicleStack();
    }

    @Test
    public void finderLocatesTheCarNearTheDevice() throws Exception {
        Context app = LoggedIn.withAccount("carl@example.org", "Secret987", 2, FINDER_CAR);
        ShadowLocationManager locations = deviceLocation(app);
        hubController = Robolectric.buildActivity(PhevHeroActivity.class).setup();
        PhevHeroActivity hub = hubController.get();
        // the host runs the service the hub starts for a conventional car
        Intent started = shadowOf(hub).getNextStartedService();
        while (!CombustionRefreshService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(hub).getNextStartedService();
        }
        service = Robolectric.buildService(CombustionRefreshService.class, started).create().startCommand(0, 1);
        idle();

        MapScreen screen = mapTab(hub);
        // the car's last position from the server's status, the camera on it
        LoggedIn.waitFor(() -> PoiSearchJobTest.cameraLat(screen) != 0);
        assertCar(screen, 53.5400, 10.0200);
        assertCamera(screen, 53.5400, 10.0200);
        assertEquals(View.GONE, screen.find(R.id.mapOptionBarSavePosition).getVisibility());
        assertFalse(screen.find(R.id.mapOptionBarVehicleFinder).isEnabled());
        // "me" is dimmed while the device has no position, and bright once it has one
        assertEquals(0.5f, screen.find(R.id.mapOptionBarMe).getAlpha(), 0f);

        // the device's own position (GPS) comes while the map shows
        simulateGps(locations, 53.5600, 9.9700);
        idle();

        // "me" moves the camera to the device
        screen.find(R.id.mapOptionBarMe).performClick();
        idle();
        assertCamera(screen, 53.5600, 9.9700);

        // the vehicle finder: enabled while the device has a position
        View finder = screen.find(R.id.mapOptionBarVehicleFinder);
        assertEquals(View.VISIBLE, finder.getVisibility());
        assertTrue(finder.isEnabled());
        assertEquals(1f, screen.find(R.id.mapOptionBarMe).getAlpha(), 0f);
        finder.performClick();
        // the server moves the execution on with each poll (3 s apart); when done the car is where it really is
        long end = System.currentTimeMillis() + 30000;
        while (!carAt(screen, 53.5702, 9.9800) && System.currentTimeMillis() < end) {
            idle();
        }
        assertCar(screen, 53.5702, 9.9800);
        screen.find(R.id.mapOptionBarCar).performClick();
        idle();
        assertCamera(screen, 53.5702, 9.9800);
    }

    @Test
    public void refreshStartsWhenTheDeviceAlreadyHasAPosition() throws Exception {
        Context app = LoggedIn.withAccount("carl@example.org", "Secret987", 2, FINDER_CAR);
        PreferencesStore.setUnitsConfig(app, 0);
        ShadowLocationManager locations = deviceLocation(app);
        hubController = Robolectric.buildActivity(PhevHeroActivity.class).setup();
        PhevHeroActivity hub = hubController.get();
        MapScreen screen = mapTab(hub);
        simulateGps(locations, 53.5600, 9.9700);
        idle();
        assertEquals(1f, screen.find(R.id.mapOptionBarMe).getAlpha(), 0f);

        // the car reports a new range; the refresh service, started only now, brings it
        ServerStatus.set(FINDER_CAR, "remainingRangeFuel", 123);
        Intent started = shadowOf(hub).getNextStartedService();
        while (!CombustionRefreshService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(hub).getNextStartedService();
        }
        service = Robolectric.buildService(CombustionRefreshService.class, started).create().startCommand(0, 1);
        LoggedIn.waitForText("123", (TextView) hub.findViewById(R.id.statusRange));
    }

    @Test
    public void placedCarPositionIsSavedAndUsed() throws Exception {
        Context app = LoggedIn.withAccount("carl@example.org", "Secret987", 2, PLACED_CAR);
        hubController = Robolectric.buildActivity(PhevHeroActivity.class).setup();
        PhevHeroActivity hub = hubController.get();
        MapScreen screen = mapTab(hub);
        assertEquals(View.GONE, screen.find(R.id.mapOptionBarVehicleFinder).getVisibility());
        assertEquals(View.VISIBLE, screen.find(R.id.mapOptionBarSavePosition).getVisibility());
        assertTrue(screen.markers().isEmpty());

        // no position yet, and the device has none either: the map explains
        screen.find(R.id.mapOptionBarCar).performClick();
        assertEquals(app.getString(R.string.SID_CE_COMMON_MOBILITY_VF_NO_CAR_POSITION_YET), dialogMessage());
        screen.find(R.id.mapOptionBarMe).performClick();
        assertEquals(app.getString(R.string.SID_CE_COMMON_PUP_DEVICE_LOCATION_NOTE), dialogMessage());

        // the position panel explains; its button starts placing: the pin shows in the middle,
        // the user moves the map under it and saves with the save button
        screen.find(R.id.mapOptionBarPosition).performClick();
        idle();
        MapPositionFragment panel = (MapPositionFragment) MapScreen.field(screen.map(), "positionFragment");
        assertTrue(panel.isVisible());
        panel.getView().findViewById(R.id.mapPositionSetBtn).performClick();
        idle();
        assertFalse(panel.isVisible());
        View save = screen.find(R.id.mapOptionBarSavePosition);
        assertEquals(View.VISIBLE, screen.find(R.id.positionControlView).getVisibility());
        screen.googleMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(53.5520, 10.0050), 15));
        save.performClick();
        idle();
        assertEquals(View.GONE, screen.find(R.id.positionControlView).getVisibility());
        com.velmeto.api.maps.model.LatLng saved = PreferencesStore.getVehicleFinderCarPosition(app, PLACED_CAR);
        assertEquals(53.5520, saved.latitude, 1e-4);
        assertEquals(10.0050, saved.longitude, 1e-4);
        assertCar(screen, 53.5520, 10.0050);

        // the car button now goes to the saved position
        screen.googleMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(53.60, 9.90)));
        screen.find(R.id.mapOptionBarCar).performClick();
        idle();
        assertCamera(screen, 53.5520, 10.0050);
    }

    private static void simulateGps(ShadowLocationManager locations, double lat, double lon) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locations.simulateLocation(here);
    }

    private static ShadowLocationManager deviceLocation(Context app) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        return locations;
    }

    /** Taps the map tab and gives the map page it shows. */
    private static MapScreen mapTab(PhevHeroActivity hub) throws Exception {
        hub.findViewById(R.id.tabMap).performClick();
        idle();
        ViewPager pager = (ViewPager) hub.findViewById(R.id.viewpager);
        MapScreen screen = new MapScreen(hub, ((BaseTabPagerAdapter) pager.getAdapter()).getMapFragment());
        LoggedIn.waitFor(() -> screen.map() != null && screen.map().getView() != null);
        idle();
        return screen;
    }

    private static boolean carAt(MapScreen screen, double lat, double lon) {
        try {
            List<Marker> markers = screen.markers();
            return markers.size() == 1 && Math.abs(markers.get(0).getPosition().latitude - lat) < 1e-4
                    && Math.abs(markers.get(0).getPosition().longitude - lon) < 1e-4;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void assertCar(MapScreen screen, double lat, double lon) throws Exception {
        assertTrue("car marker at " + lat + "," + lon + ": " + screen.markers(), carAt(screen, lat, lon));
        assertEquals(screen.activity.getString(R.string.SID_CE_COMMON_MOBILITY_POSITION_VEHICLE), screen.markers().get(0).getTitle());
    }

    private static void assertCamera(MapScreen screen, double lat, double lon) throws Exception {
        // the camera moves in an animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LatLng target = screen.googleMap().getCameraPosition().target;
        assertEquals(lat, target.latitude, 1e-4);
        assertEquals(lon, target.longitude, 1e-4);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
