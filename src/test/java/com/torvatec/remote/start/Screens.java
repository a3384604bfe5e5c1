package com.torvatec.remote.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support for the job tests: lets the app run until it starts a screen or a condition holds,
 * and reads what a screen shows.
 */
public final class Screens {

    private Screens() {
    }

    /** Lets the app run (handlers, AsyncTasks, server calls) until it starts a screen (at most 20 s). */
    public static Intent nextActivity(Activity current) throws InterruptedException {
        // Each round idles 100 ms of main-looper time, so 200 rounds give the 20 s. The real 50 ms
        // sleep gives threads outside the looper, such as server calls, time to answer.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A screen can be started from the activity or through the application context, so
            // both are checked.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        // Null when no screen started within the 20 s of looper time.
        return null;
    }

    /** Lets the app run until the condition holds (at most 20 s); returns whether it did. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // 400 rounds of 50 ms of looper time make the 20 s. The sleep works as in nextActivity.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Lets the app run for about two seconds, for checks that nothing happens. */
    public static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms give the two seconds of looper time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Builds and sets up the activity the intent names, as the system would start it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
        // The intent must name its component; an implicit intent has none and fails here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The visible texts under the view, one line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that isn't visible is skipped together with its whole subtree, even children
        // marked visible.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so no line is ever blank.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
