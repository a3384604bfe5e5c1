/*
 * Screen for editing the start and end of a charging profile's preferred charging window with a
 * single TimePicker that switches between the two endpoints. The profile arrives as the
 * serializable CHARGING_PROFILE extra and is changed through ChargingWindowUtils. Each picker
 * change writes the edited endpoint as HH:mm together with the cached other endpoint, then
 * refreshes the labels. Choosing the other frame reloads the picker from the profile.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.remotecontrol.logic.ChargingWindowUtils;

import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile.PreferredChargingWindow;

import us.bmw.remote.R;

public class PhevCheapChargingEditActivity extends BaseActivity implements TimePicker.OnTimeChangedListener {
    private TimePicker timePicker;
    private TextView toTimeView, fromTimeView;
    private View fromFrame, toFrame;
    /**
     * Which endpoint the picker edits; true means the start. It starts on the start endpoint.
     */
    private boolean fromSelected = true;
    /**
     * Text of each endpoint cached by updateWindow, so onTimeChanged can pass the unchanged
     * endpoint back when writing the window.
     */
    private String fromTimeText, toTimeText;
    private ChargingProfile chargingProfile;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.subhero_timer_cheapcharging_edit);
        setTitle(R.string.SID_CE_BCD_TARIFFWINDOW_TITLE);
        timePicker = (TimePicker) findViewById(R.id.start);
        timePicker.setOnTimeChangedListener(this);
        timePicker.setIs24HourView(DateFormat.is24HourFormat(this));

        fromFrame = findViewById(R.id.fromTimeframe);
        toFrame = findViewById(R.id.toTimeframe);

        fromTimeView = (TextView) findViewById(R.id.timeFrom);
        toTimeView = (TextView) findViewById(R.id.timeTo);

        // May be null when the extra is missing; updateWindow then finishes the activity on the
        // first onStart.
        chargingProfile = (ChargingProfile) getIntent().getSerializableExtra("CHARGING_PROFILE");

    }

    @Override
    protected void onStart() {
        super.onStart();

        updateWindow(true);
    }

    private void updateWindow(final boolean updateTimePicker) {
        if (chargingProfile == null) {
            finish();
            return;
        }

        // Without a window the labels and the picker keep their current contents.
        PreferredChargingWindow chargingWindow = ChargingWindowUtils.getChargingWindow(chargingProfile);
        if (chargingWindow == null) {
            return;
        }

        fromTimeText = ChargingWindowUtils.getStartTimeText(this, chargingProfile);
        toTimeText = ChargingWindowUtils.getEndTimeText(this, chargingProfile);

        fromTimeView.setText(getString(R.string.SID_CE_BCD_TARIFFWINDOW_BTN_FROM)
                + " " + ChargingWindowUtils.getStartTimeFormatted(this, chargingProfile));
        toTimeView.setText(getString(R.string.SID_CE_BCD_TARIFFWINDOW_BTN_UNTILS)
                + " " + ChargingWindowUtils.getEndTimeFormatted(this, chargingProfile));

        // onTimeChanged passes false so that the picker is not moved again from inside its own
        // change callback; frame selection and onStart pass true.
        if (updateTimePicker) {
            applyWindow(chargingWindow);
        }
    }

    /**
     * An hour or minute of -1 is not pushed to the picker, leaving its current value. Hour and
     * minute are checked separately, so a valid hour with a -1 minute still updates the hour.
     */
    private void applyWindow(PreferredChargingWindow chargingWindow) {
        int hourFrom = chargingWindow.getStartTimeHours();
        int minuteFrom = chargingWindow.getStartTimeMinutes();
        int hourTo = chargingWindow.getEndTimeHours();
        int minuteTo = chargingWindow.getEndTimeMinutes();

        if ((fromSelected ? hourFrom : hourTo) != -1) {
            if (fromSelected) {
                timePicker.setCurrentHour(hourFrom);
            } else {
                timePicker.setCurrentHour(hourTo);
            }
        }
        if ((fromSelected ? minuteFrom : minuteTo) != -1) {
            if (fromSelected) {
                timePicker.setCurrentMinute(minuteFrom);
            } else {
                timePicker.setCurrentMinute(minuteTo);
            }
        }
    }

    /**
     * Highlights the start frame in Blue02, clears the end frame's background and loads the start
     * time into the picker.
     */
    public void onFromSelected(View view) {
        toFrame.setBackgroundResource(0);
        fromFrame.setBackgroundColor(getResources().getColor(R.color.Blue02));
        fromSelected = true;

        updateWindow(true);
    }

    /**
     * Mirror of onFromSelected for the end endpoint.
     */
    public void onToSelected(View view) {
        fromFrame.setBackgroundResource(0);
        toFrame.setBackgroundColor(getResources().getColor(R.color.Blue02));
        fromSelected = false;

        updateWindow(true);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Reads the values from the picker itself and pads each part to two digits. For example, 7
        // and 5 become "07:05".
        String newTime = formatTwoDigits(timePicker.getCurrentHour())
                + ":" + formatTwoDigits(timePicker.getCurrentMinute());

        if (fromSelected) {
            ChargingWindowUtils.setChargingWindow(chargingProfile, newTime, toTimeText);
        } else {
            ChargingWindowUtils.setChargingWindow(chargingProfile, fromTimeText, newTime);
        }

        updateWindow(false);
    }

    /**
     * Prefixes a zero only below 10, so 9 gives "09" and 12 stays "12".
     */
    private String formatTwoDigits(int i) {
        if (i < 10) {
            return "0" + String.valueOf(i);
        } else {
            return String.valueOf(i);
        }

    }

    @Override
    public void onBackPressed() {
        Intent data = getIntent();
        setResult(RESULT_OK, data);
        finish();
    }
}
