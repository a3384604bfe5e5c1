package de.torvatec.android.communicate.ops.gcm;

import android.content.Intent;

import com.robotoworks.mechanoid.ops.b;
import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.r;

/**
 * Maps the CHECK_REGISTER4WRONG_VEHICLE action to its operation and passes all extras through
 * unchanged.
 */
class CheckRegister4WrongVehicleOpFactory extends c {

  @Override
  public b a() {
    return new CheckRegister4wrongVehicleOperation();
  }

  @Override
  public Intent a(r intentBuilder, Intent operationIntent) {
    return intentBuilder.a(
        "de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.CHECK_REGISTER4WRONG_VEHICLE",
        operationIntent.getExtras());
  }

}
