/*
 * Builds the Intent that starts the request-all-vehicles operation and runs it. newIntent
 * addresses the Intent to CDCommService under this action and adds no parameters. When that Intent
 * is processed, execute hands a fresh AllVehiclesRequest to the subclass's onExecute.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;

/** 
 * Abstract class for the RequestAllVehicles operation
 * 
 */
public abstract class AbstractRequestAllVehiclesOperation extends com.robotoworks.mechanoid.ops.Operation {
	
	public static final String ACTION_REQUEST_ALL_VEHICLES = "de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_ALL_VEHICLES";
	
	/**
	 * The attached Bundle stays empty because this request takes no parameters, so only the action
	 * and target class set this Intent apart.
	 */
	public static final Intent newIntent(){
        Intent intent = new Intent(ACTION_REQUEST_ALL_VEHICLES);
        intent.setClass(Mechanoid.getApplicationContext(), CDCommService.class);
        Bundle params = new Bundle();
        intent.putExtras(params);
        return intent;
    }

	@Override
    public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext context) {
        return onExecute(
        		context, 
        		new AllVehiclesRequest());
    }
    
    protected abstract OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context, AllVehiclesRequest payload);

}
