/*
 * Builds the push unregister operation and finds a pending request that matches a new one.
 */
package de.torvatec.android.communicate.ops.gcm;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class Unregister4PushOpFactory extends OperationConfiguration {

  @Override
  public Operation createOperation() {
    return new Unregister4PushOperation();
  }

  @Override
  public Intent findMatchOnConstraint(OperationServiceBridge intentBuilder, Intent operationIntent) {
    // As in the register factory, the match bundle holds only the VIN extra, so a pending
    // UNREGISTER4_PUSH request for the same VIN matches whatever its other extras are. Register
    // and unregister requests never match each other because their actions differ.
    final Bundle params = new Bundle();
    params.putString("de.torvatec.android.communicate.ops.gcm.CDCommGCMService.extras.VIN",
        operationIntent.getExtras().getString("de.torvatec.android.communicate.ops.gcm.CDCommGCMService.extras.VIN"));
    return intentBuilder.findPendingRequestByActionWithExtras(
        "de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.UNREGISTER4_PUSH",
        params);
  }

}
