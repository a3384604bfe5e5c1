/*
 * Wires the confirm button to sendAndFinish, the same action the apply button triggers.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.view.View;

class SetupConfirmClickListener implements View.OnClickListener
{
    final PhevTimerSetupActivity activity;
    
    SetupConfirmClickListener(PhevTimerSetupActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.sendAndFinish();
    }
}
