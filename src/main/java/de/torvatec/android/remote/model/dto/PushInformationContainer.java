package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Push registration of this device for a vehicle, as sent to the server:
 * {"pushInformation": {"deviceType", "pushToken", "pushType", "uuid"}}
 */
public class PushInformationContainer {

  /**
   * Null until setPushInfo is called. Gson leaves null fields out by default, so the body is then
   * "{}".
   */
  @SerializedName("pushInformation")
  private PushInformation pushInformation;

  public void setPushInfo(PushInformation pushInformation) {
    this.pushInformation = pushInformation;
  }

  /**
   * Only uuid can be read back. The other three values are set for sending only.
   */
  public static class PushInformation {

    @SerializedName("deviceType")
    private String deviceType;

    /** registration id of the push service */
    @SerializedName("pushToken")
    private String pushToken;

    /** ALWAYS, SILENT or OFF */
    @SerializedName("pushType")
    private String pushType;

    @SerializedName("uuid")
    private String uuid;

    public void setDeviceType(String deviceType) {
      this.deviceType = deviceType;
    }

    public void setPushToken(String pushToken) {
      this.pushToken = pushToken;
    }

    public void setPushType(String pushType) {
      this.pushType = pushType;
    }

    public String getUuid() {
      return uuid;
    }

    public void setUuid(String uuid) {
      this.uuid = uuid;
    }
  }
}
