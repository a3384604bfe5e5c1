/*
 * Contract for setting either of two timers to a time and an on/off flag, and for resetting the
 * communication.
 */
package de.torvatec.android.remote.communication.timers;

public interface TimersCommunication {
	void setTimer(int hour, int minutes, TimerPosition position, boolean isActive);

	void refresh();

	enum TimerPosition {
		TIMER1, TIMER2;
	}

	enum TimerState {

		ON, OFF, SWITCHING_ON, SWITCHING_OFF;
	}
}
