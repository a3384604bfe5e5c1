/*
 * Carries the VIN that push registration sends to the server.
 */
package de.torvatec.android.communicate.ops.gcm;

class Register4PushInput {

  public String vin;
}
