package com.torvatec.remote.map.manager;

import android.os.Handler;

/**
 * Classes extending this class can be scheduled for later execution
 */
public abstract class DelayedTask {
    /**
     * Bound to the looper of the thread that creates the task, which must therefore have one.
     */
    private final Handler handler = new Handler();

    /**
     * Schedule the task to be executed, dropping any pending execution
     */
    public void schedule() {
        // Clears all pending posts on this handler so repeated calls in quick succession run
        // execute only once.
        handler.removeCallbacksAndMessages(null);
        // Zero delay still defers execution to a later turn of the looper thread.
        handler.postDelayed(new DelayedTaskRunnable(this), 0);
    }

    /**
     * Execute the task
     */
    protected abstract void execute();
}
