/*
 * Unregisters push for the currently selected vehicle through the older communication layer, but
 * only after the first stored login record has a token.
 */
package de.torvatec.android.communicate.ops.gcm;

import android.os.Bundle;

import com.robotoworks.mechanoid.db.SQuery;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.DatabaseHelper;
import de.torvatec.android.communicate.sqlite.LoginRecord;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

public class Unregister4PushOldStyleOperation extends AbstractUnregister4PushOldStyleOperation {

  @Override
  protected OperationResult onExecute(OperationContext context, Unregister4PushOldStyleInput input) {
    Bundle data = new Bundle();

    LoginRecord activeLogin = (LoginRecord) SQuery.newQuery().selectFirst(CDCommContract.Login.CONTENT_URI);
    try {
      // Blocks the operation thread and checks every 10 seconds until the token for the first
      // login record is non-empty. There is no limit on the number of waits, and an interruption
      // lands in the catch as an error result.
      while (DatabaseHelper.getToken(context.getApplicationContext(), activeLogin).equals("")) {
        L.warn("Wait for a token");
        Thread.sleep(10 * 1000);
      }
      // With no selected vehicle nothing is unregistered, and the result is still ok.
      Vehicle vehicle = CommunicationFactory.getDataManager(context.getApplicationContext()).getSelectedVehicle();
      if (null != vehicle) {

        CommunicationFactory.getGcmCommunication(context.getApplicationContext()).unregisterIfEnabled(vehicle.getVin(), true);

      }
    } catch (Exception e) {
      L.error(e.getMessage());
      return OperationResult.error(e);
    }

    return OperationResult.ok(data);
  }

}
