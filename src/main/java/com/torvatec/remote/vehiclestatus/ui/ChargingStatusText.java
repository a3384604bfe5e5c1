/*
 * Sets the text and color of a charging-status TextView from a VehicleStatus and an optional
 * ChargingProfile. updateChargingStatusText picks a string resource and a color by connection
 * status, then by charging status. Only the CONNECTED plus CHARGING case builds text at run time.
 * There, chargingStatusText appends either the estimated end time (now plus the remaining minutes)
 * or a description of the profile's nearest future timer. That description is a weekday name or
 * "today" label followed by the departure time. All members are static and keep no state between
 * calls.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.content.Context;
import android.widget.TextView;

import com.torvatec.remote.util.TimeFormatUtils;

import de.torvatec.android.remote.model.dto.ChargingProfileData;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile.Timer;
import de.torvatec.android.remote.model.dto.VehicleStatus;
import de.torvatec.android.remote.model.dto.VehicleStatus.ChargingStatus;
import de.torvatec.android.remote.model.dto.VehicleStatus.ConnectionStatus;
import de.torvatec.android.remote.model.dto.WeekdayData;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import us.bmw.remote.R;

public class ChargingStatusText {

    /**
     * The three fields are multiplied with 1000 as ints: 60 * 60 * 24 * 1000 = 86,400,000 ms per
     * day, which fits in an int before being used as a long divisor.
     */
    private static int minutesPerHour = 60;
    private static int secondsPerMinute = 60;
    private static int hoursPerDay = 24;

    public static void updateChargingStatusText(Context ctx, TextView tv, VehicleStatus vehicleStatus, ChargingProfileData.ChargingProfile chargingProfile) {
        // Leaves the TextView untouched when any required input is null; chargingProfile may be
        // null because it is only read in the CHARGING branch.
        if (ctx == null ||
                tv == null ||
                vehicleStatus == null ||
                vehicleStatus.getConnectionStatus() == null ||
                vehicleStatus.getChargingStatus() == null) {
            return;
        }

        final ConnectionStatus connectionStatus = vehicleStatus.getConnectionStatus();
        final ChargingStatus chargingStatus = vehicleStatus.getChargingStatus();

        // Connection status is checked first, so the charging status only matters while CONNECTED;
        // a connection ERROR shows the charging-error text whatever the charging status is.
        switch (connectionStatus) {
            case CONNECTED:
                switch (chargingStatus) {
                    case CHARGING:
                        tv.setText(chargingStatusText(ctx, vehicleStatus, chargingProfile));
                        tv.setTextColor(ctx.getResources().getColor(R.color.Blue01));
                        break;
                    case WAITING_FOR_CHARGING:
                        tv.setText(R.string.SID_CE_BCD_STATUS_CALLOUT_CHARGING_PAUSED);
                        tv.setTextColor(ctx.getResources().getColor(R.color.OLD_Green));
                        break;
                    case NOT_CHARGING:
                        tv.setText(R.string.SID_CE_COMMON_STATUS_TIMER_LABEL_PLUGGED_NOT_CHARGING);
                        tv.setTextColor(ctx.getResources().getColor(android.R.color.white));
                        break;
                    case FINISHED_NOT_FULL:
                        tv.setText(R.string.SID_CE_COMMON_STATUS_TIMER_LABEL_CHARGING_FINISHED);
                        tv.setTextColor(ctx.getResources().getColor(R.color.OLD_Green));
                        break;
                    case FINISHED_FULLY_CHARGED:
                        tv.setText(R.string.SID_CE_BCD_STATUS_CALLOUT_FULLY_CHARGED);
                        tv.setTextColor(ctx.getResources().getColor(R.color.OLD_Green));
                        break;
                    case ERROR:
                        tv.setText(R.string.SID_CE_BCD_STATUS_CALLOUT_CHARGING_ERROR);
                        tv.setTextColor(ctx.getResources().getColor(R.color.OLD_Red));
                        break;
                    case INVALID:
                        tv.setText(R.string.SID_CE_COMMON_UNKNOWN);
                        tv.setTextColor(ctx.getResources().getColor(android.R.color.white));
                        break;
                    // Any charging status not listed above clears the text and colors the view
                    // red.
                    default:
                        tv.setText("");
                        tv.setTextColor(ctx.getResources().getColor(R.color.OLD_Red));
                        break;
                }
                break;
            case DISCONNECTED:
                tv.setText("");
                tv.setTextColor(ctx.getResources().getColor(R.color.White));
                break;
            case ERROR:
                tv.setText(R.string.SID_CE_BCD_STATUS_CALLOUT_CHARGING_ERROR);
                tv.setTextColor(ctx.getResources().getColor(R.color.OLD_Red));
                break;
            default:
                tv.setText("");
                tv.setTextColor(ctx.getResources().getColor(R.color.White));
                break;
        }
    }

    /**
     * A positive remaining time takes priority over the profile. For example, 90 remaining minutes
     * at 14:00 gives an end time of 15:30, inserted into the CHARGING_TIME format. Only when no
     * time remains is the profile's nearest timer described.
     */
    private static String chargingStatusText(Context ctx, VehicleStatus vehicleStatus, ChargingProfile chargingProfile) {
        String appendString = null;
        if (vehicleStatus.getChargingTimeRemaining() > 0) {
            appendString = formatChargingTime(ctx, getChargingEndTime(vehicleStatus));
        } else if (chargingProfile != null) {
            appendString = describeProfile(ctx, chargingProfile);
        }

        // describeProfile returns null when no timer lies in the future, so the label falls back
        // to the bare charging text without a ". " separator.
        if (appendString != null && !appendString.isEmpty()) {
            return ctx.getString(R.string.SID_CE_BCD_STATUS_CALLOUT_CHARGING) + ". " + appendString;
        } else {
            return ctx.getString(R.string.SID_CE_BCD_STATUS_CALLOUT_CHARGING);
        }
    }

    /**
     * Formats the calendar's time with TimeFormatUtils and substitutes it into the CHARGING_TIME
     * format string.
     */
    private static String formatChargingTime(Context ctx, Calendar calendar) {
        String timeText = TimeFormatUtils.formatTime(ctx, calendar.getTime());
        String dateText = String.format(ctx.getString(R.string.SID_CE_BCD_STATUS_CALLOUT_CHARGING_TIME), timeText);
        return dateText;
    }

    /**
     * Returns null when no timer in the profile starts after now; otherwise it wraps "<day>,
     * <departure time>" in the CHARGING_DATE format.
     */
    private static String describeProfile(Context ctx, ChargingProfile chargingProfile) {

        String timeString = null;
        final Timer nearestTimer = nearestTimer(chargingProfile.getTimers());
        if (nearestTimer != null) {
            String dateString = describeTimer(ctx, nearestTimer);

            // The comma is added only when describeTimer produced a day label, so an empty label
            // gives just the departure time with no leading separator.
            if (!dateString.equals("")) {
                dateString = dateString + ", ";
            }
            dateString = dateString + TimeFormatUtils.formatDepartureTime(ctx, nearestTimer);

            timeString = String.format(ctx.getString(R.string.SID_CE_BCD_STATUS_CALLOUT_CHARGING_DATE), dateString);
        }

        return timeString;
    }

    /**
     * Counts whole days to the timer by integer division, truncated. A timer 30 hours ahead gives
     * 1 and a weekday name; one 5 hours ahead gives 0 and "today". A count that is negative yields
     * an empty string.
     */
    private static String describeTimer(Context ctx, Timer timer) {

        String returnTimeString = "";
        long differenceInMs = timer.getTimeDistance(System.currentTimeMillis());
        long numberOfDaysFromToday = differenceInMs / (minutesPerHour * secondsPerMinute * hoursPerDay * 1000);

        if (numberOfDaysFromToday > 0) {
            WeekdayData.Weekday dayOfWeekOfAlarm = getTimerWeekday(timer);

            if (dayOfWeekOfAlarm != null) {
                // getWeekdays is indexed by the Calendar day constants 1 (Sunday) to 7 (Saturday),
                // with element 0 empty, so getCalendarWeekday must return a value in that
                // numbering.
                final DateFormatSymbols calendarService = new DateFormatSymbols();
                String[] dayNames = calendarService.getWeekdays();
                returnTimeString = dayNames[dayOfWeekOfAlarm.getCalendarWeekday()];
            }
        } else if (numberOfDaysFromToday == 0) {
            // Timer is today
            returnTimeString = ctx.getString(R.string.SID_CE_COMMON_DAYS_TODAY);
        }

        return returnTimeString;
    }

    /**
     * Maps today's weekday plus the whole-day distance to the timer onto the Weekday enum, with 0
     * meaning Sunday after the modulo.
     */
    private static WeekdayData.Weekday getTimerWeekday(Timer timer) {
        Calendar calendar = Calendar.getInstance();
        int normalizedDay = calendar.get(Calendar.DAY_OF_WEEK);
        // Renumbers Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7. Example: on a Friday
        // (Calendar 6, renumbered 5) with a timer 3 days ahead, (5 + 3) % 7 = 1 gives MONDAY.
        int calendarDayOfWeek = normalizedDay != Calendar.SUNDAY ? normalizedDay - 1 : 7;
        long differenceInMs = timer.getTimeDistance(System.currentTimeMillis());
        long numberOfDaysFromToday = differenceInMs / (minutesPerHour * secondsPerMinute * hoursPerDay * 1000);
        // The cast applies to the sum before the modulo. A negative sum gives a negative remainder
        // in Java, which reaches the default case and returns null.
        int dayOfWeek = (int) (calendarDayOfWeek + numberOfDaysFromToday) % 7;

        WeekdayData.Weekday dayOfWeekOfAlarm;
        switch (dayOfWeek) {
            case 0:
                dayOfWeekOfAlarm = WeekdayData.Weekday.SUNDAY;
                break;
            case 1:
                dayOfWeekOfAlarm = WeekdayData.Weekday.MONDAY;
                break;
            case 2:
                dayOfWeekOfAlarm = WeekdayData.Weekday.TUESDAY;
                break;
            case 3:
                dayOfWeekOfAlarm = WeekdayData.Weekday.WEDNESDAY;
                break;
            case 4:
                dayOfWeekOfAlarm = WeekdayData.Weekday.THURSDAY;
                break;
            case 5:
                dayOfWeekOfAlarm = WeekdayData.Weekday.FRIDAY;
                break;
            case 6:
                dayOfWeekOfAlarm = WeekdayData.Weekday.SATURDAY;
                break;
            default:
                dayOfWeekOfAlarm = null;
                break;
        }
        return dayOfWeekOfAlarm;
    }

    /**
     * Returns the timer with the smallest strictly positive distance from now. Timers at or before
     * now are skipped, and a null or empty list yields null. On equal distances the earlier list
     * entry wins, because the comparison is strict.
     */
    private static Timer nearestTimer(List<Timer> timerList) {
        Timer ret = null;
        long lowestStartOffset = Long.MAX_VALUE;

        if (timerList != null && timerList.size() > 0) {

            long currentTime = new GregorianCalendar().getTimeInMillis();

            for (int i = 0; i < timerList.size(); i++) {
                Timer currentTimer = timerList.get(i);
                long currentOffset = currentTimer.getTimeDistance(currentTime);

                if (currentOffset > 0 && currentOffset < lowestStartOffset) {
                    lowestStartOffset = currentOffset;
                    ret = currentTimer;
                }
            }
        }

        return ret;
    }

    /**
     * Adds the remaining minutes to the current local time; a remaining time of 0 returns the
     * current time.
     */
    public static Calendar getChargingEndTime(VehicleStatus vehicleStatus) {
        final int minutesUntilFullyCharged = vehicleStatus.getChargingTimeRemaining();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, minutesUntilFullyCharged);
        return cal;
    }

}
