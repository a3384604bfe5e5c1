/*
 * Marks one vehicle as the selected one, which the other operations read when their payload VIN is
 * empty. It clears the flag on every selected row, then sets it on the rows matching the payload
 * VIN.
 */
package de.torvatec.android.communicate.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;

import de.torvatec.android.communicate.sqlite.CDCommContract;

public class SetVehicleSelectedOperation extends AbstractSetVehicleSelectedOperation {
    @Override
    protected OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context, VehicleStatusPayload payload) {

        // deselect all vehicles without notifying, then select the requested one
        com.robotoworks.mechanoid.db.SQuery selectedQuery = com.robotoworks.mechanoid.db.SQuery.newQuery().expr("selected", " = ", 1);
        CDCommContract.Vehicle.newBuilder().setSelected(false).update(selectedQuery, false);

        com.robotoworks.mechanoid.db.SQuery query = com.robotoworks.mechanoid.db.SQuery.newQuery().expr("vin", " = ", payload.value);
        // If no row has the payload VIN, this update matches nothing and no vehicle remains
        // selected. If several rows share that VIN, all of them are set.
        CDCommContract.Vehicle.newBuilder().setSelected(true).update(query);

        return OperationResult.ok(new Bundle());
    }
}
