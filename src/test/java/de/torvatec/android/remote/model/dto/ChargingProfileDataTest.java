/*
 * Parses a weekly planner with Gson and checks each timer's distance, in milliseconds, from a
 * fixed time to its next departure.
 */
package de.torvatec.android.remote.model.dto;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The charging timers job: the profile the server sends and the next departure of each timer. */
@RunWith(RobolectricTestRunner.class)
public class ChargingProfileDataTest {

    @Test
    public void nextDepartureFallsOnAnEnabledWeekday() {
        String json = "{\"weeklyPlanner\": {\"climatizationEnabled\": true,"
                + " \"timer1\": {\"departureTime\": \"07:30\", \"timerEnabled\": true, \"weekdays\": [\"MONDAY\", \"FRIDAY\"]},"
                + " \"timer2\": {\"departureTime\": \"09:00\", \"timerEnabled\": false, \"weekdays\": [\"SATURDAY\"]}}}";
        ChargingProfileData.ChargingProfile profile = new Gson().fromJson(json, ChargingProfileData.class).getChargingProfile();
        List<ChargingProfileData.ChargingProfile.Timer> timers = profile.getTimers();

        Calendar now = Calendar.getInstance();
        // A Friday at 08:00, half an hour after timer1's departure, so timer1 next departs on the
        // following Monday.
        now.set(2026, Calendar.DECEMBER, 11, 8, 0, 0); // a Friday, after the 07:30 departure
        now.set(Calendar.MILLISECOND, 0);
        long hour = 3600 * 1000L;

        // The JSON sets no profile type, which yields UNKNOWN.
        assertEquals(ChargingProfileData.ChargingProfileType.UNKNOWN, profile.getChargingProfileType());
        // Friday 08:00 to Monday 08:00 is 72 h. Monday 07:30 is half an hour earlier, so the
        // distance is 71.5 h.
        assertEquals(71 * hour + hour / 2, timers.get(0).getTimeDistance(now.getTimeInMillis())); // Monday 07:30
        // timer2 is disabled, yet its distance is still computed: Friday 08:00 to Saturday 09:00
        // is 25 h.
        assertEquals(25 * hour, timers.get(1).getTimeDistance(now.getTimeInMillis())); // Saturday 09:00
        // A timer with no weekdays never comes due and reports Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, new ChargingProfileData.ChargingProfile.Timer().getTimeDistance(now.getTimeInMillis()));
    }
}
