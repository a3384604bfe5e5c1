package com.torvatec.remote.base.ui.commonwidgets;

import android.os.Bundle;

import us.bmw.remote.R;

/**
 * Shows the legal disclaimer on the first start; accepting it is recorded and returns RESULT_OK
 * to the StartupActivity, leaving it any other way returns RESULT_CANCELED.
 */
public class DisclaimerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the accept button exists only after that.
        setContentView(R.layout.disclaimer_activity);
        setScreenTitle(R.string.disclaimer_title);
        findViewById(R.id.disclaimerAcceptButton).setOnClickListener(new AcceptDisclaimerListener(this));
    }

}
