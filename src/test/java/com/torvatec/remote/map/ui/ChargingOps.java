package com.torvatec.remote.map.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationServiceListener;
import com.robotoworks.mechanoid.ops.Ops;

import de.torvatec.remote.logic.main.Session;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * Test support: the host's part for the charging-station operations. Robolectric starts no
 * service by itself, so the charging-station requests the app queued (static search, live data,
 * filter options) are handed to their services here, one after another, as the device would.
 */
final class ChargingOps {

    private final Application app;
    /**
     * Filled by the listener, keyed by request id. rest() waits here for each request it starts.
     */
    private final Map<Integer, OperationResult> results = new HashMap<Integer, OperationResult>();

    ChargingOps(Application app) {
        this.app = app;
        // Bound when the object is constructed, so completions of every request run later are
        // recorded.
        Ops.bindListener(new OperationServiceListener() {
            @Override
            public void onOperationComplete(int requestId, OperationResult result) {
                results.put(requestId, result);
            }
        });
    }

    /**
     * The operation queue's and the filter's state afresh, as in a new process: the app's
     * CDCommunication hands its context to Mechanoid only once per JVM, and CSFilterPreferences
     * keeps the preferences of the first app it saw, so an earlier test's app would be used.
     */
    static void freshProcess() throws Exception {
        // Re-initialises Mechanoid with this test's application.
        com.robotoworks.mechanoid.Mechanoid.init(org.robolectric.RuntimeEnvironment.getApplication());
        java.lang.reflect.Field instance = de.torvatec.android.communicate.prefs.CSFilterPreferences.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // Clears the static instance, so its next use builds one with the current application.
        instance.set(null, null);
    }

    /**
     * Lets the map rest (its camera updater waits 1.5 s after the last move) and runs the queued
     * charging-station requests until none is left.
     */
    void rest() throws Exception {
        boolean ran = true;
        while (ran) {
            // Two seconds is longer than the camera updater's 1.5 s wait, so a pending map load
            // gets queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ran = false;
            // Drains the started services. Only the charging-station operations are run; the rest
            // are taken off the queue and dropped.
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                String name = next.getComponent().getClassName();
                if (name.startsWith("de.torvatec.android.communicate.ops.CDCommCharging")) {
                    // Gives -1 if the intent carries no request id.
                    int id = next.getIntExtra("com.robotoworks.mechanoid.op.extras.REQUEST_ID", -1);
                    Robolectric.buildService(Class.forName(name).asSubclass(Service.class), next).create().startCommand(0, 1);
                    // Waits for this request's result before the next one starts, so the requests
                    // run one after another.
                    Session.waitFor(() -> results.containsKey(id));
                    // Running any request calls for another pass, because its results may queue
                    // more requests.
                    ran = true;
                }
            }
            // the loaders' queries and the background distance tasks
            Thread.sleep(300);
            Session.waitFor(() -> true);
        }
    }
}
