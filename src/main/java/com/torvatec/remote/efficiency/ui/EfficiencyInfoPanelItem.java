/*
 * Turns the last trip's efficiency fraction into a percentage text, and falls back to a no-value
 * string when the data is missing or the efficiency is negative.
 */
package com.torvatec.remote.efficiency.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import de.torvatec.android.remote.model.dto.LastTripContainer;

import us.bmw.remote.R;

/**
 * Shows the last trip's efficiency in percent, or a placeholder when there is none.
 */
public class EfficiencyInfoPanelItem extends TextView {

    public EfficiencyInfoPanelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLastTrip(LastTripContainer.StatisticsDataLastTrip data) {
        double efficiency = data != null ? data.getEfficiencyValue() : -1;
        if (efficiency < 0) {
            setText(R.string.efficiency_no_value);
        } else {
            // For example, 0.734 becomes round(73.4) = 73, passed to the format string as a long.
            setText(getContext().getString(R.string.efficiency_percent, Math.round(efficiency * 100)));
        }
    }
}
