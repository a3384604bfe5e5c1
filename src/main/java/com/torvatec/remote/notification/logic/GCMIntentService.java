package com.torvatec.remote.notification.logic;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;
import com.torvatec.remote.util.VehicleStatusHelper;
import com.google.android.gcm.GCMBaseIntentService;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.PushNotification;

import java.util.MissingFormatArgumentException;

import us.bmw.remote.R;

/**
 * GCMIntentService
 * 
 * Intent service to receive notifications from Google Cloud Messaging.
 * 
 */
public class GCMIntentService extends GCMBaseIntentService {

    /** Is the logging tag */
    private static final String TAG = "GCMIntentService";

    /**
     * Instantiates a new gCM intent service.
     */
    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
        Log.i(TAG, "GCMIntent constructed");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onRegistered(Context context, String regId) {
        Log.i(TAG, "Device registered");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onUnregistered(Context context, String regId) {
        Log.i(TAG, "Device unregistered");
    }

    /**
     * This callback will be called if the GCM server sends a message.
     * 
     * {@inheritDoc}
     */
    @Override
    protected void onMessage(Context context, Intent intent) {

        // getExtras() is assumed non-null here; a message with no extras throws before anything is
        // parsed.
        Log.i(TAG, "Received message. Extras: " + intent.getExtras());

        // Get all the keys from the GCM - used for debug
        Log.i(TAG, intent.getExtras().keySet().toString());

        // Process the incoming GCM message
        PushNotification pushNotification = new PushNotification();

        // Get the notification out of the given intent
        Bundle extras = intent.getExtras();

        // Extract all the values:
        pushNotification.setAlertBadge(extras.getString("alertBadge"));
        pushNotification.setAlertTextID(extras.getString("alertTextID"));
        pushNotification.setAlertTextParams1(extras.getString("alertTextParams_1"));
        pushNotification.setAlertTextParams2(extras.getString("alertTextParams_2"));
        pushNotification.setAlertTextParams3(extras.getString("alertTextParams_3"));
        pushNotification.setCollapseKey(extras.getString("collapse_key"));
        pushNotification.setFrom(extras.getString("from"));
        // Boolean.parseBoolean returns false for a missing or non-"true" value, so a push without
        // "silent" is shown.
        pushNotification.setSilent(Boolean.parseBoolean(extras.getString("silent")));

        // Generate the notification in the notification bar
        generateNotification(context, pushNotification);

        Log.i(TAG, "TEST " + intent.getExtras().keySet().toString());

        // Handle remote service failed notification
        if (getMessageSID(pushNotification.getAlertTextID()) != 0) {
            Intent resultIntent = new Intent();

            resultIntent.setAction("REMOTE CONTROL SERVICE");
            // Receivers get the raw SID name from the push payload, not the resolved string
            // resource id.
            resultIntent.putExtra("NotificationID", extras.getString("alertTextID"));
            resultIntent.putExtra("StopRequestThread", "true");
            L.debug(TAG, "got remote service failed notification, send broadcast - stop request thread");

            // The notification itself is still posted when broadcasts are suppressed; only the
            // stop-request signal is held back.
            if (!VehicleStatusHelper.isBroadcastSuppressed())
                context.sendBroadcast(resultIntent);
        }
    }

    /**
     * This method is called if GCM reports deleted messages. {@inheritDoc}
     */
    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.i(TAG, "Received deleted messages notification");
    }

    /**
     * This method mainly give some detailed log messages.
     * 
     * {@inheritDoc}
     */
    @Override
    public void onError(Context context, String errorId) {
        Log.i(TAG, "Received error: " + errorId);
    }

    /**
     * This method mainly give some detailed log messages.
     * 
     * {@inheritDoc}
     */
    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        Log.i(TAG, "Received recoverable error: " + errorId);
        return super.onRecoverableError(context, errorId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Generate a notification in the notification bar of android.
     * 
     * @param context
     *            the context
     * @param pushNotification
     *            is necessary to access the params for the generation. If push
     *            notification is null or isSilent() true the function do nothing
     */
    @SuppressLint("NewApi")
	public static void generateNotification(Context context, PushNotification pushNotification) {
        if (pushNotification != null) {
            if (!pushNotification.isSilent()) {
                Intent intent = new Intent(context.getApplicationContext(), PhevHeroActivity.class);
                // Request code 0 with no flags reuses one PendingIntent for every notification,
                // always opening PhevHeroActivity.
                PendingIntent pIntent = PendingIntent.getActivity((context.getApplicationContext()), 0, intent, 0);
                // An unknown alertTextID yields 0 and no notification is posted at all.
                int messageSID = getMessageSID(pushNotification.getAlertTextID());
                if (messageSID != 0) {
                    Log.i(TAG, "Noti :" + context.getApplicationContext().getString(messageSID));
                    NotificationManager mgr = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification.Builder notificationBuilder = new Notification.Builder((context.getApplicationContext()));
                    int sdk = Build.VERSION.SDK_INT;
                    // The resource string may use up to three placeholders; missing params are
                    // passed as null and format as "null".
                    String localizedText = String.format(context.getApplicationContext().getString(messageSID), pushNotification.getAlertTextParams1(), pushNotification.getAlertTextParams2(),
                        pushNotification.getAlertTextParams3());
                    String title = getTitleString(context, pushNotification.getAlertBadge());
                    // Title and ticker are computed the same way, so both show the same badge
                    // label.
                    String tickerText = getTitleString(context, pushNotification.getAlertBadge());

                    notificationBuilder.setContentIntent(pIntent).setSmallIcon(R.drawable.ic_notification).setTicker(tickerText).setWhen(System.currentTimeMillis()).setAutoCancel(true)
                        .setContentTitle(title).setContentText(localizedText);
                    Notification n;

                    // BigTextStyle and build() require API 16; older devices fall back to
                    // getNotification() without the expanded text.
                    if (sdk > 15) { // big text style and build() need API 16
                        notificationBuilder.setStyle(new Notification.BigTextStyle().bigText(localizedText));
                        n = notificationBuilder.build();
                    } else
                        n = notificationBuilder.getNotification();
                    // The string resource id doubles as the notification id, so a new push with
                    // the same SID replaces the earlier one.
                    mgr.notify(messageSID, n);
                }
            }
        }
    }

    /**
     * Gets the title string.
     * 
     * @param context
     *            the context
     * @param alertBadge
     *            the alert badge
     * @return the title string
     */
    private static String getTitleString(Context context, String alertBadge) {
        try {
            // Only badge values "0" to "3" have a label; anything else, including null, falls
            // through to the error log and an empty title.
            if ("0".equals(alertBadge)) {
                return String.format(context.getString(R.string.SID_CE_BMWIREMOTE_NOTIFICATIONS_LAYER_LABEL_ZERO), alertBadge);
            } else if ("1".equals(alertBadge)) {
                return String.format(context.getString(R.string.SID_CE_BMWIREMOTE_NOTIFICATIONS_LAYER_LABEL_SINGULAR), alertBadge);
            } else if ("2".equals(alertBadge)) {
                return String.format(context.getString(R.string.SID_CE_BMWIREMOTE_NOTIFICATIONS_LAYER_LABEL_PLURAL1), alertBadge);
            } else if ("3".equals(alertBadge)) {
                return String.format(context.getString(R.string.SID_CE_BMWIREMOTE_NOTIFICATIONS_LAYER_LABEL_PLURAL2), alertBadge);
            }
        } catch (MissingFormatArgumentException e) {
            L.logException(e);
        }

        L.error(TAG, "GCM Alert Badge is not defined. But it should!");
        return "";
    }

    /**
     * This method connect the possible SID names with the SIDs that are used.
     * 
     * @param alertTextID
     *            is the message SID that is send via GCM
     * @return the string resource id, or 0 if the SID is unknown
     */
    private static int getMessageSID(String alertTextID) {
        // A null ID returns 0 without entering the switch, which would throw on a null string.
        if (alertTextID != null) {
            switch (alertTextID) {
                case "SID_CE_BMWIREMOTE_NOTIFICATION_RS_FAILED_UNKNOWN":
                    return R.string.SID_CE_BMWIREMOTE_NOTIFICATION_RS_FAILED_UNKNOWN;
                case "SID_CE_PHEV_GLOBAL_NOTIFICATION_CHARGE_INTERRUPTED":
                    return R.string.SID_CE_PHEV_GLOBAL_NOTIFICATION_CHARGE_INTERRUPTED;
                // Any SID not listed maps to 0, which callers treat as "do not notify".
                default:
                    return 0;
            }
        }

        return 0;

    }

}
