/*
 * Posted to the touch listener's handler after a long press fires; it tells the callback the press
 * was confirmed and makes the other remote buttons clickable again.
 */
package com.torvatec.remote.remotecontrol.ui;

class LongPressRunnable implements Runnable
{

    final RemoteLongPressTimer owner;

    LongPressRunnable(RemoteLongPressTimer owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.touchListener.callback.onLongPressConfirmed();
        owner.touchListener.setOthersClickable(true);
    }
}
