/*
 * Builds the old-style unregister operation and finds a pending UNREGISTER4_PUSH_OLD_STYLE request
 * whose extras equal the whole extras bundle of the new intent.
 */
package de.torvatec.android.communicate.ops.gcm;

import android.content.Intent;

import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class Unregister4PushOldStyleOpFactory extends OperationConfiguration {

  @Override
  public Operation createOperation() {
    return new Unregister4PushOldStyleOperation();
  }

  @Override
  public Intent findMatchOnConstraint(OperationServiceBridge intentBuilder, Intent operationIntent) {
    return intentBuilder.findPendingRequestByActionWithExtras(
        "de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.UNREGISTER4_PUSH_OLD_STYLE",
        operationIntent.getExtras());
  }

}
