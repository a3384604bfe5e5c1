/*
 * Wraps the push registration so that Gson serializes it as a nested pushInformation object in the
 * request body.
 */
package de.torvatec.android.communicate.rest;

/**
 * Body of the push registration.
 */
public class PushInformationContainer {
	private PushInformation pushInformation;

	public void setPushInformation(PushInformation pushInformation) {
		this.pushInformation = pushInformation;
	}
}
