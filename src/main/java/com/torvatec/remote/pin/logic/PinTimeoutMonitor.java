package com.torvatec.remote.pin.logic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.torvatec.remote.login.logic.LoginStateMachine;
import com.torvatec.remote.pin.ui.AbstractPinFragment;
import com.torvatec.remote.pin.ui.PinCheckActivity;
import com.torvatec.remote.util.PreferencesStore;

import de.torvatec.android.common.util.L;

/**
 * The app needs to monitor app going to background to open pin check.
 * The monitor logic is not immediate and uses alarms and preference flags.
 * 
 */
public class PinTimeoutMonitor {

    /**
     * Lazily created and not synchronized, so getInstance is expected to run on one thread.
     */
    private static PinTimeoutMonitor instance;

    // delays of the timeout alarm and the data refresh alarm
    private final long timeoutMillis = 5000;
    /**
     * The refresh alarm fires 4 s before the timeout alarm, e.g. 1 s and 5 s after entering
     * background.
     */
    private final long refreshMillis = 1000;

    private AlarmManager alarmManager;
    private PendingIntent timeoutIntent;
    private PendingIntent refreshIntent;

    // set once the pin check has been launched
    private boolean pinCheckLaunched = false;

    private PinTimeoutMonitor() {
        super();
    }

    public static PinTimeoutMonitor getInstance() {
        if (instance == null) {
            instance = new PinTimeoutMonitor();
        }
        return instance;
    }

    // clear pin check data flags
    private void clearFlags(Context context) {
        PreferencesStore.setAppRunningInBackgroundTimeout(context, false);
        PreferencesStore.setAppRunningInBackgroundData(context, false);
    }

    // whether the background timeout has elapsed
    private boolean isTimeoutEnabled(Context context) {
        return PreferencesStore.isAppRunningInBackgroundTimeout(context);
    }

    // common cleanup
    private void cancelAlarms() {
        // Cancelling clears alarmManager, so the next scheduleAlarms call creates fresh alarms.
        if ((alarmManager != null) && (timeoutIntent != null) && (refreshIntent != null)) {
            alarmManager.cancel(timeoutIntent);
            alarmManager.cancel(refreshIntent);
            alarmManager = null;
        }
    }

    // schedule the timeout and data refresh alarms
    private void scheduleAlarms(Context context) {
        // While alarms are pending, a repeated background entry does not push the deadlines back.
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Intent timeoutIntentIn = new Intent(context, AppRunningBGReceiver.class);
            timeoutIntentIn.setAction("" + 0);

            Intent dataIntent = new Intent(context, AppRunningBGReceiver.class);
            dataIntent.setAction("" + 1);

            // Distinct request codes 0 and 1 keep the two PendingIntents separate;
            // FLAG_UPDATE_CURRENT refreshes an existing one.
            timeoutIntent = PendingIntent.getBroadcast(context, 0, timeoutIntentIn,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            refreshIntent = PendingIntent.getBroadcast(context, 1, dataIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            long triggerTimeout = SystemClock.elapsedRealtime()
                    + timeoutMillis;
            long triggerData = SystemClock.elapsedRealtime()
                    + refreshMillis;

            // Elapsed-realtime wakeup alarms ignore wall-clock changes and fire even while the
            // device sleeps.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    triggerTimeout, timeoutIntent);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    triggerData, refreshIntent);

            L.debug("AppRunningBGMonitor", "Schedule a task for single execution after "
                    + (timeoutMillis) / 1000 + "s delay! ");
        }
    }

    /** cancel the alarms and clear the flags */
    public void stopMonitoring(Context context) {
        cancelAlarms();
        clearFlags(context);
    }

    /** clear the flags and schedule the alarms */
    public void onEnterBackground(Context context) {
        L.debug("AppRunningBGMonitor", "App goes to the background! ");
        // Flags are cleared before scheduling so a stale timeout from an earlier background phase
        // cannot trigger the pin check.
        clearFlags(context);
        scheduleAlarms(context);
    }

    /** check if should open pin check */
    public void onTimeout(Context context) {
        boolean isSet = isTimeoutEnabled(context);
        L.debug("AppRunningBGMonitor", "App running backround monitor timeout is " + isSet + ". ");
        cancelAlarms();

        // Once a pin check has been launched, later calls relaunch it even without a fresh
        // timeout, until resetPinPrompt is called.
        if (isSet || pinCheckLaunched) {
            // Logged-out users never get the pin check, even when the pin setting is on.
            if (isPinRequired(context) && !LoginStateMachine.LoginState.LoggedOut.equals(LoginStateMachine.getInstance(context).getState())) {
                launchPinCheck(context);
            }
        }
    }

    /** resets the launched flag of the pin check */
    public void resetPinPrompt() {
        pinCheckLaunched = false;
    }

    /** open pin check activity */
    private void launchPinCheck(Context context) {
        // Set before starting the activity so a repeated onTimeout call keeps showing the prompt.
        pinCheckLaunched = true;
        Intent intent = new Intent(context, PinCheckActivity.class);
        intent.putExtra("PIN_ACTION", AbstractPinFragment.PinAction.CHECK_PIN);
        context.startActivity(intent);
    }

    /** check for a user setting */
    private boolean isPinRequired(Context context) {
        return PreferencesStore.isPinActive(context);
    }
}
