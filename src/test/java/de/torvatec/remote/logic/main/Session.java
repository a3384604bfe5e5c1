package de.torvatec.remote.logic.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.RemoteCommunicationManager;
import de.torvatec.android.remote.model.cache.DataManager;
import de.torvatec.android.remote.model.dto.VehicleList;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test support for the jobs after the login: anna@example.org logged in against the stand-in
 * server, the vehicles loaded into the vehicle stack and one of them selected, as the end of the
 * login leaves the app.
 */
public final class Session {

    private Session() {
    }

    public static Context loggedIn(String vin) throws Exception {
        // the app's singletons afresh, as for the login jobs (PIN monitor, login state, ...)
        Context app = com.torvatec.remote.start.JobSteps.freshApp();
        // the vehicle stack keeps the first context it is given, like the logic singletons
        Field context = RemoteCommunicationManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(RemoteCommunicationManager.INSTANCE, null);
        // the proxy initializes the manager only while it has none
        Field manager = VehicleServiceProxy.class.getDeclaredField("communicationManager");
        manager.setAccessible(true);
        manager.set(VehicleServiceProxy.getInstance(), null);
        clearSingleton(DataManager.class);
        clearSingleton(de.torvatec.android.remote.communication.statistics.TripStatisticsCommunication.class);
        // it keeps the data manager it was made with, where the selected vehicle is written
        clearSingleton(de.torvatec.android.remote.communication.vehicle.VehicleHttpCommunication.class);

        StandIn.Outcome<Boolean> login = StandIn.await(
                cb -> BusinessLogic.getInstance(app).registerCustomer("anna@example.org", "Secret123", cb));
        if (login.error != null) {
            throw new AssertionError("login refused: " + login.error.getMessage());
        }
        VehicleServiceProxy.getInstance().initCommunicationManager(app);
        VehicleServiceProxy.getInstance().requestAllVehicles(true);
        waitFor(() -> VehicleServiceProxy.getInstance().getVehicle(vin) != null);
        VehicleList.Vehicle vehicle = VehicleServiceProxy.getInstance().getVehicle(vin);
        VehicleServiceProxy.getInstance().setSelectedVehicle(vehicle);
        waitFor(() -> vin.equals(VehicleServiceProxy.getInstance().getSelectedVin()));
        return app;
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 20 s");
            }
            // the app's handlers post with delays (debounced searches, animations)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clearSingleton(Class<?> type) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType().isAssignableFrom(type)) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }
}
