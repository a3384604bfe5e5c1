package de.torvatec.remote.logic.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;


import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.android.remote.model.security.SecuredSharedPreferences;
import de.torvatec.remote.logic.caching.SecuredSharedPrefsPersister;
import de.torvatec.remote.logic.caching.SharedPrefsPersister;
import de.torvatec.remote.logic.callback.ResultCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Test support: starts the stand-in server and gives each test the logic singletons afresh (they keep
 * the first context they see).
 */
public final class StandIn {

    private StandIn() {
    }

    /**
     * The application, with the stand-in server running where the app's server setting points and
     * the singletons made afresh for it.
     */
    public static Context context() throws Exception {
        StandInServer.startAfresh();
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
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d0c7a91");
        return app;
    }

    /** What a ResultCallback was given. */
    public static final class Outcome<T> {
        public T value;
        public ServiceError error;
        boolean done;
    }

    /** Runs the call and the main looper until the callback is answered (at most 20 s). */
    public static <T> Outcome<T> await(Consumer<ResultCallback<T, ServiceError>> call) throws InterruptedException {
        final Outcome<T> outcome = new Outcome<>();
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
        long end = System.currentTimeMillis() + 20000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!outcome.done) {
            throw new AssertionError("no answer within 20 s");
        }
        return outcome;
    }
}
