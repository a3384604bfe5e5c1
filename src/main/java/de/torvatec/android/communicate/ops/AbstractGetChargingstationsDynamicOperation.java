/*
 * Sends a batch of charging-station ids, a calculation kind and an i8 flag to
 * CDCommChargingDynamicService, where execute turns them into a ChargingStationQuery for the
 * subclass's onExecute. The ids travel as one string, and neither side parses or splits it, so its
 * format is a contract between the caller and the subclass. Both methods must use the same three
 * keys and value types.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationContext;

public abstract class AbstractGetChargingstationsDynamicOperation extends Operation {
   public static final String ACTION_GET_CHARGINGSTATIONS_DYNAMIC = "de.torvatec.android.communicate.ops.CDCommChargingDynamicService.actions.GET_CHARGINGSTATIONS_DYNAMIC";
   public static final String EXTRA_CALC_KIND = "de.torvatec.android.communicate.ops.CDCommChargingDynamicService.extras.CALC_KIND";
   public static final String EXTRA_I8 = "de.torvatec.android.communicate.ops.CDCommChargingDynamicService.extras.I8";
   public static final String EXTRA_IDS = "de.torvatec.android.communicate.ops.CDCommChargingDynamicService.extras.IDS";

   /**
    * Several ids share a single string argument, and no separator is enforced here. An empty
    * string is stored as is.
    */
   public static final Intent newIntent(String ids, int calcKind, boolean i8) {
      Intent intent = new Intent("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.actions.GET_CHARGINGSTATIONS_DYNAMIC");
      intent.setClass(Mechanoid.getApplicationContext(), CDCommChargingDynamicService.class);
      Bundle bundle = new Bundle();
      bundle.putString("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.extras.IDS", ids);
      bundle.putInt("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.extras.CALC_KIND", calcKind);
      bundle.putBoolean("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.extras.I8", i8);
      intent.putExtras(bundle);
      return intent;
   }

   @Override
   public OperationResult execute(OperationContext context) {
      ChargingStationQuery params = new ChargingStationQuery();
      Bundle extras = context.getIntent().getExtras();
      // The ids string may be null if the caller passed null.
      params.ids = extras.getString("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.extras.IDS");
      // calcKind falls back to 0 and i8 falls back to false when their keys are absent.
      params.calcKind = extras.getInt("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.extras.CALC_KIND");
      params.i8 = extras.getBoolean("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.extras.I8");
      return this.onExecute(context, params);
   }

   /**
    * Subclasses must split the ids string themselves, using whatever format the caller chose.
    */
   protected abstract OperationResult onExecute(OperationContext context, ChargingStationQuery params);
}
