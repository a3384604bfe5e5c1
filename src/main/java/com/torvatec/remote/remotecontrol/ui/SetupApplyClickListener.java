/*
 * Wires the apply button to the activity's sendAndFinish, the same path the confirm button uses.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.view.View;

class SetupApplyClickListener implements View.OnClickListener
{
    final PhevTimerSetupActivity activity;
    
    SetupApplyClickListener(PhevTimerSetupActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.sendAndFinish();
    }
}
