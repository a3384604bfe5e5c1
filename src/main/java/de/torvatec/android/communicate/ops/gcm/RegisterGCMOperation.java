/*
 * Makes sure the device has a GCM registration id, asking GCMRegistrar to register only when GCM
 * is usable and no id is stored yet.
 */
package de.torvatec.android.communicate.ops.gcm;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gcm.GCMRegistrar;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;

import de.torvatec.android.common.util.L;

public class RegisterGCMOperation extends AbstractRegisterGCMOperation {

  @Override
  protected OperationResult onExecute(OperationContext context, RegisterGCMInput input) {
    Bundle data = new Bundle();

    // The result is ok in every branch, including when GCM is unavailable or registration was only
    // started, so callers cannot tell these cases apart from the result.
    if (isGcmAvailableOnDevice(context.getApplicationContext())) {
      String regId = GCMRegistrar.getRegistrationId(context.getApplicationContext());
      L.d("GCM RegistrationId:" + regId);
      if ((null == regId) || regId.equals("")) {
        L.d("GCM registration needed");
        GCMRegistrar.register(context.getApplicationContext(), "YOUR_GCM_SENDER_ID");
      }
    } else {
      L.d("GCM not available");
    }

    return OperationResult.ok(data);
  }

  /**
   * Returns false only when a check throws UnsupportedOperationException; any other exception from
   * the checks propagates out of onExecute.
   */
  private boolean isGcmAvailableOnDevice(Context context) {
    try {
      GCMRegistrar.checkDevice(context);
      GCMRegistrar.checkManifest(context);
      L.d("GCM are available. Continuing with constructing PushNotificationCommunication.");
      return true;

    } catch (UnsupportedOperationException e) {
      L.d("GCM are not available. PushNotificationCommunication is being disabled.");
    }

    return false;
  }

}
