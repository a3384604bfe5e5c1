package de.torvatec.remote.logic.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;


import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.RemoteCommunicationManager;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.model.security.SecuredSharedPreferences;
import de.torvatec.remote.logic.caching.SecuredSharedPrefsPersister;
import de.torvatec.remote.logic.caching.SharedPrefsPersister;
import de.torvatec.remote.logic.callback.ResultCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Test support: starts the stand-in server and gives each test the app's singletons afresh (they keep
 * the first context they see).
 */
public final class StandIn {

    /**
     * Each class is loaded by name, and a name that cannot be found makes forgetVehicleStack
     * throw. A listed class with no static, non-final field of its own type is skipped.
     */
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
            "de.torvatec.android.remote.communication.passwordresethelp.PasswordResetHelpCommunication",
            "de.torvatec.android.remote.communication.d.AccountCommunication",
            "de.torvatec.android.commons.prefs.CommonPreferences",
            "com.torvatec.remote.remotecontrol.logic.RemoteServiceController",
            "com.torvatec.remote.remotehistory.history.HistoryManager",
            "com.torvatec.remote.map.manager.ServiceLocator",
            "com.torvatec.remote.map.data.SearchHistoryManager",
            "com.torvatec.remote.map.data.ContactsDaoManager",
            "com.torvatec.remote.map.ui.view.adapter.SearchHistoryAdapter");

    private StandIn() {
    }

    /**
     * The application, with the stand-in server running where the app's server setting points and
     * the singletons made afresh for it.
     */
    public static Context context() throws Exception {
        // The server first, so no state from an earlier test stays on it.
        StandInServer.startAfresh();
        // Nulls each static field of the class's own type, plus any field named environment.
        // LocalBroadcastManager is in the list so receivers registered by earlier tests do not
        // count this test's broadcasts.
        for (Class<?> type : new Class<?>[] {EnvironmentConfig.class, BusinessLogic.class, RemoteServiceManager.class,
                DataCacheManager.class, SharedPrefsPersister.class, SecuredSharedPrefsPersister.class,
                SecuredSharedPreferences.class, LocalBroadcastManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type
                        || field.getName().equals("environment")) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // After the server, before the application is handed to the app's singletons.
        forgetVehicleStack();
        Context app = RuntimeEnvironment.getApplication();
        // as the application's onCreate does, now for singletons of this test's application
        VehicleServiceProxy.getInstance().initCommunicationManager(app);
        // The preferences key is salted with the device id, so every test gets the same id that
        // the preferences test uses.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d0c7a91");
        return app;
    }

    /**
     * Drops the vehicle stack's and the map's singletons, which keep the first context (and state)
     * they see, as a new process would start them: the communications, the proxy's manager, the
     * idle remote-service state, the search history. A test after this one in the same JVM makes them afresh.
     */
    public static void forgetVehicleStack() throws Exception {
        for (String name : SINGLETONS) {
            Field instance = singleton(Class.forName(name));
            if (instance != null) {
                instance.set(null, null);
            }
        }
        // The state is put back to idle rather than null, as a new process would start with it.
        Field remoteState = StateManager.class.getDeclaredField("state");
        remoteState.setAccessible(true);
        remoteState.set(null, StateManager.RemoteState.REMOTE_STATE_IDLE);
        // RemoteCommunicationManager is held as INSTANCE and is not replaced. Only its context is
        // dropped.
        Field managerContext = RemoteCommunicationManager.class.getDeclaredField("mContext");
        managerContext.setAccessible(true);
        managerContext.set(RemoteCommunicationManager.INSTANCE, null);
        // the proxy initializes the manager only while it has none
        Field manager = VehicleServiceProxy.class.getDeclaredField("communicationManager");
        manager.setAccessible(true);
        manager.set(VehicleServiceProxy.getInstance(), null);
    }

    /**
     * Takes the first static, non-final field whose type is the class or a supertype of it. Final
     * fields are left out because reflection cannot set them. Returns null when the class has no
     * such field.
     */
    private static Field singleton(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                    && field.getType().isAssignableFrom(type)) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    /** What a ResultCallback was given. */
    public static final class Outcome<T> {
        public T value;
        public ServiceError error;
        /**
         * done is kept apart from value, because a success may carry a null value.
         */
        boolean done;
    }

    /** Runs the call and the main looper until the callback is answered (at most 20 s). */
    public static <T> Outcome<T> await(Consumer<ResultCallback<T, ServiceError>> call) throws InterruptedException {
        final Outcome<T> outcome = new Outcome<>();
        // The callback may be answered inside accept, before the loop runs; the loop then does not
        // wait at all.
        call.accept(new ResultCallback<T, ServiceError>() {
            @Override
            public void onSuccess(T response, DataStatus dataStatus) {
                outcome.value = response;
                outcome.done = true;
            }

            @Override
            public void onError(ServiceError errorResponse) {
                outcome.error = errorResponse;
                outcome.done = true;
            }
        });
        // 20 s of wall time. Each round runs the main looper's pending tasks, then sleeps so
        // worker threads can answer.
        long end = System.currentTimeMillis() + 20000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Throws rather than returning an unanswered outcome, so callers always get done == true.
        if (!outcome.done) {
            throw new AssertionError("no answer within 20 s");
        }
        return outcome;
    }
}
