package com.torvatec.remote.base.ui.commonwidgets;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.torvatec.remote.remotecontrol.logic.ChargingProfileService;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.RemoteCommunicationManager;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.remote.logic.main.BusinessLogic;
import de.torvatec.remote.logic.main.StandIn;
import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.models.VehicleMBR;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support for the hub's jobs: logs anna in through the app's login, loads her vehicles and
 * selects one as the end of the login flow does (VehicleSelectionCallback), with the vehicle
 * stack's singletons made afresh for this test's application.
 */
public final class LoggedIn {

    public static final String ELECTRIC = "WBY1Z21000V000001";
    public static final String CONVENTIONAL = "WBA3A51000F000002";

    private LoggedIn() {
    }

    /** Logs in, loads the vehicles and selects the one with this VIN (null: none). */
    public static Context withVehicle(String vin) throws Exception {
        return withAccount("anna@example.org", "Secret123", 2, vin);
    }

    /** As withVehicle, for another account of the stand-in server with this many vehicles. */
    public static Context withAccount(String mail, String password, int vehicles, String vin) throws Exception {
        Context context = StandIn.context();
        // Initialised with the same context before BusinessLogic is obtained from it.
        RemoteCommunicationManager.INSTANCE.initCommunicationManager(context);

        BusinessLogic logic = BusinessLogic.getInstance(context);
        // A non-null error fails the test here, before any vehicle is loaded.
        assertNull(StandIn.<Boolean>await(cb -> logic.registerCustomer(mail, password, cb)).error);
        AccountData account = StandIn.<AccountData>await(cb -> logic.loadAccount(true, cb)).value;
        // The proxy loads its own list, so waiting for the expected count keeps the selection
        // below from racing that load.
        VehicleServiceProxy.getInstance().requestAllVehicles(true);
        waitFor(() -> VehicleServiceProxy.getInstance().getVehiclesCount() == vehicles);
        for (VehicleMBR vehicle : account.getVehicles()) {
            // When vin is null, equals is false for every vehicle, so nothing is selected in the
            // loop.
            if (vehicle.getVin().equals(vin)) {
                logic.saveVehicle(vehicle);
                VehicleServiceProxy.getInstance().setSelectedVehicle(vehicle.getVehicle());
            }
        }
        // Clears the selection so the hub sees no vehicle.
        if (vin == null) {
            VehicleServiceProxy.getInstance().setSelectedVehicle(null);
        }
        bindServices(context);
        return context;
    }

    /** The host hands bound services (the timer page's) their binder, as the device does. */
    public static void bindServices(Context context) {
        org.robolectric.android.controller.ServiceController<ChargingProfileService> service =
                Robolectric.buildService(ChargingProfileService.class);
        // Any bindService for this component then receives the binder of this service instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, ChargingProfileService.class), service.get().onBind(new Intent()));
        service.create();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static VehicleList.Vehicle selected() {
        return VehicleServiceProxy.getInstance().getSelectedVehicle();
    }

    /** Waits until the view shows the text, at most 20 s; then compares. */
    public static void waitForText(String expected, android.widget.TextView view) throws InterruptedException {
        try {
            waitFor(() -> view.getText().toString().equals(expected));
        } catch (AssertionError e) {
            // Repeats the check as an assertEquals so the failure shows both the expected and the
            // actual text.
            org.junit.Assert.assertEquals(expected, view.getText().toString());
        }
    }

    /** Runs the main looper (and lets the app's threads answer) until the condition holds, at most 20 s. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time, independent of the looper's simulated clock.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 20 s");
            }
            // Advances the looper clock by 50 ms and runs the main-thread tasks that fall due. The
            // short real sleep gives background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
