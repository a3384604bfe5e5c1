/*
 * Null-tolerant helpers for reading and writing a charging profile's timers and preferred charging
 * window, and for turning the window's times into display text. Every reader returns false or null
 * when the profile, or where used its window, is null, so callers need no checks of their own.
 */
package com.torvatec.remote.remotecontrol.logic;

import android.content.Context;

import com.torvatec.remote.util.AmPmStrings;
import com.torvatec.remote.util.TimeFormatUtils;

import de.torvatec.android.remote.model.dto.ChargingProfileData;

import java.util.List;

public final class ChargingWindowUtils {
    public static boolean isClimatizationEnabled(ChargingProfileData.ChargingProfile profile) {
        return profile == null ? false : profile.isClimatizationEnabled();
    }

    public static boolean isChargingWindowEnabled(ChargingProfileData.ChargingProfile profile) {
        // False unless both the profile and its window exist and the window is enabled.
        return (profile == null || profile.getPreferredCharginWindow() == null) ? false : profile.getPreferredCharginWindow().isEnabled();
    }

    public static List<ChargingProfileData.ChargingProfile.Timer> getTimers(ChargingProfileData.ChargingProfile profile) {
        return profile == null ? null : profile.getTimers();
    }

    public static ChargingProfileData.ChargingProfile.PreferredChargingWindow getChargingWindow(ChargingProfileData.ChargingProfile profile) {
        return (profile == null || profile.getPreferredCharginWindow() == null) ? null : profile.getPreferredCharginWindow();
    }

    public static void setChargingWindow(ChargingProfileData.ChargingProfile profile,final String startTime,final String endTime){
        if (profile != null) {
            // Builds a new window each time, so any earlier window is replaced whatever its
            // enabled flag was, and the new one is always enabled; a null profile is left alone.
            final ChargingProfileData.ChargingProfile.PreferredChargingWindow preferredChargingCharginWindow = new ChargingProfileData.ChargingProfile.PreferredChargingWindow();
            preferredChargingCharginWindow.setEnabled(true);
            preferredChargingCharginWindow.setStartTime(startTime);
            preferredChargingCharginWindow.setEndTime(endTime);
            profile.setPreferredCharginWindow(preferredChargingCharginWindow);
        }
    }

    public static String getStartTimeText(Context context, ChargingProfileData.ChargingProfile profile) {
        // Takes the start time in local format, removes both the am and pm markers from
        // AmPmStrings, then trims the space left behind, so only the time without its marker
        // remains.
        return profile!=null && profile.getPreferredCharginWindow()!=null ? profile.getPreferredCharginWindow().getStartTimeLocalTimeFormat(context).replace(AmPmStrings.amString, "").replace(AmPmStrings.pmString, "").trim():null;
    }

    public static String getEndTimeText(Context context, ChargingProfileData.ChargingProfile profile) {
        // Same stripping as getStartTimeText, applied to the end time.
        return profile!=null && profile.getPreferredCharginWindow() != null ? profile.getPreferredCharginWindow().getEndTimeLocalTimeFormat(context).replace(AmPmStrings.amString, "").replace(AmPmStrings.pmString, "").trim() : null;
    }

    public static String getStartTimeFormatted(Context context, ChargingProfileData.ChargingProfile profile) {
        // Unlike getStartTimeText, returns the text exactly as TimeFormatUtils formats it, with no
        // markers removed.
        return profile!=null && profile.getPreferredCharginWindow()!=null ? TimeFormatUtils.formatWindowStart(context, profile.getPreferredCharginWindow()) : null;
    }

    public static String getEndTimeFormatted(Context context, ChargingProfileData.ChargingProfile profile) {
        return profile!=null && profile.getPreferredCharginWindow()!=null ? TimeFormatUtils.formatWindowEnd(context, profile.getPreferredCharginWindow()) : null;
    }
}
