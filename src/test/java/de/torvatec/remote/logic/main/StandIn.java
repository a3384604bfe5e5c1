package de.torvatec.remote.logic.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.torvatec.android.remote.communication.config.BuildEnvironment;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.android.remote.model.security.SecuredSharedPreferences;
import de.torvatec.remote.logic.caching.SecuredSharedPrefsPersister;
import de.torvatec.remote.logic.caching.SharedPrefsPersister;
import de.torvatec.remote.logic.callback.ResultCallback;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Test support: starts the stand-in server, points the app's server setting at it, and gives each
 * test the logic singletons afresh (they keep the first context and base URL they see).
 */
public final class StandIn {

    private StandIn() {
    }

    /** Starts a stand-in server from stubs/server/data.json with the given token lifetime; returns its base URL. */
    public static String server(long tokenLifetimeSeconds) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.addProperty("tokenLifetimeSeconds", tokenLifetimeSeconds);
        File file = File.createTempFile("standin", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return StandInServer.start(file.getPath(), 0);
    }

    /** The application, with the server setting read as the given base URL. */
    public static Context context(final String baseUrl) throws Exception {
        for (Class<?> type : new Class<?>[] {EnvironmentConfig.class, BusinessLogic.class, RemoteServiceManager.class,
                DataCacheManager.class, SharedPrefsPersister.class, SecuredSharedPrefsPersister.class,
                SecuredSharedPreferences.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == type
                        || field.getName().equals("environment")) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d0c7a91");
        // the setting is a string resource, read once into the environment: set what was read
        BuildEnvironment environment = EnvironmentConfig.getEnvironment(app);
        Field url = BuildEnvironment.class.getDeclaredField("baseUrl");
        url.setAccessible(true);
        url.set(environment, baseUrl);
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
