/*
 * Runs onTick on a delay once trigger is called: trigger can fire onTick at once, then starts a
 * new Timer that schedules one DelayedTimerTask after the interval, unless a timer is already
 * pending. cancel stops and drops the timer so the next trigger can schedule again. Nothing runs
 * while intervalSeconds is zero or less.
 */
package com.torvatec.remote.remotecontrol.ui;

import java.util.Timer;

public abstract class PeriodicTrigger {
	
	private Timer timer;
	
	private int intervalSeconds = 2;
	
	protected PeriodicTrigger() {}

	public void cancel() {
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}

	private void schedule() {
		// A non-null timer means a task is already pending, so repeated triggers do not stack up
		// extra timers.
		if (this.timer == null) {
			this.timer = new Timer();
			int millis = getIntervalMillis();
			this.timer.schedule(new DelayedTimerTask(this), millis);
		}
	}

	public void trigger(boolean immediate) {
		if (this.intervalSeconds > 0) {
			if (immediate){
				onTick();
			}
			schedule();
		}
	}

	private int getIntervalMillis() {
		// With the default of 2 seconds this gives 2000 ms.
		return this.intervalSeconds * 1000;
	}

	protected abstract void onTick();
}
