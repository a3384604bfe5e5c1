/*
 * Holds the weekly charging plan that Gson reads under ChargingProfileTop's weeklyPlanner key.
 */
package de.torvatec.android.communicate.rest;

/**
 * The charging profile of a vehicle.
 */
public class ChargingProfile {
	private boolean climatizationEnabled;
	private PreferredChargingWindow preferredChargingWindow;
	/**
	 * Each of the three timers and the override timer is a separate TimerNet field. Any one whose
	 * key is missing from the JSON is null, so callers must check each before use.
	 */
	private TimerNet timer1;
	private TimerNet timer2;
	private TimerNet timer3;
	private TimerNet overrideTimer;

	public boolean isClimatizationEnabled() {
		return climatizationEnabled;
	}

	public PreferredChargingWindow getPreferredChargingWindow() {
		return preferredChargingWindow;
	}

	public TimerNet getTimer1() {
		return timer1;
	}

	public TimerNet getTimer2() {
		return timer2;
	}

	public TimerNet getTimer3() {
		return timer3;
	}

	public TimerNet getOverrideTimer() {
		return overrideTimer;
	}
}
