/*
 * Read-only charging timer; weekdays is a list of day names and stays null rather than empty when
 * the key is absent.
 */
package de.torvatec.android.communicate.rest;

import java.util.List;

/**
 * A charging timer (departureTime "HH:mm", weekdays e.g. MONDAY).
 */
public class TimerNet {
	private String departureTime;
	private boolean timerEnabled;
	private List<String> weekdays;

	public String getDepartureTime() {
		return departureTime;
	}

	public boolean isTimerEnabled() {
		return timerEnabled;
	}

	public List<String> getWeekdays() {
		return weekdays;
	}
}
