package de.torvatec.android.communicate.rest;

import com.google.gson.Gson;
import com.robotoworks.mechanoid.net.ServiceRequest;

/**
 * Registers or (push type OFF) unregisters the device for pushes about a vehicle (POST vehicles/{vin}/updatePush, JSON body).
 */
public class RegisterPushRequest extends ServiceRequest {
	private final String vin;
	private final PushInformationContainer pushInformationContainer;

	public RegisterPushRequest(String vin, PushInformationContainer pushInformationContainer) {
		this.vin = vin;
		this.pushInformationContainer = pushInformationContainer;
	}

	@Override
	public String createUrl(String baseUrl) {
		// Plain concatenation, so baseUrl needs its trailing slash.
		return baseUrl + "vehicles/" + vin + "/updatePush";
	}

	/** The JSON body. */
	String createBody() {
		// A new Gson is made on each call. By default Gson omits null fields, so unset push fields
		// are not sent.
		return new Gson().toJson(pushInformationContainer);
	}
}
