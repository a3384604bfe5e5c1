/*
 * Holds the title view of a tutorial list row, so recycled rows skip findViewById.
 */
package com.torvatec.remote.tutorial.ui;

import android.widget.TextView;

public class ViewHolder {
    public TextView titleView;
}
