package com.torvatec.remote.util;

import android.content.Context;

import de.torvatec.android.common.util.Logger;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile.PreferredChargingWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeFormatUtils {

    /**
     * Matches "H:mm" or "HH:mm" with an optional upper-case " AM" or " PM". The hour and minute
     * get one or two digits each, and nothing else may surround them.
     */
    private static final Pattern timePattern = Pattern
            .compile("([0-9]{1,2}:[0-9]{1,2})(?: (AM|PM))?");

    /**
     * Parses a date string, which is assumed to contain a date in ISO-8601
     * notation with a literal character separating date and time.
     */
    private static Date parseDate(String dateString) {
        Date date = null;

        if (dateString != null && !dateString.equals("")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ",
                    Locale.ROOT);
            try {
                date = dateFormat.parse(dateString);
            }
            catch (ParseException e) {
                Logger.debug(e);
            }
        }

        return date;
    }

    /**
     * Returns a string with a formatted date and time.
     * 
     * @param context
     *            Context to access Android services.
     * @param dateString
     *            Date string with a date in ISO-8601 notation.
     * @return Formatted datetime, ready to be displayed for the user.
     */
    public static String formatDateTime(Context context, String dateString) {
        return formatDateTime(context, parseDate(dateString));
    }

    /**
     * Returns a string with a formatted date and time.
     * 
     * @param context
     *            Context to access Android services.
     * @param date
     *            Date to be formatted. Might be {@code null}.
     * @return Formatted datetime, ready to be displayed for the user.
     */
    public static String formatDateTime(Context context, Date date) {
        StringBuffer sb = new StringBuffer();

        if (date != null) {
            String sDate = formatDate(context, date);
            String sTime = formatTime(context, date);
            sb.append(sDate).append(" ").append(sTime);
        }

        return sb.toString();
    }

    public static String formatDate(Context context, String dateString) {
        return formatDate(context, parseDate(dateString));
    }

    public static String formatDate(Context context, Date date) {
        String dateStr = "";
        if (date != null) {
            dateStr = android.text.format.DateFormat.getDateFormat(context).format(date);
        }
        return dateStr;
    }

    public static String formatTime(Context context, Date date) {
        String timeStr = "";
        if (date != null) {
            timeStr = android.text.format.DateFormat.getTimeFormat(context).format(date);
        }
        return timeStr;
    }

    /**
     * -1 in either field means unset and yields an empty string. The date part is today's, so only
     * hour and minute matter for the output.
     */
    public static String formatTime(Context context, int timeHours, int timeMinutes) {
        String value = "";

        if (timeHours != -1 && timeMinutes != -1) {
            GregorianCalendar gc = new GregorianCalendar();
            gc.set(Calendar.HOUR_OF_DAY, timeHours);
            gc.set(Calendar.MINUTE, timeMinutes);
            value = formatTime(context, gc.getTime());
        }

        return value;
    }

    /**
     * Returns a separation of a time string including upper cased AM/PM suffix. If this is not
     * possible the suffix will be empty and value equals the passed string.
     * 
     * @param time
     *            String
     * @return TimeAndSuffix
     */
    public static TimeAndSuffix splitTimeAndSuffix(final String time) {
        Matcher matcher = timePattern.matcher(time);
        if (!matcher.matches()) {
            return new TimeAndSuffix(time, "");
        }
        else {
            return new TimeAndSuffix(matcher.group(1), matcher.group(2) == null ?
                    "" : matcher.group(2));
        }
    }

    public static String formatDepartureTime(
            Context context,
            ChargingProfile.Timer departureTime) {
        return departureTime != null ?
                formatTime(context, departureTime.getDepartureTimeHours(),
                        departureTime.getDepartureTimeMinutes())
                : "";
    }

    public static String formatWindowStart(
            Context context,
            PreferredChargingWindow preferredChargingWindow) {
        return preferredChargingWindow != null ?
                formatTime(context, preferredChargingWindow.getStartTimeHours(),
                        preferredChargingWindow.getStartTimeMinutes())
                : "";
    }

    public static String formatWindowEnd(
            Context context,
            PreferredChargingWindow preferredChargingWindow) {
        return preferredChargingWindow != null ?
                formatTime(context, preferredChargingWindow.getEndTimeHours(),
                        preferredChargingWindow.getEndTimeMinutes())
                : "";
    }

    /**
     * Treats the stamp as wall-clock time. For a device at UTC+1 with DST, diff is 7200000 ms, so
     * the parsed instant is moved back 120 minutes.
     */
    public static String formatLocalTime(Context context, String localTimeStr) {
        Date localTime = parseDate(localTimeStr);
        if (localTime != null) {
            Calendar cal = new GregorianCalendar();
            cal.setTime(localTime);
            // shift the parsed time back by the zone and daylight offset
            int diff = cal.get(Calendar.ZONE_OFFSET) +
                    cal.get(Calendar.DST_OFFSET);
            cal.add(Calendar.MINUTE, -(diff / 60000));
            localTime = cal.getTime();
        }
        return formatDateTime(context, localTime);
    }
}
