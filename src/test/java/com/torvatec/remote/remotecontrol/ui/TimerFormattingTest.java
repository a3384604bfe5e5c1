/*
 * Unit-checks the time and weekday formatting helpers the timer screens rely on, under
 * Robolectric's default en-US locale and 12-hour clock. The tests call the helpers directly on
 * hand-built ChargingProfile and Timer objects, some parsed from JSON with Gson. Each test is
 * independent; the only shared state is the application context.
 */
package com.torvatec.remote.remotecontrol.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.torvatec.remote.remotecontrol.logic.ChargingWindowUtils;
import com.torvatec.remote.util.TimeAndSuffix;
import com.torvatec.remote.util.TimeFormatUtils;

import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;

import java.text.DateFormatSymbols;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.bmw.remote.R;

/**
 * The rules the timer screens format with, where the timer job test does not reach them: the
 * charging window as the editor writes it, unset times, weekday order and names, the departure
 * split the status shows (locale en-US, 12-hour clock); the timer page's views while the vehicle's
 * profile has not come.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerFormattingTest {

    /**
     * The application context supplies the locale and time-format settings the helpers format
     * with.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void chargingWindowReadsBackAsTheEditorWritesItAndWithoutAmPm() {
        ChargingProfile profile = new ChargingProfile();
        // A freshly constructed profile has no window: it reads as disabled and its start text is
        // null, not an empty string.
        assertFalse(ChargingWindowUtils.isChargingWindowEnabled(profile));
        assertNull(ChargingWindowUtils.getStartTimeText(context, profile));

        // the editor joins hour and minute unpadded
        ChargingWindowUtils.setChargingWindow(profile, "23:0", "6:5");
        // "23:0" is read as 23 h 0 min, so the minute is padded back to "00"; 23 h on a 12-hour
        // clock is 11 PM.
        assertEquals("11:00 PM", ChargingWindowUtils.getStartTimeFormatted(context, profile));
        assertEquals("6:05 AM", ChargingWindowUtils.getEndTimeFormatted(context, profile));
        // The *Text variants drop the AM/PM suffix but keep the 12-hour value, so 23:00 reads
        // "11:00", not "23:00".
        assertEquals("11:00", ChargingWindowUtils.getStartTimeText(context, profile));
        assertEquals("6:05", ChargingWindowUtils.getEndTimeText(context, profile));
    }

    @Test
    public void unsetTimesFormatEmptyAndDeparturesArePadded() {
        // A negative hour stands for an unset time and yields an empty string regardless of the
        // minute.
        assertEquals("", TimeFormatUtils.formatTime(context, -1, 30));
        assertEquals("", TimeFormatUtils.formatDepartureTime(context, new ChargingProfile.Timer()));
        // Midnight on a 12-hour clock is 12 AM, not 0.
        assertEquals("12:00 AM", TimeFormatUtils.formatTime(context, 0, 0));
        // The setup manager pads both fields to two digits without a suffix, so 7 h 5 min becomes
        // "07:05". This differs from the 12-hour form above.
        assertEquals("07:05", new PhevTimerSetupManager(context, null).formatTime(7, 5));
    }

    @Test
    public void weekdaysRunFromMondayByTheNamesThePickerUses() {
        ChargingProfile.Timer timer = new Gson().fromJson(
                "{\"departureTime\": \"18:45\", \"weekdays\": [\"SUNDAY\", \"WEDNESDAY\", \"MONDAY\"]}",
                ChargingProfile.Timer.class);
        // The short names come out Monday-first whatever order the JSON lists them in.
        assertEquals("Mon, Wed, Sun", timer.getEnabledWeekdaysStringShort());
        String[] names = new DateFormatSymbols().getWeekdays();
        // DateFormatSymbols.getWeekdays() is indexed by the Calendar constants, 1 = Sunday through
        // 7 = Saturday, so indices 2, 4 and 1 are Monday, Wednesday and Sunday in the default
        // locale.
        assertEquals(Arrays.asList(names[2], names[4], names[1]), timer.getEnabledWeekdays());
        timer.clearAllWeekdays();
        // With no weekdays left, the short list is an empty string rather than null.
        assertEquals("", timer.getEnabledWeekdaysStringShort());
    }

    @Test
    public void departureTimeSplitsOffItsSuffix() {
        TimeAndSuffix pm = TimeFormatUtils.splitTimeAndSuffix("6:45 PM");
        assertEquals("6:45", pm.value);
        assertEquals("PM", pm.suffix);
        // Without a suffix the whole string is the value and the suffix is "", never null.
        TimeAndSuffix plain = TimeFormatUtils.splitTimeAndSuffix("18:45");
        assertEquals("18:45", plain.value);
        assertEquals("", plain.suffix);
    }

    @Test
    public void timersThatHaveNotComeAreHidden() {
        // A null AttributeSet is enough to build the container programmatically.
        TimerViewContainer container = new TimerViewContainer(context, null);
        // a vehicle's profile before its fetch, as the charging-profile service starts from it
        container.setTimers(new ChargingProfile().getTimers());
        // An unfetched profile leaves timer 1 hidden instead of shown with empty times.
        assertEquals(View.GONE, container.findViewById(R.id.timerView1).getVisibility());

        // Only timer1 is present in the JSON, so timer 1 becomes visible while timer 2, absent
        // from the data, stays hidden.
        container.setTimers(new Gson().fromJson("{\"timer1\": {\"departureTime\": \"07:30\", \"timerEnabled\": true}}",
                ChargingProfile.class).getTimers());
        assertEquals(View.VISIBLE, container.findViewById(R.id.timerView1).getVisibility());
        assertEquals(View.GONE, container.findViewById(R.id.timerView2).getVisibility());
    }
}
