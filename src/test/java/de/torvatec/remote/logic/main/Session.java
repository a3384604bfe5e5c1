package de.torvatec.remote.logic.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.model.dto.VehicleList;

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

    /**
     * vin must be one of the account's vehicles; otherwise waitFor throws after 20 s. Returns the
     * fresh application.
     */
    public static Context loggedIn(String vin) throws Exception {
        // the app's singletons afresh, as for the login jobs (PIN monitor, login state, ...)
        Context app = com.torvatec.remote.start.JobSteps.freshApp();
        StandIn.Outcome<Boolean> login = StandIn.await(
                cb -> BusinessLogic.getInstance(app).registerCustomer("anna@example.org", "Secret123", cb));
        // Only a refused login stops here. A login that answers "not activated" still carries on.
        if (login.error != null) {
            throw new AssertionError("login refused: " + login.error.getMessage());
        }
        VehicleServiceProxy.getInstance().initCommunicationManager(app);
        VehicleServiceProxy.getInstance().requestAllVehicles(true);
        waitFor(() -> VehicleServiceProxy.getInstance().getVehicle(vin) != null);
        VehicleList.Vehicle vehicle = VehicleServiceProxy.getInstance().getVehicle(vin);
        VehicleServiceProxy.getInstance().setSelectedVehicle(vehicle);
        // Waits until the selection is visible through getSelectedVin before the test goes on.
        waitFor(() -> vin.equals(VehicleServiceProxy.getInstance().getSelectedVin()));
        return app;
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline counts wall time. Each round also moves the looper clock on by 50 ms, so
        // the looper may run far past 20 s of posted delays.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 20 s");
            }
            // the app's handlers post with delays (debounced searches, animations)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Gives background threads, such as network answers, time to post their results.
            Thread.sleep(10);
        }
        // Runs what was posted along with the change that met the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
