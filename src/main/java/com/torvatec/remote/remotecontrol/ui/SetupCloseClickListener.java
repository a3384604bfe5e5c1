/*
 * Closes the timer setup activity through finish when the close button is clicked; it does not
 * call sendAndFinish.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.view.View;

class SetupCloseClickListener implements View.OnClickListener
{
    final PhevTimerSetupActivity activity;
    
    SetupCloseClickListener(PhevTimerSetupActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
