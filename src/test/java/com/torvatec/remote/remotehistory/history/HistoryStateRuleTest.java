/*
 * Drives the shared StateManager through short sequences of remote states, with DOOR_LOCK as the
 * current service type, and reads the status of HistoryManager's newest record after each step.
 * Each sequence shows which stored status a state leads to. The looper is idled after every
 * setState so that work posted to the main looper by the state change runs before the record is
 * read. The five sequences each begin with INITIATED and leave five records. keepOnlyActiveRecords
 * then leaves only the record whose last status was REQUEST_DELIVERED_TO_VEHICLE.
 */
package com.torvatec.remote.remotehistory.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.torvatec.remote.base.ui.commonwidgets.LoggedIn;
import com.torvatec.remote.remotecontrol.logic.RemoteServiceController;

import de.torvatec.android.remote.RemoteCommunicationManager;
import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.communication.state.StateManager.RemoteState;
import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The history's record of a remote service through the states that end it other than done (the
 * job tests see only the way to done): each error and the unknown end are kept with their status,
 * and clearing keeps only the service still running.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryStateRuleTest {

    /**
     * Kept in fields so that statuses() can drive and read them; both are set at the start of the
     * test, not in a setup method.
     */
    private StateManager states;
    private HistoryManager history;

    @Test
    public void errorsAndUnknownEndTheRecordAndClearingKeepsTheRunningOne() throws Exception {
        Context context = LoggedIn.withVehicle(LoggedIn.CONVENTIONAL);
        states = RemoteCommunicationManager.INSTANCE.getStateManager();
        // Clears what the shared singleton holds from earlier tests before any state is set.
        states.reset();
        history = HistoryManager.getInstance(context);
        // The service type the records are filed under; it is set before the first INITIATED.
        RemoteServiceController.getInstance().setCurrentServiceType(ServiceType.DOOR_LOCK);

        // A server error after the request reached the server is stored as NO_INTERNET_CONNECTION.
        assertEquals("[STARTED, REQUEST_PLACED_ON_SERVER, NO_INTERNET_CONNECTION]", statuses(
                RemoteState.REMOTE_STATE_INITIATED, RemoteState.REMOTE_STATE_ACTIVE_SERVER, RemoteState.REMOTE_STATE_ERROR_SERVER));
        // A timeout after delivery to the vehicle is stored as VEHICLE_ERROR, the same status a
        // vehicle error gives below.
        assertEquals("[STARTED, REQUEST_DELIVERED_TO_VEHICLE, VEHICLE_ERROR]", statuses(
                RemoteState.REMOTE_STATE_INITIATED, RemoteState.REMOTE_STATE_ACTIVE_VEHICLE, RemoteState.REMOTE_STATE_ERROR_TIMED_OUT));
        assertEquals("[STARTED, VEHICLE_ERROR]", statuses(RemoteState.REMOTE_STATE_INITIATED, RemoteState.REMOTE_STATE_ERROR_VEHICLE));
        assertEquals("[STARTED, UNKNOWN]", statuses(RemoteState.REMOTE_STATE_INITIATED, RemoteState.REMOTE_STATE_UNKNOWN));
        // Left in an active state, this fifth record is the only one still running.
        assertEquals("[STARTED, REQUEST_DELIVERED_TO_VEHICLE]", statuses(
                RemoteState.REMOTE_STATE_INITIATED, RemoteState.REMOTE_STATE_ACTIVE_VEHICLE));
        // One record for each of the five sequences, each opened by INITIATED.
        assertEquals(5, history.getRecordCount());

        // Of the five records, only the one left at REQUEST_DELIVERED_TO_VEHICLE remains, and it
        // is then the latest.
        history.keepOnlyActiveRecords();
        assertEquals(1, history.getRecordCount());
        assertEquals("REQUEST_DELIVERED_TO_VEHICLE", history.getLatestRecord().getServiceStatus().name());
    }

    /** Moves the state machine through the states; the newest record's status after each. */
    private String statuses(RemoteState... steps) {
        List<String> seen = new ArrayList<>();
        for (RemoteState step : steps) {
            states.setState(step);
            // Runs what the state change posted to the main looper before the record is read.
            shadowOf(Looper.getMainLooper()).idle();
            seen.add(history.getLatestRecord().getServiceStatus().name());
        }
        // List.toString gives the "[A, B, C]" form that the assertions compare against.
        return seen.toString();
    }
}
