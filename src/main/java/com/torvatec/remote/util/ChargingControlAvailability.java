/*
 * Reads the charging control activation of the vehicle selected in VehicleServiceProxy and turns
 * it into two yes/no answers for callers.
 */
package com.torvatec.remote.util;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.communicate.VehicleEnums.Activation;

public class ChargingControlAvailability
{
  private static Activation getSelectedVehicleChargingActivation()
  {
    if (VehicleServiceProxy.getInstance().getSelectedVehicle() != null)
      return VehicleServiceProxy.getInstance().getSelectedVehicle().getChargingControl();
    return null;
  }

  public static boolean isChargingControlSupported()
  {
    Activation activation = getSelectedVehicleChargingActivation();
    // Two cases count as unsupported: no selected vehicle, or the value NOT_SUPPORTED. Any other
    // activation value counts as supported.
    return (activation != null) && (activation != Activation.NOT_SUPPORTED);
  }

  public static boolean isChargingControlActivated()
  {
    Activation activation = getSelectedVehicleChargingActivation();
    return (activation != Activation.NOT_SUPPORTED) && (activation != Activation.NOT_ACTIVATED);
  }
}
