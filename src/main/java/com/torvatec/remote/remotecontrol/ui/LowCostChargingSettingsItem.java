/*
 * Settings row for a low-cost charging window, with a title, an optional icon, an on/off switch, a
 * weekday picker and two tappable start and end time fields. The constructor inflates the layout,
 * binds the children, reads the XML attributes and then applies the enabled state and the views,
 * in that order. Both time containers share one click listener built from this item, and
 * showTimePicker opens a picker dialog seeded from the stored endpoint. onTimeSet stores the
 * chosen time and turns the switch on. When the context is a PhevTimerSetupActivity, it also
 * reports the new endpoint together with the opposite one. Switch changes recolour the texts and
 * are forwarded to an optional SettingsChangeListener.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.SwitchCompat;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatec.remote.DoubleLineStyleable;
import com.torvatec.remote.settings.ui.SettingsChangeListener;
import com.torvatec.remote.util.TimeFormatUtils;

import de.torvatec.android.common.util.L;
import de.torvatec.android.commons.ui.ViewAnimations;

import us.bmw.remote.R;

public class LowCostChargingSettingsItem extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    private boolean showSwitch;
    private String titleText, subTitleText;
    private boolean iconVisible, disabled;
    private int iconResId;
    private SettingsChangeListener itemListener;
    private SwitchCompat switchView;
    private ImageView iconView;
    private TextView titleView;
    private Context context;
    private WeekDayPicker weekDayPicker;
    /**
     * Current window endpoints as hour and minute. setStartTime and setEndTime replace negative
     * inputs with 0. They seed the picker dialog and supply the opposite endpoint in onTimeSet.
     */
    private int startHour, startMinute, endHour, endMinute;
    private LocalizedTimePickerDialog timePickerDialog;
    private TextView startTimeLabel;
    private TextView startTimeValue;
    private View startTimeContainer;
    private View endTimeContainer;
    private TextView endTimeLabel;
    private TextView endTimeValue;

    /**
     * Id of the time container that opened the most recent picker, recorded by showTimePicker; 0
     * until a picker has been shown.
     */
    int clickedId = 0;

    /**
     * The time set listener
     */
    private TimePickerDialog.OnTimeSetListener timeSetListener = new ChargingTimeSetListener(
            this);

    /**
     * Field initialisers run after super returns and before init, so both listeners already exist
     * when init attaches them to the containers.
     */
    private View.OnClickListener clickListener = new ChargingClickListener(this);

    /**
     * @param context The {@link Context} to use
     * @param attrs   The attributes of the XML tag that is inflating this view.
     */
    public LowCostChargingSettingsItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflates the layout, binds the child views and applies the XML attributes.
     */
    private void init(final Context context, final AttributeSet attrs) {
        this.context = context;

        // Attaching to this view adds the inflated children under this LinearLayout, which is why
        // the findViewById calls on this succeed.
        LayoutInflater.from(this.context).inflate(
                R.layout.subhero_timer_lowcostcharging_settings_item, this, true);

        titleView = (TextView) this.findViewById(R.id.itemTitle);
        startTimeLabel = (TextView) this.findViewById(R.id.lowCostCharging_start_time_text);
        startTimeValue = (TextView) this.findViewById(R.id.lowCostCharging_start_time_value);
        startTimeContainer = findViewById(R.id.lowCostCharging_start_time);

        endTimeLabel = (TextView) this.findViewById(R.id.lowCostCharging_end_time_text);
        endTimeValue = (TextView) this.findViewById(R.id.lowCostCharging_end_time_value);
        endTimeContainer = findViewById(R.id.lowCostCharging_end_time);

        startTimeContainer.setOnClickListener(clickListener);
        endTimeContainer.setOnClickListener(clickListener);

        startTimeContainer.setBackgroundResource(R.drawable.bg_subhero_setting_item);
        endTimeContainer.setBackgroundResource(R.drawable.bg_subhero_setting_item);

        switchView = (SwitchCompat) this.findViewById(R.id.itemSwitcher);
        weekDayPicker = (WeekDayPicker) findViewById(R.id.weekday_picker);
        iconView = (ImageView) this.findViewById(R.id.itemIcon);

        // Without an attribute set the fields keep their Java defaults, so the row starts enabled
        // with the icon hidden.
        if (attrs != null) {
            this.readAttributes(attrs);
        }

        // Must follow readAttributes, because both steps read the disabled, title and icon fields
        // filled there.
        this.updateEnabledState();
        this.updateViews();
    }

    /**
     * Shows the time picker
     *
     * @param id the current view id
     */
    void showTimePicker(final int id) {
        // An id matching neither container leaves the picker at 0:00, although the id is still
        // recorded.
        clickedId = id;
        int hourOfDay = 0;
        int minuteOfHour = 0;
        switch (id) {
            case R.id.lowCostCharging_start_time:
                hourOfDay = startHour;
                minuteOfHour = startMinute;
                break;
            case R.id.lowCostCharging_end_time:
                hourOfDay = endHour;
                minuteOfHour = endMinute;
                break;
        }

        // Below Lollipop the platform dark device theme is used; from Lollipop on, the app's own
        // TimePickerTheme is used. The 12 or 24 hour display follows the system setting.
        int theme = TimePickerDialog.THEME_DEVICE_DEFAULT_DARK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            theme = R.style.TimePickerTheme;
        }
        this.timePickerDialog = new LocalizedTimePickerDialog(this.context,
                theme, this.timeSetListener, hourOfDay, minuteOfHour,
                DateFormat.is24HourFormat(this.context));
        this.timePickerDialog.show();
    }

    /**
     * Sets the time in the text view
     *
     * @param id         the current view id
     * @param hourOfDay  the hour
     * @param minuteOfDay the minute
     */
    final void onTimeSet(final int id, final int hourOfDay,
                         final int minuteOfDay) {

        // These locals shadow the fields and carry the endpoint that did not change. For example,
        // picking 23:00 for the start while the end is 6:15 reports now=23:00 and other=6:15.
        int startHour = 0;
        int startMinute = 0;
        switch (id) {
            case R.id.lowCostCharging_start_time:
                this.setStartTime(hourOfDay, minuteOfDay);

                startHour = endHour;
                startMinute = endMinute;
                break;
            case R.id.lowCostCharging_end_time:
                this.setEndTime(hourOfDay, minuteOfDay);

                startHour = this.startHour;
                startMinute = this.startMinute;
                break;
        }

        // Only a PhevTimerSetupActivity host is told about the change; any other context gets only
        // the updated label and fields. Setting a time also switches the window on.
        if (this.context instanceof PhevTimerSetupActivity) {
            setSwitchCheck(true);
            ((PhevTimerSetupActivity) this.context).onCheapChargingTimeChanged(id, hourOfDay, minuteOfDay, startHour, startMinute);
        }

    }

    public void setStartTime(final int hour, final int minute) {
        // The label is formatted from the arguments as passed, while the stored fields clamp
        // negatives. An hour of -1 is therefore stored as 0.
        final String formattedTime = TimeFormatUtils.formatTime(context, hour, minute);

        this.startHour = hour >= 0 ? hour : 0;
        this.startMinute = minute >= 0 ? minute : 0;

        startTimeValue.setText(formattedTime);
    }

    public void setEndTime(final int hour, final int minute) {
        // Same rule as setStartTime, applied to the end endpoint and its label.
        final String formattedTime = TimeFormatUtils.formatTime(context, hour, minute);

        this.endHour = hour >= 0 ? hour : 0;
        this.endMinute = minute >= 0 ? minute : 0;

        endTimeValue.setText(formattedTime);
    }

    /**
     * Read which attributes were defined in the activity xml definition. The
     * {@link DoubleLineStyleable} defines the available attributes.
     *
     * @param attrs The attribute set given in the activity
     */
    private void readAttributes(final AttributeSet attrs) {
        // Values are read by position from the DoubleLineSettingsItem styleable: 0 title, 1
        // subtitle, 2 switch flag, 3 icon resource (default -1), 4 icon visibility, 5 disabled.
        final TypedArray typedArray = this.context.getTheme()
                .obtainStyledAttributes(attrs,
                        DoubleLineStyleable.DoubleLineSettingsItem, 0, 0);

        try {
            this.titleText = typedArray
                    .getString(0);
            this.subTitleText = typedArray
                    .getString(1);
            this.iconResId = typedArray.getResourceId(
                    3, -1);
            this.iconVisible = typedArray.getBoolean(
                    4, false);
            this.disabled = typedArray.getBoolean(
                    5, false);
            this.showSwitch = typedArray.getBoolean(
                    2, false);
        } catch (Exception e) {
            // Fields read before a failure keep their values and the rest keep their defaults; the
            // finally block recycles the TypedArray in every case.
            L.e("LowCostChargingSettingsItem", e.toString());
        } finally {
            typedArray.recycle();
        }
    }

    private void updateEnabledState() {
        if (this.disabled) {
            ViewAnimations.disable(this);
        } else {
            ViewAnimations.enable(this);
        }
        // Orientation is forced to vertical here regardless of the XML, so the title row and the
        // time fields stack.
        this.setOrientation(VERTICAL);
    }

    /**
     * Applies title, icon and switch listener to the views
     */
    private void updateViews() {

        // A missing title attribute keeps whatever text the layout already shows.
        if (this.titleText != null) {
            this.titleView.setText(this.titleText);
        }

        if (this.iconVisible) {
            this.iconView.setVisibility(VISIBLE);
        } else {
            this.iconView.setVisibility(GONE);
        }
        // -1 is the default passed to getResourceId, so it marks that no icon attribute was given.
        if (this.iconResId != -1) {
            this.iconView.setImageResource(this.iconResId);
        }

        // The switch listener is attached only after attributes and views are applied.
        this.switchView.setOnCheckedChangeListener(this);
    }

    public void hideWeekDayPicker() {
        weekDayPicker.setVisibility(GONE);
    }

    /**
     * Bind the listener which will be called on specific events.
     *
     * @param settingsChangeListener the listener to bind
     */
    public void setItemListener(
            final SettingsChangeListener settingsChangeListener) {
        this.itemListener = settingsChangeListener;
    }

    /**
     * Clear all bindings of listeners.
     */
    public void clearItemListener() {
        this.itemListener = null;
    }

    /**
     * Unlike updateEnabledState, this also toggles the switch's clickability, so a disabled row
     * cannot be switched by touch.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;

        if (this.disabled) {
            ViewAnimations.disable(this);
            switchView.setClickable(false);
        } else {
            ViewAnimations.enable(this);
            switchView.setClickable(true);
        }
    }

    public void setSwitchCheck(boolean check) {
        // CompoundButton notifies its listener only when the checked state actually changes.
        // Colours are therefore updated explicitly here as well, so they match even when the state
        // was already set.
        switchView.setChecked(check);

        updateTextColors();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Checked shows the title and both time rows in full white with the icon opaque. Unchecked
     * uses 30% white and 0.3 icon alpha. Icon alpha is touched only while the icon is visible.
     */
    private void updateTextColors() {
        if (switchView.isChecked()) {
            titleView.setTextColor(context.getResources().getColor(R.color.White));

            startTimeLabel.setTextColor(context.getResources().getColor(R.color.White));
            startTimeValue.setTextColor(context.getResources().getColor(R.color.White));
            endTimeLabel.setTextColor(context.getResources().getColor(R.color.White));
            endTimeValue.setTextColor(context.getResources().getColor(R.color.White));

            if (this.iconVisible) {
                this.iconView.setAlpha(1.f);
            }
        } else {
            startTimeLabel.setTextColor(this.context.getResources().getColor(R.color.White_transparent_30));
            startTimeValue.setTextColor(this.context.getResources().getColor(R.color.White_transparent_30));
            endTimeLabel.setTextColor(this.context.getResources().getColor(R.color.White_transparent_30));
            endTimeValue.setTextColor(this.context.getResources().getColor(R.color.White_transparent_30));

            titleView.setTextColor(context.getResources().getColor(R.color.White_transparent_30));

            if (this.iconVisible) {
                this.iconView.setAlpha(0.3f);
            }
        }
    }

    /**
     * Runs for both user toggles and setSwitchCheck changes. The change reaches the item listener
     * only while one is bound, which lets callers silence programmatic updates with
     * clearItemListener.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        this.updateTextColors();

        if (this.itemListener != null) {
            this.itemListener.onSettingChanged(b);
        }
    }

}
