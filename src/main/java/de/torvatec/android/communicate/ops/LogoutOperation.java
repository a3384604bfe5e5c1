/*
 * Logs out the selected vehicle. Push registration for its VIN is turned off, the optional login
 * activity class is resolved by name, stored login rows with code 200 are deleted, and that
 * activity is started as a new task. Because the steps run in this order, a failed push
 * deregistration or an unknown class name throws before the login data is deleted, and the
 * operation returns an error.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.ops.gcm.Register4PushOperation;
import de.torvatec.android.communicate.ops.gcm.Register4PushOperation.PushType;
import de.torvatec.android.communicate.sqlite.CDCommContract.Login;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

public class LogoutOperation extends AbstractLogoutOperation {

  private static final String TAG = "LogoutOperation";

  @Override
  protected OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext c, LogoutPayload payload) {

    try {

      Vehicle v = CommunicationFactory.getDataManager(c.getApplicationContext()).getSelectedVehicle();
      Register4PushOperation.doRegisterPush(c, v.getVin(), PushType.OFF);

      Class<?> clazz = null;
      if (payload.loginActivity != null) {
        clazz = Class.forName(payload.loginActivity);
      }

      // Remove login data
      com.robotoworks.mechanoid.db.SQuery q = com.robotoworks.mechanoid.db.SQuery.newQuery().expr("code", " = ", 200);
      // Only rows with code 200 are removed; the error rows that LoginOperation writes with code 0
      // stay.
      q.delete(Login.CONTENT_URI);

      // A null loginActivity leaves clazz null, so no target component is set on the intent.
      Intent outIntent = new Intent(c.getApplicationContext(), clazz);
      // The activity is started from the application context, not an activity, so it has to run in
      // a new task.
      outIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      c.getApplicationContext().startActivity(outIntent);
    } catch (Exception e) {
      L.e(TAG, e.getMessage());
      return OperationResult.error(e);
    }
    return OperationResult.ok(new Bundle());
  }
}
