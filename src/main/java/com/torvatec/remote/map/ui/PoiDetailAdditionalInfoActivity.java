/*
 * Shows a point of interest's additional information text, passed in the ADDITIONAL_INFO intent
 * extra, on its own screen.
 */
package com.torvatec.remote.map.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;

import us.bmw.remote.R;

public class PoiDetailAdditionalInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subhero_map_chargingstation_addtionalinfo);
        TextView additionalInfoText = (TextView) findViewById(R.id.infoText);
        // The extra is read once, in onCreate.
        additionalInfoText.setText(getIntent().getStringExtra("ADDITIONAL_INFO"));
    }
}
