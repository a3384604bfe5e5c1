package de.torvatec.android.communicate.ops.gcm;

import android.content.Intent;

import com.robotoworks.mechanoid.ops.b;
import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.r;

/**
 * Maps the UNREGISTER4_PUSH_OLD_STYLE action to its operation with extras forwarded as is.
 */
class Unregister4PushOldStyleOpFactory extends c {

  @Override
  public b a() {
    return new Unregister4PushOldStyleOperation();
  }

  @Override
  public Intent a(r intentBuilder, Intent operationIntent) {
    return intentBuilder.a(
        "de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.UNREGISTER4_PUSH_OLD_STYLE",
        operationIntent.getExtras());
  }

}
