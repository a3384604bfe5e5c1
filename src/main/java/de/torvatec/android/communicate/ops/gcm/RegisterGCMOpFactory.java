/*
 * Builds the GCM registration operation and finds a pending REGISTER_G_C_M request whose extras
 * equal the new intent's full extras, unlike the push factories, which match on the VIN alone.
 */
package de.torvatec.android.communicate.ops.gcm;

import android.content.Intent;

import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class RegisterGCMOpFactory extends OperationConfiguration {

  @Override
  public Operation createOperation() {
    return new RegisterGCMOperation();
  }

  @Override
  public Intent findMatchOnConstraint(OperationServiceBridge intentBuilder, Intent operationIntent) {
    return intentBuilder.findPendingRequestByActionWithExtras(
        "de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.REGISTER_G_C_M",
        operationIntent.getExtras());
  }

}
