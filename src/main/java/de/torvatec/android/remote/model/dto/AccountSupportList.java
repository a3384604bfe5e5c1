package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Where users of each market get help with their account (PasswordResetHelp.json):
 * {"marketList": [{"marketName", "displayName", "phone", "displayPhone", "urlContact"}]}
 */
public class AccountSupportList {

  /**
   * Starts empty, so a file without "marketList" gives an empty list rather than null.
   */
  @SerializedName("marketList")
  private ArrayList<Market> marketList = new ArrayList<Market>();

  /**
   * The live list, not a copy; changes to it change this object.
   */
  public ArrayList<Market> getMarketList() {
    return marketList;
  }

  public static class Market {

    /** ISO 3166 country code of the market */
    @SerializedName("marketName")
    private String marketName;

    /**
     * toString returns this field, so it is null when the file leaves the field out.
     */
    @SerializedName("displayName")
    private String displayName;

    @SerializedName("phone")
    private String phone;

    @SerializedName("displayPhone")
    private String displayPhone;

    @SerializedName("urlContact")
    private String urlContact;

    public String getMarketName() {
      return marketName;
    }

    public void setMarketName(String marketName) {
      this.marketName = marketName;
    }

    public void setDisplayName(String displayName) {
      this.displayName = displayName;
    }

    public String getPhone() {
      return phone;
    }

    public String getDisplayPhone() {
      return displayPhone;
    }

    public String getUrlContact() {
      return urlContact;
    }

    /** The spinner of the markets shows this text. */
    @Override
    public String toString() {
      return displayName;
    }
  }
}
