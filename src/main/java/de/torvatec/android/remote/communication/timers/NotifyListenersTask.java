/*
 * Delivers one service status to every registered timer listener; TimersHttpCommunication posts
 * this task to its handler, and the loop holds the listener list's lock while it iterates.
 */
package de.torvatec.android.remote.communication.timers;

import de.torvatec.android.remote.communication.state.ServiceStatus;

class NotifyListenersTask implements Runnable {
	
	TimersHttpCommunication outer;
	final ServiceStatus status;

	NotifyListenersTask(TimersHttpCommunication outer, ServiceStatus status) {
		this.outer = outer;
		this.status = status;
	}

	@Override
	public void run() {
		synchronized (outer.listeners) {
			for (TimerService listener : outer.listeners) {
				listener.onServiceStatusChanged(status);
			}
		}
	}

}
