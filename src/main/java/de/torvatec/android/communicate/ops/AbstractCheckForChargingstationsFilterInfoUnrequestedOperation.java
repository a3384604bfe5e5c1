/*
 * Builds a request for CDCommChargingDynamicService that carries only its action and no arguments;
 * when the request runs, the subclass receives a fresh BaseOperationParams, because nothing is
 * read back from the intent.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationContext;

public abstract class AbstractCheckForChargingstationsFilterInfoUnrequestedOperation extends Operation {
   public static final String ACTION_CHECK_FOR_CHARGINGSTATIONS_FILTER_INFO_UNREQUESTED = "de.torvatec.android.communicate.ops.CDCommChargingDynamicService.actions.CHECK_FOR_CHARGINGSTATIONS_FILTER_INFO_UNREQUESTED";

   public static final Intent newIntent() {
      Intent intent = new Intent("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.actions.CHECK_FOR_CHARGINGSTATIONS_FILTER_INFO_UNREQUESTED");
      intent.setClass(Mechanoid.getApplicationContext(), CDCommChargingDynamicService.class);
      // An empty bundle is still attached, so the intent carries an extras bundle with no keys in
      // it.
      Bundle bundle = new Bundle();
      intent.putExtras(bundle);
      return intent;
   }

   @Override
   public OperationResult execute(OperationContext context) {
      // No extras are read here, so any extras a caller adds to the intent have no effect on
      // onExecute.
      return this.onExecute(context, new BaseOperationParams());
   }

   protected abstract OperationResult onExecute(OperationContext context, BaseOperationParams params);
}
