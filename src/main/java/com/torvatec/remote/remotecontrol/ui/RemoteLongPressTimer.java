package com.torvatec.remote.remotecontrol.ui;

/**
 * On its PeriodicTrigger tick it marks the long press as triggered, runs the button's remote
 * action, then posts the confirmation through the listener's handler.
 */
class RemoteLongPressTimer extends PeriodicTrigger
{
    final RemoteButtonTouchListener touchListener;

    RemoteLongPressTimer(RemoteButtonTouchListener touchListener)
    {
        this.touchListener = touchListener;
    }

    @Override
    protected void onTick()
    {
        // Set before the action runs, so a release that follows skips onActionEnd.
        touchListener.longPressTriggered = true;
        touchListener.executeRemoteAction(touchListener.view);
        if (RemoteLongPressTimer.this.touchListener.callback != null)
        {
            touchListener.handler.post(new LongPressRunnable(this));
        }
    }
}
