/*
 * A button that, on a touch-down, shows a message dialog instead of acting while it is flagged as
 * "vehicle in motion" or "service in progress". The flags and the dialog context come from outside
 * through the setters, so the button behaves as a plain button until setContext has been called.
 */
package com.torvatec.remote.base.ui.commonwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.torvatec.remote.base.ui.commondialogs.MessageDialog;

import us.bmw.remote.R;

/**
 * Button of a remote service: while the vehicle moves or a service is being sent, a touch
 * explains why instead of acting.
 */
public class GenericButton extends Button {

    /**
     * Stays null until setContext is called, and while it is null onTouchEvent never shows either
     * dialog.
     */
    private Context context;
    private boolean vehicleInMotion = false;
    private boolean remoteServiceInProgress = false;

    public GenericButton(Context context) {
        super(context);
    }

    public GenericButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenericButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param context the activity the explaining dialogs are shown in
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setVehicleInMotion(boolean vehicleInMotion) {
        this.vehicleInMotion = vehicleInMotion;
    }

    public void setRemoteServiceInProgress(boolean remoteServiceInProgress) {
        this.remoteServiceInProgress = remoteServiceInProgress;
    }

    /**
     * Maps to setEnabled, which governs normal clicks; the two flags only decide whether a
     * touch-down opens a dialog.
     */
    public void setButtonActivated(boolean activated) {
        setEnabled(activated);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is intercepted; returning true there means super never sees the start
        // of that touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN && context != null) {
            // Motion is checked first, so when both flags are set the motion dialog is the one
            // shown.
            if (vehicleInMotion) {
                new MessageDialog(context, R.string.SID_CE_BCD_CARINMOTION_HEADLINE,
                        R.string.SID_CE_COMMON_CARINMOTION_NOTE_LONG).show();
                return true;
            } else if (remoteServiceInProgress) {
                new MessageDialog(context, R.string.SID_CE_COMMON_PUP_SERVICE_SENDING_HEADLINE,
                        R.string.SID_CE_COMMON_PUP_SERVICE_SENDING_NOTE).show();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
