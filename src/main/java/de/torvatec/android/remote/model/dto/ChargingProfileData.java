/*
 * Maps the vehicle's charging profile to and from the "weeklyPlanner" JSON. The profile holds its
 * type, climatization flag, preferred charging window and three departure timers. Times stay as
 * strings; hoursOf and minutesOf split them at ":" and give -1 for a missing or unreadable part,
 * and the window and timer getters build on that. The timers also name their enabled days and
 * compute the time to the next departure. clone, equals and hashCode all go through the Gson JSON
 * of the profile, so two profiles are equal exactly when they serialize to the same text.
 */
package de.torvatec.android.remote.model.dto;

import android.content.Context;
import android.text.format.DateFormat;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The charging profile of a vehicle as the server sends it and takes it back:
 * {"weeklyPlanner": {"chargingProfileType", "climatizationEnabled", "preferredChargingWindow":
 * {"enabled", "startTime", "endTime"}, "timer1".."timer3": {"departureTime", "timerEnabled", "weekdays"}}};
 * times are "HH:mm"
 */
public class ChargingProfileData {

    @SerializedName("weeklyPlanner")
    private ChargingProfile chargingProfile;

    public ChargingProfileData(ChargingProfile chargingProfile) {
        this.chargingProfile = chargingProfile;
    }

    public ChargingProfile getChargingProfile() {
        return chargingProfile;
    }

    public enum ChargingProfileType {
        UNKNOWN, SINGLE_TIMER, TWO_TIMES_TIMER, WEEKLY_PLANNER_TIMER
    }

    /**
     * Hours of an "HH:mm" time, -1 when there is none
     */
    static int hoursOf(String time) {
        return partOf(time, 0);
    }

    static int minutesOf(String time) {
        return partOf(time, 1);
    }

    /**
     * Examples: "07:30" gives 7 for index 0 and 30 for index 1. "7" gives -1 for index 1 because
     * it has only one part. "ab:30" gives -1 for the hours, and " 8: 15" gives 8 and 15 after
     * trimming. Values are not range-checked, so "25:99" gives 25 and 99.
     */
    private static int partOf(String time, int index) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.split(":");
        try {
            return parts.length > index ? Integer.parseInt(parts[index].trim()) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static class ChargingProfile implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("chargingProfileType")
        private ChargingProfileType chargingProfileType = ChargingProfileType.UNKNOWN;

        @SerializedName("climatizationEnabled")
        private boolean climatizationEnabled;

        @SerializedName("preferredChargingWindow")
        private PreferredChargingWindow preferredChargingWindow;

        @SerializedName("timer1")
        private Timer timer1;

        @SerializedName("timer2")
        private Timer timer2;

        @SerializedName("timer3")
        private Timer timer3;

        public ChargingProfileType getChargingProfileType() {
            return chargingProfileType;
        }

        public void setChargingProfileType(ChargingProfileType chargingProfileType) {
            this.chargingProfileType = chargingProfileType;
        }

        public boolean isClimatizationEnabled() {
            return climatizationEnabled;
        }

        public void setClimatizationEnabled(boolean climatizationEnabled) {
            this.climatizationEnabled = climatizationEnabled;
        }

        public PreferredChargingWindow getPreferredCharginWindow() {
            return preferredChargingWindow;
        }

        public void setPreferredCharginWindow(PreferredChargingWindow preferredChargingWindow) {
            this.preferredChargingWindow = preferredChargingWindow;
        }

        /**
         * Timer 1 to 3 in this order; a timer the server did not send is null
         */
        public List<Timer> getTimers() {
            // The list is fixed-size, and add or remove throw UnsupportedOperationException.
            // Setting an element changes only the list, not the timer1–timer3 fields.
            return Arrays.asList(timer1, timer2, timer3);
        }

        public void setTimer1(Timer timer1) {
            this.timer1 = timer1;
        }

        public void setTimer2(Timer timer2) {
            this.timer2 = timer2;
        }

        public void setTimer3(Timer timer3) {
            this.timer3 = timer3;
        }

        @Override
        public ChargingProfile clone() {
            Gson gson = new Gson();
            // A deep copy made by a JSON round trip. Gson leaves nulls out, so a timer whose
            // weekdays are null comes back with an empty list.
            return gson.fromJson(gson.toJson(this), ChargingProfile.class);
        }

        @Override
        public boolean equals(Object other) {
            // The comparison uses the JSON text, so the order of weekdays matters: [MONDAY,
            // FRIDAY] and [FRIDAY, MONDAY] are not equal.
            return other instanceof ChargingProfile && toString().equals(other.toString());
        }

        @Override
        public int hashCode() {
            // Built from the same JSON text as equals, so equal profiles always have the same
            // hash.
            return toString().hashCode();
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        public static class PreferredChargingWindow implements Serializable {

            private static final long serialVersionUID = 1L;

            @SerializedName("enabled")
            private boolean enabled;

            @SerializedName("startTime")
            private String startTime;

            @SerializedName("endTime")
            private String endTime;

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getStartTimeHours() {
                return hoursOf(startTime);
            }

            public int getStartTimeMinutes() {
                return minutesOf(startTime);
            }

            public int getEndTimeHours() {
                return hoursOf(endTime);
            }

            public int getEndTimeMinutes() {
                return minutesOf(endTime);
            }

            public String getStartTimeLocalTimeFormat(Context context) {
                return localTime(context, getStartTimeHours(), getStartTimeMinutes());
            }

            public String getEndTimeLocalTimeFormat(Context context) {
                return localTime(context, getEndTimeHours(), getEndTimeMinutes());
            }

            /**
             * An empty string stands for a missing or unreadable time. Otherwise only the hour and
             * minute of the current time are set before formatting with the device's time format.
             */
            private static String localTime(Context context, int hours, int minutes) {
                if (hours == -1 || minutes == -1) {
                    return "";
                }
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, hours);
                calendar.set(Calendar.MINUTE, minutes);
                return DateFormat.getTimeFormat(context).format(calendar.getTime());
            }
        }

        public static class Timer implements Serializable {

            private static final long serialVersionUID = 1L;

            @SerializedName("departureTime")
            private String departureTime;

            @SerializedName("timerEnabled")
            private boolean timerEnabled;

            /**
             * Starts empty, but the code below still checks for null wherever it reads or changes
             * the list.
             */
            @SerializedName("weekdays")
            private List<WeekdayData.Weekday> weekdays = new ArrayList<>();

            public String getDepartureTime() {
                return departureTime;
            }

            public void setDepartureTime(String departureTime) {
                this.departureTime = departureTime;
            }

            public int getDepartureTimeHours() {
                return hoursOf(departureTime);
            }

            public int getDepartureTimeMinutes() {
                return minutesOf(departureTime);
            }

            public boolean isTimerEnabled() {
                return timerEnabled;
            }

            public void setTimerEnabled(boolean timerEnabled) {
                this.timerEnabled = timerEnabled;
            }

            /**
             * The enabled days, Monday first, by their names in the default locale
             */
            public List<String> getEnabledWeekdays() {
                return dayNames(new DateFormatSymbols().getWeekdays());
            }

            /**
             * The enabled days, Monday first, by their short names in the default locale, e.g. "Mon, Fri"
             */
            public String getEnabledWeekdaysStringShort() {
                StringBuilder sb = new StringBuilder();
                for (String day : dayNames(new DateFormatSymbols().getShortWeekdays())) {
                    sb.append(sb.length() > 0 ? ", " : "").append(day);
                }
                return sb.toString();
            }

            /**
             * Walks the Weekday constants rather than the list, so the order of the names does not
             * depend on the order in which days were enabled. getCalendarWeekday is used as a
             * Calendar.DAY_OF_WEEK index into the given name array.
             */
            private List<String> dayNames(String[] namesByCalendarDay) {
                List<String> names = new ArrayList<>();
                for (WeekdayData.Weekday day : WeekdayData.Weekday.values()) {
                    if (weekdays != null && weekdays.contains(day)) {
                        names.add(namesByCalendarDay[day.getCalendarWeekday()]);
                    }
                }
                return names;
            }

            /**
             * With no day enabled, getTimeDistance treats the timer as running on every day.
             */
            public void clearAllWeekdays() {
                weekdays = new ArrayList<>();
            }

            public void setMonday(boolean enabled) {
                setDay(WeekdayData.Weekday.MONDAY, enabled);
            }

            public void setTuesday(boolean enabled) {
                setDay(WeekdayData.Weekday.TUESDAY, enabled);
            }

            public void setWednesday(boolean enabled) {
                setDay(WeekdayData.Weekday.WEDNESDAY, enabled);
            }

            public void setThursday(boolean enabled) {
                setDay(WeekdayData.Weekday.THURSDAY, enabled);
            }

            public void setFriday(boolean enabled) {
                setDay(WeekdayData.Weekday.FRIDAY, enabled);
            }

            public void setSaturday(boolean enabled) {
                setDay(WeekdayData.Weekday.SATURDAY, enabled);
            }

            public void setSunday(boolean enabled) {
                setDay(WeekdayData.Weekday.SUNDAY, enabled);
            }

            private void setDay(WeekdayData.Weekday day, boolean enabled) {
                if (weekdays == null) {
                    weekdays = new ArrayList<>();
                }
                // Removing first keeps each day in the list at most once. Re-enabling a day moves
                // it to the end, which changes the JSON and therefore equals.
                weekdays.remove(day);
                if (enabled) {
                    weekdays.add(day);
                }
            }

            /**
             * Milliseconds from the given time to the next departure on an enabled day (on any day
             * when no day is enabled); Long.MAX_VALUE when the timer has no departure time.
             */
            public long getTimeDistance(long now) {
                int hours = getDepartureTimeHours();
                int minutes = getDepartureTimeMinutes();
                if (hours == -1 || minutes == -1) {
                    return Long.MAX_VALUE;
                }
                // The empty list is checked first because EnumSet.copyOf throws
                // IllegalArgumentException for an empty collection that is not an EnumSet.
                Set<WeekdayData.Weekday> days = (weekdays == null || weekdays.isEmpty()) ? EnumSet.allOf(WeekdayData.Weekday.class) : EnumSet.copyOf(weekdays);
                Calendar departure = Calendar.getInstance();
                departure.setTimeInMillis(now);
                departure.set(Calendar.HOUR_OF_DAY, hours);
                departure.set(Calendar.MINUTE, minutes);
                // Seconds and milliseconds are zeroed, so the departure falls exactly on hh:mm:00.
                // A departure equal to now is not later than now and moves on to the next day.
                departure.set(Calendar.SECOND, 0);
                departure.set(Calendar.MILLISECOND, 0);
                // Checks eight days, today through the same weekday one week later. Example: on
                // Monday at 10:00, with "07:30" and only MONDAY enabled, today's 07:30 has passed,
                // so i = 7 gives next Monday. Adding DAY_OF_MONTH keeps the local clock time
                // across daylight-saving changes.
                for (int i = 0; i <= 7; i++) {
                    if (departure.getTimeInMillis() > now && days.contains(weekdayOf(departure))) {
                        return departure.getTimeInMillis() - now;
                    }
                    departure.add(Calendar.DAY_OF_MONTH, 1);
                }
                return Long.MAX_VALUE;
            }

            private static WeekdayData.Weekday weekdayOf(Calendar calendar) {
                int calendarDay = calendar.get(Calendar.DAY_OF_WEEK);
                for (WeekdayData.Weekday day : WeekdayData.Weekday.values()) {
                    if (day.getCalendarWeekday() == calendarDay) {
                        return day;
                    }
                }
                // Gives null when no constant has this Calendar day; EnumSet.contains(null) then
                // returns false, so that day never matches.
                return null;
            }
        }
    }
}
