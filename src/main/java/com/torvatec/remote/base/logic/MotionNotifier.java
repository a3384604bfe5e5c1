/*
 * Runnable that ListenerRegistry posts to the main thread to deliver one motion state to a fixed
 * collection of listeners.
 */
package com.torvatec.remote.base.logic;

import java.util.Collection;

/**
 * Sends the motion state to the given listeners
 */
class MotionNotifier implements Runnable
{

    final ListenerRegistry monitor;
    final Collection listeners;
    final boolean inMotion;

    MotionNotifier(ListenerRegistry data, Collection listeners, boolean inMotion)
    {
        this.monitor = data;
        this.listeners = listeners;
        this.inMotion = inMotion;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run()
    {
        // The registry passes a copy or a single-item list, so registry changes during delivery
        // don't affect this loop.
        for (Object receiver : listeners){
            DataListener listener = (DataListener) receiver;
            listener.onMotionChanged(inMotion);
        }
    }

}
