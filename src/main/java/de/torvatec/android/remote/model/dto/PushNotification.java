/*
 * Holds the fields of one incoming push message as plain values with setters and getters, without
 * checks or derived values. The text id, its three parameters, the badge and the silent flag can
 * be read back. The collapse key and sender can only be stored, since they have no getters.
 */
package de.torvatec.android.remote.model.dto;

/**
 * A push message as it arrives: the id of its text, up to three parameters of the text and the
 * badge that picks its title
 */
public class PushNotification {

  private String alertBadge;
  private String alertTextID;
  /**
   * The three parameters are separate fields, not a list, and any that are never set stay null.
   */
  private String alertTextParams1;
  private String alertTextParams2;
  private String alertTextParams3;
  private String collapseKey;
  private String from;
  /**
   * Defaults to false until setSilent is called.
   */
  private boolean silent;

  public String getAlertBadge() {
    return alertBadge;
  }

  public void setAlertBadge(String alertBadge) {
    this.alertBadge = alertBadge;
  }

  public String getAlertTextID() {
    return alertTextID;
  }

  public void setAlertTextID(String alertTextID) {
    this.alertTextID = alertTextID;
  }

  public String getAlertTextParams1() {
    return alertTextParams1;
  }

  public void setAlertTextParams1(String alertTextParams1) {
    this.alertTextParams1 = alertTextParams1;
  }

  public String getAlertTextParams2() {
    return alertTextParams2;
  }

  public void setAlertTextParams2(String alertTextParams2) {
    this.alertTextParams2 = alertTextParams2;
  }

  public String getAlertTextParams3() {
    return alertTextParams3;
  }

  public void setAlertTextParams3(String alertTextParams3) {
    this.alertTextParams3 = alertTextParams3;
  }

  public void setCollapseKey(String collapseKey) {
    this.collapseKey = collapseKey;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public boolean isSilent() {
    return silent;
  }

  public void setSilent(boolean silent) {
    this.silent = silent;
  }
}
