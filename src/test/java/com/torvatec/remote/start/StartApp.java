/*
 * Starts StandInServer, can first prepare a logged-in account with a PIN, then builds the launcher
 * activity from the package manager's launch intent and prints each screen. After each screen,
 * Screens.nextActivity lets the app run until it starts another activity. That intent is built and
 * printed in turn, for up to ten more screens or until no screen is started. print idles the main
 * looper first so the screen's posted work has run. collect then walks the view tree depth-first,
 * listing visible, non-empty texts and marking buttons.
 */
package com.torvatec.remote.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.torvatec.remote.login.logic.LoginStateMachine;
import com.torvatec.remote.util.DisclaimerPrefs;
import com.torvatec.remote.util.PreferencesStore;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.model.cache.DataManager;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.android.remote.model.security.SecuredSharedPreferences;
import de.torvatec.remote.logic.main.BusinessLogic;
import de.torvatec.remote.logic.main.StandIn;
import de.torvatec.remote.logic.models.AccountData;

import server.StandInServer;

/**
 * The run command (README): starts the stand-in server, then launches the manifest's launcher
 * activity as the host does (the application, BaseApplication, is created first) and follows the
 * screens the app opens, printing each one: the activity and its visible texts and buttons.
 * Not a test; surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        // Prints what startForApp returns before anything else runs.
        System.out.println("server: " + StandInServer.startForApp());
        // a device id, which the encrypted preferences are salted with (the JVM takes 8 bytes)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5d0c7a91");
        // Only -Dstart.state=pin takes this path; without it, the launcher starts with none of the
        // login state that the helper sets.
        if ("pin".equals(System.getProperty("start.state"))) {
            startLoggedInWithPin(RuntimeEnvironment.getApplication(), "1234");
        }

        // The same launch intent the host uses, so the manifest decides which activity the run
        // starts with.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(activityClass(launcher), launcher).setup();
        print(controller.get());
        // At most ten further screens, so an app that keeps starting activities still ends the
        // run.
        for (int screens = 0; screens < 10; screens++) {
            // Returns null after 200 rounds without a started screen, which ends the loop.
            Intent next = Screens.nextActivity(controller.get());
            if (next == null) {
                break;
            }
            // Only the newest controller is kept; earlier activities are left as they are.
            controller = Robolectric.buildActivity(activityClass(next), next).setup();
            print(controller.get());
        }
    }

    /**
     * -Dstart.state=pin: the disclaimer accepted, anna logged in through the app's logic with her
     * first vehicle chosen, and the PIN set as the app stores it; the start then asks for the PIN.
     */
    private static void startLoggedInWithPin(Context context, String pin) throws InterruptedException {
        DisclaimerPrefs.acceptDisclaimer(context);
        BusinessLogic logic = BusinessLogic.getInstance(context);
        // Each await waits for its callback, so registration finishes before the account is
        // loaded.
        StandIn.<Boolean>await(cb -> logic.registerCustomer("anna@example.org", "Secret123", cb));
        AccountData account = StandIn.<AccountData>await(cb -> logic.loadAccount(true, cb)).value;
        // The vehicle list is put in the data cache before the first vehicle is saved and
        // selected.
        DataManager.getInstance(context).createOrUpdateVehicleList(new VehicleList(account.getVehicleDtos()), false);
        logic.saveVehicle(account.getVehicles().get(0));
        VehicleServiceProxy.getInstance().setSelectedVehicle(account.getVehicles().get(0).getVehicle());
        // The PIN becomes the secret of the secured preferences and is also stored as a hash, with
        // three tries left.
        SecuredSharedPreferences.getInstance(context).changeSecret(pin);
        PreferencesStore.setHash(context, pin);
        PreferencesStore.setPinRetriesLeft(context, 3);
        LoginStateMachine states = LoginStateMachine.getInstance(context);
        // advance is called as many times as the state machine needs to reach LoggedIn.
        while (states.getState() != LoginStateMachine.LoginState.LoggedIn) {
            states.advance();
        }
        System.out.println("logged in as anna@example.org, PIN " + pin);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void print(Activity activity) {
        // Runs the screen's posted work so that the printed texts are the ones it shows.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> lines = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), lines);
        System.out.println("== screen: " + activity.getClass().getSimpleName()
                + (activity.getTitle() != null ? " \"" + activity.getTitle() + "\"" : ""));
        for (String line : lines) {
            System.out.println("   " + line);
        }
    }

    private static void collect(View view, List<String> lines) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Button extends TextView, so buttons are caught here and get a prefix.
                lines.add((view instanceof Button ? "[button] " : "") + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }
}
