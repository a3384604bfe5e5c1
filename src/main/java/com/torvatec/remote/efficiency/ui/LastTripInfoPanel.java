/*
 * Fills one text line from the last-trip data, and shows the no-value string when no data is
 * given.
 */
package com.torvatec.remote.efficiency.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import de.torvatec.android.remote.model.dto.LastTripContainer;

import us.bmw.remote.R;

/**
 * Shows distance, duration and electric consumption of the last trip.
 */
public class LastTripInfoPanel extends TextView {

    public LastTripInfoPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLastTrip(LastTripContainer.StatisticsDataLastTrip data) {
        if (data == null) {
            setText(R.string.efficiency_no_value);
            return;
        }
        // The values go in as distance, unit, duration, then consumption; the string resource's
        // placeholders must follow that order.
        setText(getContext().getString(R.string.efficiency_last_trip, data.getTotalDistance(), data.getRangeUnit(),
                data.getDuration(), data.getAvgElectricConsumption()));
    }
}
