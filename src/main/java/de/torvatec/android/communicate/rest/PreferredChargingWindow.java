package de.torvatec.android.communicate.rest;

/**
 * The preferred charging window of a charging profile.
 */
public class PreferredChargingWindow {
	/**
	 * enabled reads false when absent, and both times stay unparsed strings.
	 */
	private boolean enabled;
	private String startTime;
	private String endTime;

	public boolean isEnabled() {
		return enabled;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}
}
