/*
 * Checks whether the push registration stored on the device matches the current push device id
 * while a vehicle is selected. When the two differ, it unregisters the vin embedded in the stored
 * value, if there is one, and then calls registerSelectedVehicle(null). Any exception becomes an
 * error result.
 */
package de.torvatec.android.communicate.ops.gcm;

import android.os.Bundle;
import android.preference.PreferenceManager;

import com.robotoworks.mechanoid.ops.OperationResult;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.communication.gcm.PushNotificationCommunication;
import de.torvatec.android.remote.model.dto.VehicleList;

@SuppressWarnings({ "deprecation"})
public class CheckRegister4wrongVehicleOperation extends
		AbstractCheckRegister4wrongVehicleOperation {

	@Override
	protected OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context, GcmPlaceholder params) {
		Bundle result = new Bundle();
			try {
				VehicleList.Vehicle selectedVehicle=CommunicationFactory.getDataManager(context.getApplicationContext()).getSelectedVehicle();
				// With no selected vehicle there is nothing to check, and the result is ok.
				if(selectedVehicle == null)
					return OperationResult.ok(result);
				// The stored value defaults to "" when the preference is absent.
				String pushVIN4device = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("GCM_uuID", "");
				// Action is taken only when the stored value differs from getPushDeviceId(context,
				// false).
				if(!pushVIN4device.equals(PushNotificationCommunication.getPushDeviceId(context.getApplicationContext(), false))) {
					String pushVIN = "";
					// The vin is the text after the first underscore, taken only when that
					// underscore is not at the start: "dev_ABC" gives "ABC", while "_ABC" and
					// "devABC" give "".
					if(pushVIN4device.indexOf("_")>0)
						pushVIN = pushVIN4device.substring(pushVIN4device.indexOf("_")+1);
					if(!pushVIN.equals("")) {
						L.info("unregister wrong vin:"+pushVIN+" should be:"+selectedVehicle.getVin());
						PushNotificationCommunication.getInstance(context.getApplicationContext()).unregisterPush(pushVIN, false);
					}
					// This runs even when no vin was extracted and nothing was unregistered.
					PushNotificationCommunication.getInstance(context.getApplicationContext()).registerSelectedVehicle(null);
				}
			} catch (Exception e) {
				// Any exception ends the check with an error result carrying that exception.
				L.error(e.getMessage());
				return OperationResult.error(e);
			}
		return OperationResult.ok(result);
	}

	}
