package de.torvatec.android.remote.model.dto;

import java.util.Calendar;

/**
 * Weekdays as the server names them in timers
 */
public class WeekdayData {

    public enum Weekday {
        /**
         * Each day carries its Calendar constant, so declaration order (Monday first) differs from
         * Calendar order (Sunday = 1).
         */
        MONDAY(Calendar.MONDAY), TUESDAY(Calendar.TUESDAY), WEDNESDAY(Calendar.WEDNESDAY), THURSDAY(Calendar.THURSDAY),
        FRIDAY(Calendar.FRIDAY), SATURDAY(Calendar.SATURDAY), SUNDAY(Calendar.SUNDAY);

        private final int calendarWeekday;

        Weekday(int calendarWeekday) {
            this.calendarWeekday = calendarWeekday;
        }

        /**
         * The {@link Calendar#DAY_OF_WEEK} value of this day, Sunday = 1
         */
        public int getCalendarWeekday() {
            return calendarWeekday;
        }
    }
}
