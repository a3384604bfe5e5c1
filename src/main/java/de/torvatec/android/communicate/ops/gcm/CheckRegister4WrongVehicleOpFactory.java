/*
 * Tells the operation framework how to build the wrong-vehicle registration check and how to spot
 * a pending request for it. A pending CHECK_REGISTER4WRONG_VEHICLE request matches only when its
 * extras equal the new intent's full extras.
 */
package de.torvatec.android.communicate.ops.gcm;

import android.content.Intent;

import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class CheckRegister4WrongVehicleOpFactory extends OperationConfiguration {

  @Override
  public Operation createOperation() {
    return new CheckRegister4wrongVehicleOperation();
  }

  @Override
  public Intent findMatchOnConstraint(OperationServiceBridge intentBuilder, Intent operationIntent) {
    return intentBuilder.findPendingRequestByActionWithExtras(
        "de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.CHECK_REGISTER4WRONG_VEHICLE",
        operationIntent.getExtras());
  }

}
