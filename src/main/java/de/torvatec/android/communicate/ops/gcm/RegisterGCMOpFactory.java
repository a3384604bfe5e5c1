package de.torvatec.android.communicate.ops.gcm;

import android.content.Intent;

import com.robotoworks.mechanoid.ops.b;
import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.r;

/**
 * Maps the REGISTER_G_C_M action to RegisterGCMOperation with all extras forwarded.
 */
class RegisterGCMOpFactory extends c {

  @Override
  public b a() {
    return new RegisterGCMOperation();
  }

  @Override
  public Intent a(r intentBuilder, Intent operationIntent) {
    return intentBuilder.a(
        "de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.REGISTER_G_C_M",
        operationIntent.getExtras());
  }

}
