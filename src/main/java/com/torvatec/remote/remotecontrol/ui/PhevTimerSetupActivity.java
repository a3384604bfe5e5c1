/*
 * Screen for editing a PHEV charging profile: up to three departure timers with weekday pickers, a
 * preconditioning switch and a low-cost charging window. The profile and its change state live in
 * PhevTimerSetupManager, which is created and started in onCreate, stopped in onDestroy, and given
 * profileChangeListener. onStart and reloadState rebuild every row from the manager's profile.
 * Timer rows open a time picker dialog, and the cheap charging row reports picked times through
 * onCheapChargingTimeChanged, which writes a new window into the profile. Sending goes through a
 * confirmation dialog; leaving with unsaved changes opens a discard dialog. At most one dialog is
 * shown at a time.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.torvatec.remote.base.ui.commondialogs.TwoButtonDialog;
import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.remotecontrol.logic.ChargingWindowUtils;
import com.torvatec.remote.remotecontrol.logic.ProfileListener;
import com.torvatec.remote.util.TimeFormatUtils;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile.PreferredChargingWindow;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile.Timer;

import java.util.List;

import us.bmw.remote.R;

public class PhevTimerSetupActivity extends BaseActivity {
    /**
     * Built from this activity and handed to the manager in onCreate.
     */
    private final ProfileListener profileChangeListener = new ChargingProfileChangeListener(
            this);
    private MenuItem saveMenuItem;
    private Dialog currentDialog;
    private DoubleLineSettingsItem timer1Item, timer2Item, timer3Item;
    private WeekDayPicker weekDayPicker1, weekDayPicker2, weekDayPicker3;
    private DoubleLineSettingsItem preconditioningItem;
    private LowCostChargingSettingsItem cheapChargingItem;
    PhevTimerSetupManager setupManager;

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.sendTimer) {
            this.showSendDialog();
        } else if (item.getItemId() == android.R.id.home) {
            if (setupManager.hasChanges()) {
                this.showDiscardDialog();
            } else {
                result = super.onOptionsItemSelected(item);
            }
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_timer_set_timer, menu);
        // Stays null until the menu is created, which is why updateSendButton checks it before
        // use.
        this.saveMenuItem = menu.findItem(R.id.sendTimer);
        this.updateSendButton();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.subhero_timer_setup);

        this.bindTimerViews();

        preconditioningItem = (DoubleLineSettingsItem) findViewById(R.id.preconditioning);
        cheapChargingItem = (LowCostChargingSettingsItem) findViewById(R.id.cheap_charging);
        // Only the timer rows use their weekday pickers, so the pickers inside these two rows are
        // hidden.
        preconditioningItem.hideWeekDayPicker();
        cheapChargingItem.hideWeekDayPicker();

        this.currentDialog = null;
        // Must exist before onStart, whose refresh methods read the manager's profile.
        setupManager = new PhevTimerSetupManager(this, profileChangeListener);
        setupManager.start();

        this.setActionBarTitle(R.string.SID_CE_BCD_TIMER_TITLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.refreshTimers();
        this.refreshPreconditioning();
        this.refreshCheapCharging();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the flag that reloadState sets to true.
        setupManager.setIgnoreUpdates(false);
    }

    @Override
    public void onDestroy() {
        setupManager.stop();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean result = false;
        // Returning true consumes the back key while changes are pending. Both this and
        // onBackPressed lead to the discard dialog, and showDialog's guard prevents two copies.
        if (keyCode == KeyEvent.KEYCODE_BACK && setupManager.hasChanges()) {
            this.showDiscardDialog();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void updateWeekDayVisibility() {
        // SINGLE_TIMER shows only timer 1 and hides its weekday picker. TWO_TIMES_TIMER shows
        // timers 1 and 2 without weekday pickers. WEEKLY_PLANNER_TIMER makes timer 3 visible and
        // leaves the pickers as they are. Other types change nothing.
        if (setupManager != null && setupManager.getProfile() != null) {
            switch (setupManager.getProfile().getChargingProfileType()) {
                case SINGLE_TIMER:
                    weekDayPicker1.setVisibility(View.GONE);
                    timer2Item.setVisibility(View.GONE);
                    timer3Item.setVisibility(View.GONE);
                    break;
                case TWO_TIMES_TIMER:
                    timer3Item.setVisibility(View.GONE);
                    weekDayPicker1.setVisibility(View.GONE);
                    weekDayPicker2.setVisibility(View.GONE);
                    break;
                case WEEKLY_PLANNER_TIMER:
                    timer3Item.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    private void initWeekDayPickers() {
        // Each picker is looked up once, inside its own timer row. Its tag holds the 0-based index
        // that clearWeekDays and setWeekDayTimers use as id, and it gets the same setup manager.
        if (weekDayPicker1 == null) {
            weekDayPicker1 = (WeekDayPicker) timer1Item.findViewById(R.id.weekday_picker);
            weekDayPicker1.setTag(0);
            weekDayPicker1.setPhevTimerSetupManager(setupManager);
        }
        if (weekDayPicker2 == null) {
            weekDayPicker2 = (WeekDayPicker) timer2Item.findViewById(R.id.weekday_picker);
            weekDayPicker2.setTag(1);
            weekDayPicker2.setPhevTimerSetupManager(setupManager);
        }
        if (weekDayPicker3 == null) {
            weekDayPicker3 = (WeekDayPicker) timer3Item.findViewById(R.id.weekday_picker);
            weekDayPicker3.setTag(2);
            weekDayPicker3.setPhevTimerSetupManager(setupManager);
        }
        updateWeekDayVisibility();
    }

    final void clearWeekDays(final int id) {
        // The id is a 0-based timer index and any other value is ignored. The pickers must already
        // have been bound by refreshTimers.
        switch (id) {
            case 0:
                weekDayPicker1.clearSelection();
                break;
            case 1:
                weekDayPicker2.clearSelection();
                break;
            case 2:
                weekDayPicker3.clearSelection();
                break;
            default:
                break;
        }
    }

    final void setWeekDayTimers(final int id, List<String> enabledDays) {
        switch (id) {
            case 0:
                weekDayPicker1.updateEnabledDays(enabledDays);
                break;
            case 1:
                weekDayPicker2.updateEnabledDays(enabledDays);
                break;
            case 2:
                weekDayPicker3.updateEnabledDays(enabledDays);
                break;
            default:
                break;
        }
    }

    public void enableTimer(final int position) {
        // Position must be 0 to 2, since getTimerItem returns null for other values. An already
        // checked switch is left untouched.
        DoubleLineSettingsItem item = getTimerItem(position);
        if (!item.isSwitchChecked()) {
            item.setSwitchCheck(true);
        }

    }

    public void resetAfterSave() {
        // Lets the manager save the weekdays, then re-evaluates the send item.
        setupManager.saveWeekdays();
        this.updateSendButton();
    }

    /**
     * Bind the UI elements.
     */
    private void bindTimerViews() {
        this.timer1Item = (DoubleLineSettingsItem) this
                .findViewById(R.id.timer1);
        this.timer2Item = (DoubleLineSettingsItem) this
                .findViewById(R.id.timer2);
        this.timer3Item = (DoubleLineSettingsItem) this
                .findViewById(R.id.timer3);

        // One listener instance serves all three timer rows.
        TimerClickListener timerSettingsOnClickListener = new TimerClickListener(this);
        this.timer1Item.setOnClickListener(timerSettingsOnClickListener);
        this.timer2Item.setOnClickListener(timerSettingsOnClickListener);
        this.timer3Item.setOnClickListener(timerSettingsOnClickListener);
    }

    final void refreshTimers() {
        // A null list leaves the rows untouched. Otherwise entry i fills row i, so the list may
        // hold at most three entries.
        List<Timer> timers = setupManager.getTimers();
        if (timers != null) {
            initWeekDayPickers();
            for (int i = 0; i < timers.size(); i++) {
                DoubleLineSettingsItem timerItem = getTimerItem(i);
                Timer timer = timers.get(i);
                TimerEnabledListener listener = new TimerEnabledListener(this, timer, timerItem, i);
                timerItem.setSettingsListener(listener);

                // Titles are 1-based, so index 0 is shown as timer 1.
                timerItem.setTitle(String.format(getString(R.string.SID_CE_BCD_DEPARTURETIME_BTN_NUMBERED_TIMER), i + 1));
                if (timer != null) {
                    String formattedTime = TimeFormatUtils.formatDepartureTime(this, timer);
                    // A null or empty formatted time falls back to "--:--", and a null timer also
                    // turns its switch off.
                    if (formattedTime != null && !formattedTime.isEmpty()) {
                        timerItem.setSubTitle(formattedTime.toLowerCase());
                    } else {
                        timerItem.setSubTitle("--:--");
                    }
                    timerItem.setSwitchCheck(timer.isTimerEnabled());
                } else {
                    timerItem.setSubTitle("--:--");
                    timerItem.setSwitchCheck(false);
                }
            }
        }
    }

    final DoubleLineSettingsItem getTimerItem(final int index) {
        DoubleLineSettingsItem result = null;
        switch (index) {
            case 0:
                result = this.timer1Item;
                break;
            case 1:
                result = this.timer2Item;
                break;
            case 2:
                result = this.timer3Item;
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    /**
     * Both times are joined as hour:minute without padding; for example, 6 and 5 become "6:5". For
     * the start id the new time is the start and the passed pair the end; for the end id the order
     * is reversed. Other ids save nothing but still re-evaluate the send item.
     */
    public void onCheapChargingTimeChanged(int id, int nowHour, int nowMinute, int startHour, int startMinute) {
        switch (id) {
            case R.id.lowCostCharging_start_time:
                saveChargingWindow(nowHour + ":" + nowMinute, startHour + ":" + startMinute);
                break;
            case R.id.lowCostCharging_end_time:
                saveChargingWindow(startHour + ":" + startMinute, nowHour + ":" + nowMinute);
                break;
        }
        updateSendButton();
    }

    private void saveChargingWindow(String start, String end) {
        // Replaces any existing window with a new enabled one, and does nothing when the manager
        // holds no profile.
        if (setupManager.getProfile() != null) {
            PreferredChargingWindow chargingWindow = new PreferredChargingWindow();
            chargingWindow.setEnabled(true);
            chargingWindow.setStartTime(start);
            chargingWindow.setEndTime(end);
            setupManager.getProfile().setPreferredCharginWindow(chargingWindow);
        }
    }

    final void updateCheapChargingEnabled() {
        // Both dependent rows are enabled only while at least one timer is enabled. The cheap
        // charging row is clickable only when the profile's window is enabled.
        if (setupManager.hasEnabledTimer()) {
            preconditioningItem.setDisabled(false);

            cheapChargingItem.setDisabled(false);
            if (ChargingWindowUtils.isChargingWindowEnabled(setupManager.getProfile())) {
                cheapChargingItem.setClickable(true);
            } else {
                cheapChargingItem.setClickable(false);
            }
        } else {
            preconditioningItem.setDisabled(true);
            cheapChargingItem.setDisabled(true);
        }
    }

    private void refreshPreconditioning() {
        boolean isClimatizationEnabled = ChargingWindowUtils
                .isClimatizationEnabled(setupManager.getProfile());
        ClimatizationToggleListener climatizationListener = new ClimatizationToggleListener(
                this);
        // The listener is cleared before the switch is set, so this programmatic change is not
        // reported as a user toggle. A fresh listener is attached afterwards.
        preconditioningItem.clearSettingsListener();
        preconditioningItem.setSwitchCheck(isClimatizationEnabled);
        preconditioningItem.setSettingsListener(climatizationListener);
    }

    final void refreshCheapCharging() {
        boolean isWindowEnabled = ChargingWindowUtils
                .isChargingWindowEnabled(setupManager.getProfile());
        PreferredWindowToggleListener windowListener = new PreferredWindowToggleListener(
                this);
        // Same silencing as in refreshPreconditioning. The times and switch are set while no item
        // listener is bound.
        cheapChargingItem.clearItemListener();
        cheapChargingItem.setClickable(isWindowEnabled);
        cheapChargingItem.setSwitchCheck(isWindowEnabled);

        PreferredChargingWindow chargingWindow = ChargingWindowUtils.getChargingWindow(setupManager.getProfile());
        // Without a window the row keeps the times it showed before.
        if (chargingWindow != null) {
            cheapChargingItem.setStartTime(chargingWindow.getStartTimeHours(), chargingWindow.getStartTimeMinutes());
            cheapChargingItem.setEndTime(chargingWindow.getEndTimeHours(), chargingWindow.getEndTimeMinutes());
        }

        cheapChargingItem.setItemListener(windowListener);
    }

    final void updateSendButton() {

        // With all three timer switches off, the preconditioning and cheap charging switches are
        // forced off too.
        if (!timer1Item.isSwitchChecked() && !timer2Item.isSwitchChecked() && !timer3Item.isSwitchChecked()) {
            preconditioningItem.setSwitchCheck(false);
            cheapChargingItem.setSwitchCheck(false);
        }

        if (this.saveMenuItem != null) {
            // The send item is enabled exactly when the manager reports unsaved changes.
            this.saveMenuItem.setEnabled(setupManager.hasChanges());
        }
    }

    final void sendAndFinish() {
        // After submitting, the profile is returned under "extra_charging_profile". onProfileSaved
        // re-applies it to the rows before the activity finishes.
        setupManager.submitProfile();

        Intent data = new Intent();
        data.putExtra("extra_charging_profile", setupManager.getProfile());
        onProfileSaved(setupManager.getProfile());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * @return true if a dialog is currently showing, false otherwise
     */
    private boolean isDialogShowing() {
        // Guard for showDialog, and for onTimerClicked so that a tap during an open dialog is
        // ignored.
        return this.currentDialog != null && this.currentDialog.isShowing();
    }

    /**
     * Show the given dialog if no other dialog is currently shown.
     *
     * @param dialog the dialog to show
     */
    private void showDialog(final Dialog dialog) {
        // A dialog requested while another is showing is dropped without being shown.
        if (!this.isDialogShowing()) {
            this.currentDialog = dialog;
            this.currentDialog.show();
        }
    }

    private void showDiscardDialog() {
        final SetupConfirmClickListener sendListener = new SetupConfirmClickListener(this);
        final SetupCloseClickListener discardListener = new SetupCloseClickListener(this);
        // The send button confirms through SetupConfirmClickListener; the discard button closes
        // through SetupCloseClickListener.
        final Dialog discardDialog = new TwoButtonDialog(this,
                R.string.SID_CE_BCD_PUP_DISCARD_CHANGES_HEADLINE,
                R.string.SID_CE_BCD_PUP_DISCARD_CHANGES_NOTE,
                R.string.SID_CE_BCD_PUP_DISCARD_CHANGES_BTN_SEND,
                R.string.SID_CE_BCD_PUP_DISCARD_CHANGES_BTN_DISCARD,
                sendListener, discardListener);
        this.showDialog(discardDialog);
    }

    private void showSendDialog() {
        final SetupApplyClickListener sendListener = new SetupApplyClickListener(this);
        // Cancel has no listener, so it only closes the dialog.
        final Dialog sendDialog = new TwoButtonDialog(
                this,
                R.string.SID_CE_COMMON_PUP_SERVICE_SENDING_HEADLINE,
                R.string.SID_CE_BCD_PUP_TRANSMIT_NOTE_DEPARTURE_TIME,
                R.string.SID_CE_COMMON_MOBILITY_SEND_TO_CAR_BTN_SEND,
                R.string.SID_CE_GLOBAL_CANCEL, sendListener, null);
        this.showDialog(sendDialog);
    }

    /**
     * The argument is the 0-based timer index from onTimerClicked. The picker starts at the
     * manager's stored hour and minute for that timer and uses the same theme rule as the cheap
     * charging row.
     */
    private void showTimerPicker(final int containerId) {
        TimePickerDialog.OnTimeSetListener listener = new TimerTimeSetListener(this);
        int theme = TimePickerDialog.THEME_DEVICE_DEFAULT_DARK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            theme = R.style.TimePickerTheme;
        }
        Dialog timePickerDialog = new LocalizedTimePickerDialog(this,
                theme, listener, setupManager.getHour(containerId), setupManager.getMinute(containerId),
                DateFormat.is24HourFormat(this));
        this.showDialog(timePickerDialog);
    }

    @Override
    public void onBackPressed() {
        if (setupManager.hasChanges()) {
            this.showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    public void onProfileSaved(ChargingProfile profile) {
        // A null profile is ignored. Otherwise the manager takes the profile and every row, plus
        // the send item, is rebuilt from it.
        if (profile != null) {
            L.c("phev", "onSaveTimer");
            setupManager.setProfile(profile);

            this.refreshTimers();
            this.refreshPreconditioning();
            this.refreshCheapCharging();
            this.updateSendButton();
        }
    }

    final void reloadState() {
        // Rebuilds all rows, then sets the manager's ignore-updates flag, which onStop clears
        // again.
        this.refreshTimers();
        this.updateCheapChargingEnabled();
        this.refreshPreconditioning();
        this.refreshCheapCharging();
        setupManager.setIgnoreUpdates(true);
    }

    public void onTimerClicked(final View v) {
        // Row ids map to indexes 0 to 2, and other ids leave -1. The timer is selected in the
        // manager before the picker opens, and nothing happens while a dialog is showing.
        int timerIndex = -1;
        final int viewId = v.getId();
        if (viewId == R.id.timer1) {
            timerIndex = 0;
        } else if (viewId == R.id.timer2) {
            timerIndex = 1;
        } else if (viewId == R.id.timer3) {
            timerIndex = 2;
        }

        if (timerIndex != -1 && !isDialogShowing()) {
            setupManager.selectTimer(timerIndex);
            this.showTimerPicker(timerIndex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200 and 201 are the request codes of the timer and preconditioning editors
        if ((requestCode == 200
                || requestCode == 201)
                && resultCode == RESULT_OK) {
            // A RESULT_OK result is expected to carry data, since it is read without a null check;
            // a missing profile extra is ignored.
            ChargingProfile profile = (ChargingProfile) data.getSerializableExtra("CHARGING_PROFILE");
            if (profile != null) {
                onProfileSaved(profile);
            }
        }
    }
}
