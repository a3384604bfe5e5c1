/*
 * Wraps a PeriodicTrigger in a java.util.TimerTask so that a Timer can call its onTick.
 */
package com.torvatec.remote.remotecontrol.ui;

import java.util.TimerTask;

class DelayedTimerTask extends TimerTask
{

    final PeriodicTrigger target;

    DelayedTimerTask(PeriodicTrigger target)
    {
        this.target = target;
    }

    @Override
    public void run()
    {
        target.onTick();
    }

}
