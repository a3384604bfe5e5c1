/*
 * Shows the charging station filter screen; it only inflates the filter layout and sets the action
 * bar title, with no logic of its own.
 */
package com.torvatec.remote.map.ui;

import android.os.Bundle;

import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;

import us.bmw.remote.R;

public class ChargingStationFilterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subhero_map_filter);
        setActionBarTitle(R.string.SID_CE_COMMON_MOBILITY_FILTER_TITLE);
    }
}
