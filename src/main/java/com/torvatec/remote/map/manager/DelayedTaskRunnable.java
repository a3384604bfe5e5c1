/*
 * Calls its DelayedTask's execute method when the handler runs this posted runnable.
 */
package com.torvatec.remote.map.manager;

class DelayedTaskRunnable implements Runnable {

    final DelayedTask task;

    DelayedTaskRunnable(DelayedTask owner) {

        task = owner;
    }

    public void run() {
        task.execute();
    }
}
