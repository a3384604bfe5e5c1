package com.torvatec.remote.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.login.logic.LoginStateMachine;
import com.torvatec.remote.login.ui.LoginActivity;
import com.torvatec.remote.pin.logic.PinTimeoutMonitor;
import com.torvatec.remote.pin.ui.PinKeyboardView;

import de.torvatec.remote.logic.main.StandIn;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import us.bmw.remote.R;

/**
 * Test support for the job tests: a fresh app against the stand-in server, waiting for the app,
 * the login screen and the PIN pad used the way a user does.
 */
public final class JobSteps {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private JobSteps() {
    }

    /** The app with the stand-in server running and the app's singletons made afresh. */
    public static Context freshApp() throws Exception {
        Context context = StandIn.context();
        // The states are put back on every fresh start, whatever an earlier test left in them.
        resetStates();
        return context;
    }

    /**
     * Puts back the states the app keeps in static fields (login state, PIN prompt, started
     * screens, server environment), for the tests that run after a job test.
     */
    public static void resetStates() throws Exception {
        // Fields are set by name through reflection, so renaming any of them makes this throw
        // NoSuchFieldException.
        setStatic(de.torvatec.android.remote.communication.config.EnvironmentConfig.class, "environment", null);
        setStatic(LoginStateMachine.class, "instance", null);
        // Clearing the instance does not touch the static state, so the state is set back to
        // LoggedOut separately.
        setStatic(LoginStateMachine.class, "state", LoginStateMachine.LoginState.LoggedOut);
        for (String flag : new String[] {"pinSelectionPending", "accountCreationPending", "forgottenPasswordPending",
                "vehicleMappingPending"}) {
            setStatic(LoginStateMachine.class, flag, false);
        }
        setStatic(PinTimeoutMonitor.class, "instance", null);
        // The count of started screens is static too, and it would otherwise carry over from an
        // earlier test.
        setStatic(BaseActivity.class, "startedActivities", 0);
    }

    /** Runs the app as built for the named server environment (e.g. INT_ECE), as server.xml would set it. */
    public static void useEnvironment(Context context, String name) throws Exception {
        // The environment object is changed in place, so this must run before anything reads its
        // name.
        Object environment = de.torvatec.android.remote.communication.config.EnvironmentConfig.getEnvironment(context);
        Field field = environment.getClass().getDeclaredField("name");
        field.setAccessible(true);
        field.set(environment, name);
    }

    /** Clicks the button of the latest dialog that shows this text. */
    public static void clickInDialog(String label) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Only the positive and negative buttons are searched, in that order, and the first one
        // with the label is clicked.
        for (int which : new int[] {android.content.DialogInterface.BUTTON_POSITIVE, android.content.DialogInterface.BUTTON_NEGATIVE}) {
            android.widget.Button button = ((android.app.AlertDialog) dialog).getButton(which);
            // getButton gives null where the dialog has no such button; contentEquals compares the
            // label against the button's CharSequence text.
            if (button != null && label.contentEquals(button.getText())) {
                button.performClick();
                // Runs the click's handler before returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The failure message lists the dialog's visible texts, showing which buttons it had.
        throw new AssertionError("no button " + label + " in " + texts(dialog.getWindow().getDecorView()));
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The target is null because the fields are static.
        field.set(null, value);
    }

    /** Runs the main looper (and lets the server answer) until the condition holds, at most 20 s. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Idles before each check so that posted work has run; a condition that already holds
            // returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The sleep gives the server's threads time to answer.
            Thread.sleep(20);
        }
        throw new AssertionError("waited in vain for: " + what);
    }

    /** The next activity the app started (from the activity or the application), or null. */
    public static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Activities started through the application context are recorded on the application, not
        // on the activity.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of a visible view with this id, or null. */
    public static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Returns null both for a hidden view and for one that is not a TextView.
        return view instanceof TextView && view.isShown() ? ((TextView) view).getText().toString() : null;
    }

    /** The visible texts under a view, one a line (as StartApp prints a screen). */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only each view's own visibility is checked; a group that is not visible skips its whole
        // subtree.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // Empty texts add no line.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    out.append(texts(group.getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    /** Opens the login screen and logs in with the given account until the PIN page shows. */
    public static ActivityController<LoginActivity> logIn(String user, String password) throws InterruptedException {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity login = controller.get();
        // The form may not be inflated yet, so the view is checked for null before isShown.
        waitFor("the login form", () -> login.findViewById(R.id.username) != null && login.findViewById(R.id.username).isShown());
        ((TextView) login.findViewById(R.id.username)).setText(user);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // The login step ends when the PIN pad shows.
        waitFor("the PIN page", () -> login.findViewById(R.id.keybord) != null && login.findViewById(R.id.keybord).isShown());
        return controller;
    }

    /** Logs in and makes the PIN (twice) during the login, as a user does; the login screen stays. */
    public static ActivityController<LoginActivity> logInWithPin(String user, String password, String pin)
            throws InterruptedException {
        ActivityController<LoginActivity> login = logIn(user, password);
        // The PIN is typed twice, because making it asks for it twice.
        typePin(login.get(), pin);
        typePin(login.get(), pin);
        return login;
    }

    /**
     * Logs in, makes the PIN and chooses the vehicle in the given row of the login's list, as a
     * user does; returns the intent the app starts its hub with.
     */
    public static Intent logInWithVehicle(String user, String password, String pin, int row) throws InterruptedException {
        final LoginActivity login = logInWithPin(user, password, pin).get();
        // The child count must exceed row, so that the row to tap exists.
        waitFor("the account's vehicles", () -> login.findViewById(R.id.availableVehicleList) != null
                && ((android.view.ViewGroup) login.findViewById(R.id.availableVehicleList)).getChildCount() > row);
        ((android.view.ViewGroup) login.findViewById(R.id.availableVehicleList)).getChildAt(row).performClick();
        waitFor("the vehicle's details", () -> login.findViewById(R.id.selectVehicleBtn).isShown());
        login.findViewById(R.id.selectVehicleBtn).performClick();
        return nextStarted(login);
    }

    /** Builds and shows the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
        // Throws ClassNotFoundException if the intent names an unknown class; the cast to T is
        // unchecked.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /** Taps the digits on the PIN pad; lets the field's animations run between the PINs. */
    public static void typePin(Activity activity, String pin) {
        PinKeyboardView pad = (PinKeyboardView) activity.findViewById(R.id.keybord);
        for (char digit : pin.toCharArray()) {
            // The digit's char code is passed, so '1' goes as 49.
            pad.onKey(digit, new int[] {digit});
        }
        // Two seconds of looper time let the field's animations finish before the next PIN.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }
}
