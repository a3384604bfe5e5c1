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
import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.remote.logic.main.BusinessLogic;
import de.torvatec.remote.logic.main.StandIn;
import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.models.VehicleMBR;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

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

    private static final List<String> SINGLETONS = Arrays.asList(
            "de.torvatec.android.remote.model.cache.DataManager",
            "de.torvatec.android.remote.communication.vehicle.VehicleHttpCommunication",
            "de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusCommunication",
            "de.torvatec.android.remote.communication.chargingprofile.ChargingProfileHttpCommunication",
            "de.torvatec.android.remote.communication.remoteservice.RemoteServiceCommunication",
            "de.torvatec.android.remote.communication.state.StateManager",
            "de.torvatec.android.remote.communication.timers.TimersHttpCommunication",
            "de.torvatec.android.remote.communication.statistics.TripStatisticsCommunication",
            "de.torvatec.android.remote.communication.vehicleimage.VehicleImageHttpCommunication",
            "de.torvatec.android.remote.communication.poi.PoiCommunication",
            "de.torvatec.android.remote.communication.chargingstation.ChargingStationFilterCommunication",
            "de.torvatec.android.remote.communication.gcm.PushNotificationCommunication",
            "de.torvatec.android.commons.prefs.CommonPreferences",
            "com.torvatec.remote.remotecontrol.logic.RemoteServiceController",
            "com.torvatec.remote.remotehistory.history.HistoryManager");

    private LoggedIn() {
    }

    /** Logs in, loads the vehicles and selects the one with this VIN (null: none). */
    public static Context withVehicle(String vin) throws Exception {
        Context context = StandIn.context();
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName(name);
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // the remote-service state is a static of its own; a fresh process starts it idle
        Field remoteState = StateManager.class.getDeclaredField("state");
        remoteState.setAccessible(true);
        remoteState.set(null, StateManager.RemoteState.REMOTE_STATE_IDLE);
        Field managerContext = RemoteCommunicationManager.class.getDeclaredField("mContext");
        managerContext.setAccessible(true);
        managerContext.set(RemoteCommunicationManager.INSTANCE, null);
        RemoteCommunicationManager.INSTANCE.initCommunicationManager(context);

        BusinessLogic logic = BusinessLogic.getInstance(context);
        assertNull(StandIn.<Boolean>await(cb -> logic.registerCustomer("anna@example.org", "Secret123", cb)).error);
        AccountData account = StandIn.<AccountData>await(cb -> logic.loadAccount(true, cb)).value;
        VehicleServiceProxy.getInstance().requestAllVehicles(true);
        waitFor(() -> VehicleServiceProxy.getInstance().getVehiclesCount() == 2);
        for (VehicleMBR vehicle : account.getVehicles()) {
            if (vehicle.getVin().equals(vin)) {
                logic.saveVehicle(vehicle);
                VehicleServiceProxy.getInstance().setSelectedVehicle(vehicle.getVehicle());
            }
        }
        if (vin == null) {
            VehicleServiceProxy.getInstance().setSelectedVehicle(null);
        }
        // the host hands bound services their binder as the device does
        org.robolectric.android.controller.ServiceController<ChargingProfileService> service =
                Robolectric.buildService(ChargingProfileService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, ChargingProfileService.class), service.get().onBind(new Intent()));
        service.create();
        shadowOf(Looper.getMainLooper()).idle();
        return context;
    }

    public static VehicleList.Vehicle selected() {
        return VehicleServiceProxy.getInstance().getSelectedVehicle();
    }

    /** Waits until the view shows the text, at most 20 s; then compares. */
    public static void waitForText(String expected, android.widget.TextView view) throws InterruptedException {
        try {
            waitFor(() -> view.getText().toString().equals(expected));
        } catch (AssertionError e) {
            org.junit.Assert.assertEquals(expected, view.getText().toString());
        }
    }

    /** Runs the main looper (and lets the app's threads answer) until the condition holds, at most 20 s. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 20 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
