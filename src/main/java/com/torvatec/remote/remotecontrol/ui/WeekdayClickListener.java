/*
 * Toggles a weekday on click: the day text takes the negated enabled flag, the flag flips to
 * match, and the picker receives the new state for that day name.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.view.View;

class WeekdayClickListener implements android.view.View.OnClickListener {
    final WeekdayView view;

    WeekdayClickListener(WeekdayView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.dayTextView.setEnabled(!view.enabled);
        view.enabled = !view.enabled;
        view.picker.setDayEnabled(view.enabled, view.dayName);
    }
}
