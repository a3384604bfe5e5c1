/*
 * Carries the VIN whose push registration is switched off.
 */
package de.torvatec.android.communicate.ops.gcm;

class Unregister4PushInput {

  public String vin;
}
