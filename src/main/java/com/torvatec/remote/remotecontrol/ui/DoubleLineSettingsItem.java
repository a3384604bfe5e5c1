/*
 * Builds a settings row from an inflated layout holding a title, subtitle, icon, switch and
 * weekday picker, set up first from XML attributes and later through setters. The constructor
 * finds the child views, reads the styled attributes into fields, then applies background, enabled
 * state and texts from those fields. Toggling the switch goes to the shared check listener, and
 * setSwitchCheck keeps the dimming of title, subtitle and icon in step with the switch state.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatec.remote.DoubleLineStyleable;
import com.torvatec.remote.settings.ui.SettingsChangeListener;

import de.torvatec.android.common.util.Logger;
import de.torvatec.android.commons.ui.ViewAnimations;

import us.bmw.remote.R;

/**
 * A custom view for a settings item with a toggle switch
 */
public class DoubleLineSettingsItem extends LinearLayout
{
    private TextView titleView;
    private TextView subtitleView;
    private ImageView iconView;
    private SwitchCompat switcher;
    private WeekDayPicker weekDayPicker;
    private boolean showIcon;
    private boolean disabled;
    private boolean hideSubtitle;
    private String title;
    private String subtitle;
    private int iconResId;
    SettingsChangeListener settingsListener;
    private Context context;
    /**
     * Created once per item with a reference back to it, and attached to the switch in
     * applyValues.
     */
    private CompoundButton.OnCheckedChangeListener  checkChangeListener = new SettingsItemCheckListener(this);

    public DoubleLineSettingsItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Order matters: the child views must be found before applyValues writes to them, and
     * attributes must be read before applyBackground and applyValues use the fields they fill.
     */
    private void initView(Context context, AttributeSet attrs)
    {
        this.context = context;
        final LayoutInflater inflater = LayoutInflater.from(this.context);
        inflater.inflate(R.layout.subhero_timer_double_line_settings_item, this, true);

        titleView = (TextView) findViewById(R.id.itemTitle);
        subtitleView = (TextView) findViewById(R.id.itemSubtitle);
        switcher = (SwitchCompat) findViewById(R.id.itemSwitcher);
        iconView = (ImageView) findViewById(R.id.itemIcon);
        weekDayPicker = (WeekDayPicker) findViewById(R.id.weekday_picker);

        if(attrs != null)
        {
            readAttributes(attrs);
        }
        applyBackground();
        applyValues();
    }

    private void readAttributes(AttributeSet attrs)
    {
        // Obtained through the theme so styled defaults apply; the finally block recycles the
        // TypedArray even when reading throws, and any field not yet read then keeps its prior
        // value.
        TypedArray ta = this.context.getTheme().obtainStyledAttributes(attrs, DoubleLineStyleable.DoubleLineSettingsItem, 0, 0);
        try
        {
            title = ta.getString(R.styleable.DoubleLineSettingsItem_settingTitle);
            subtitle = ta.getString(R.styleable.DoubleLineSettingsItem_settingSubtitle);
            // -1 marks an absent icon attribute, and applyValues then leaves the layout's own
            // image in place.
            iconResId = ta.getResourceId(R.styleable.DoubleLineSettingsItem_settingIcon, -1);
            showIcon = ta.getBoolean(R.styleable.DoubleLineSettingsItem_settingIconVisible, false);
            disabled = ta.getBoolean(R.styleable.DoubleLineSettingsItem_settingDisabled, false);
            // When this flag is true the subtitle view is hidden outright, whatever subtitle text
            // is given.
            hideSubtitle = ta.getBoolean(R.styleable.DoubleLineSettingsItem_settingShowSwitch, false);
        }
        catch (Exception e)
        {
            Logger.error("DoubleLineSettingsItem", e.toString());
        }
        finally
        {
            ta.recycle();
        }
    }

    private void applyBackground()
    {
        if(disabled)
        {
            ViewAnimations.disable(this);
        }
        else
        {
            ViewAnimations.enable(this);
        }
        setBackgroundResource(R.drawable.bg_subhero_setting_item);
        setOrientation(VERTICAL);
    }

    private void applyValues()
    {
        if(title!=null)
        {
            titleView.setText(title);
        }

        // When the subtitle is not hidden and its text is null or empty, its visibility stays as
        // the layout defines it.
        if(hideSubtitle)
        {
            subtitleView.setVisibility(View.GONE);
        }
        else if(subtitle != null && !subtitle.isEmpty())
        {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        }

        if(showIcon)
        {
            iconView.setVisibility(View.VISIBLE);
        }
        else
        {
            iconView.setVisibility(View.GONE);
        }

        if(iconResId!=-1)
        {
            iconView.setImageResource(iconResId);
        }
        switcher.setOnCheckedChangeListener(checkChangeListener);

    }

    public void setSettingsListener(final SettingsChangeListener listener)
    {
        this.settingsListener = listener;
    }

    public void clearSettingsListener()
    {
        this.settingsListener = null;
    }

    public void setDisabled(boolean disabled)
    {
        this.disabled = disabled;
        // Unlike the constructor path through applyBackground, this also blocks taps on the
        // switch, so its state cannot be changed by the user while disabled.
        if(this.disabled)
        {
            ViewAnimations.disable(this);
            switcher.setClickable(false);
        }
        else
        {
            ViewAnimations.enable(this);
            switcher.setClickable(true);
        }
    }

    public void hideWeekDayPicker()
    {
        weekDayPicker.setVisibility(GONE);
    }

    public boolean isSwitchChecked()
    {
        // Returns false instead of failing if the switch view was not found in the layout.
        return switcher != null ? switcher.isChecked() : false;
    }

    public void setSwitchCheck(boolean isChecked)
    {
        // setChecked notifies the check listener when the state changes, just as a tap would; the
        // colors are then refreshed explicitly.
        switcher.setChecked(isChecked);
        updateTextColors();
    }

    public void setTitle(String updatedTitle)
    {
        titleView.setText(updatedTitle);
    }

    public void setSubTitle(String updatedSubtitle)
    {
        subtitleView.setText(updatedSubtitle);
    }

    public String getSubTitle()
    {
        return (String) subtitleView.getText();
    }

    final void updateTextColors()
    {
        // Checked shows white text and an opaque icon; unchecked uses the White_transparent_30
        // color and icon alpha 0.3. The icon alpha is only changed when the icon is shown.
        if(switcher.isChecked())
        {

            titleView.setTextColor(this.context.getResources().getColor(R.color.White));
            subtitleView.setTextColor(this.context.getResources().getColor(R.color.White));

            if(showIcon)
            {
                iconView.setAlpha(1f);
            }
        }
        else
        {
            subtitleView.setTextColor(this.context.getResources().getColor(R.color.White_transparent_30));
            titleView.setTextColor(this.context.getResources().getColor(R.color.White_transparent_30));

            if(showIcon)
            {
                iconView.setAlpha(0.3f);
            }
        }
    }

}
