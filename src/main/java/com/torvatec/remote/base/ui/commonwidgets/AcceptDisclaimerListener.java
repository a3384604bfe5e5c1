/*
 * Click handler for the disclaimer screen: it records acceptance, reports RESULT_OK to the caller
 * and closes the disclaimer activity.
 */
package com.torvatec.remote.base.ui.commonwidgets;

import android.view.View;

import com.torvatec.remote.util.DisclaimerPrefs;

class AcceptDisclaimerListener implements View.OnClickListener {

    final DisclaimerActivity activity;


    AcceptDisclaimerListener(DisclaimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DisclaimerPrefs.acceptDisclaimer(activity);
        // StartupActivity.onActivityResult shows the login only when this result is RESULT_OK.
        activity.setResult(BaseActivity.RESULT_OK);
        activity.finish();
    }

}
