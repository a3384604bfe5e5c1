package de.torvatec.android.communicate.rest;

/**
 * The push registration of this device for a vehicle (device type, push token, push type
 * ALWAYS/OFF/SILENT, device id, sender id).
 */
public class PushInformation {
	/**
	 * Gson writes these field names as JSON keys, so renaming a field changes the body sent.
	 */
	private String deviceType;
	private String pushToken;
	private String pushType;
	private String uuid;
	private String appId;

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
