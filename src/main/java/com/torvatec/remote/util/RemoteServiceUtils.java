/*
 * Maps remote service types to their title string resources and formats history record timestamps
 * for display, delegating date and time rendering to TimeFormatUtils.
 */
package com.torvatec.remote.util;

import android.content.Context;

import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;
import de.torvatec.android.remote.model.history.RemoteServicesHistoryRecords.HistoryRecord;

import java.util.Calendar;

import us.bmw.remote.R;

public class RemoteServiceUtils {

    public static int getServiceTitleRes(ServiceType serviceType) {
        int titleRes;
        // Any other enum constant falls through to the climatize-timer title, so a resource id is
        // always returned for a non-null type. A null type throws NullPointerException at the
        // switch.
        switch (serviceType) {
            case DOOR_UNLOCK:
                titleRes = R.string.SID_CE_BCD_STATUS_REMOTE_UNLOCK;
                break;
            case DOOR_LOCK:
                titleRes = R.string.SID_CE_BCD_STATUS_REMOTE_LOCK;
                break;
            case HORN_BLOW:
                titleRes = R.string.SID_CE_BCD_STATUS_REMOTE_HORN;
                break;
            case LIGHT_FLASH:
                titleRes = R.string.SID_CE_BCD_STATUS_REMOTE_LIGHT;
                break;
            case CLIMATE_NOW:
                titleRes = R.string.SID_CE_COMMON_STATUS_REMOTECONTROL_RS_CLIMATENOW;
                break;
            case CHARGING_CONTROL:
                titleRes = R.string.SID_CE_BCD_GLOBAL_REMOTE_CTRL_TIMER;
                break;
            case VEHICLE_FINDER:
                titleRes = R.string.SID_CE_BCD_VEHICLE_FUNCTION_VEHICLE_FINDER;
                break;
            default:
                titleRes = R.string.SID_CE_BCD_GLOBAL_REMOTE_CTRL_CLIMATIZE_TIMER;
                break;
        }
        return titleRes;
    }

    public static String formatRecordDate(Context context, HistoryRecord historyRecord) {
        String dateText = "";
        Calendar date = historyRecord.getDateAndTime();
        // Without a calendar on the record, the empty string is returned rather than null, so
        // callers can display the result directly.
        if (date != null && date.getTime() != null) {
            dateText = TimeFormatUtils.formatDateTime(context, date.getTime());
        }
        return dateText;
    }
}
