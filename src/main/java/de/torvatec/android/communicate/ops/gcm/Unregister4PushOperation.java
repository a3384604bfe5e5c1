/*
 * Switches off push for one VIN by sending the same registration request as
 * Register4PushOperation, with push type OFF instead of ALWAYS.
 */
package de.torvatec.android.communicate.ops.gcm;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;

public class Unregister4PushOperation extends AbstractUnregister4PushOperation {

  @Override
  protected OperationResult onExecute(OperationContext context, Unregister4PushInput input) {
    return Register4PushOperation.doRegisterPush(context, input.vin, Register4PushOperation.PushType.OFF);
  }
}
