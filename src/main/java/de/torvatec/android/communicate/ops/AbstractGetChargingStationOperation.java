/*
 * Requests one charging station by id from CDCommChargingFilterService, together with the
 * remaining and maximum electric range, a calculation kind and an i8 flag. newIntent stores the id
 * as a long and the range values and calcKind as ints. execute rebuilds them into a
 * ChargingFilterData and passes it to onExecute. The id is the only long in the set, which is why
 * its reader differs from the others.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationContext;

public abstract class AbstractGetChargingStationOperation extends Operation {
   public static final String ACTION_GET_CHARGING_STATION = "de.torvatec.android.communicate.ops.CDCommChargingFilterService.actions.GET_CHARGING_STATION";
   public static final String EXTRA_CALC_KIND = "de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.CALC_KIND";
   public static final String EXTRA_I8 = "de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.I8";
   public static final String EXTRA_MAX_RANGE_ELECTRIC = "de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.MAX_RANGE_ELECTRIC";
   public static final String EXTRA_RANGE_REMAINING_ELECTRIC = "de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.RANGE_REMAINING_ELECTRIC";
   public static final String EXTRA_STATION_ID = "de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.STATION_ID";

   /**
    * The station id keeps its full long range here. The other numbers are ints and are stored
    * without any range checks.
    */
   public static final Intent newIntent(long stationId, int rangeRemainingElectric, int maxRangeElectric, int calcKind, boolean i8) {
      Intent intent = new Intent("de.torvatec.android.communicate.ops.CDCommChargingFilterService.actions.GET_CHARGING_STATION");
      intent.setClass(Mechanoid.getApplicationContext(), CDCommChargingFilterService.class);
      Bundle bundle = new Bundle();
      bundle.putLong("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.STATION_ID", stationId);
      bundle.putInt("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.RANGE_REMAINING_ELECTRIC", rangeRemainingElectric);
      bundle.putInt("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.MAX_RANGE_ELECTRIC", maxRangeElectric);
      bundle.putInt("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.CALC_KIND", calcKind);
      bundle.putBoolean("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.I8", i8);
      intent.putExtras(bundle);
      return intent;
   }

   @Override
   public OperationResult execute(OperationContext context) {
      ChargingFilterData params = new ChargingFilterData();
      Bundle extras = context.getIntent().getExtras();
      // STATION_ID must be read with getLong to match putLong. Otherwise it reads back as 0.
      params.stationId = extras.getLong("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.STATION_ID");
      // This positional mapping is what onExecute receives.
      params.rangeRemainingElectric = extras.getInt("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.RANGE_REMAINING_ELECTRIC");
      // The int values are read with getInt to match putInt. A missing key arrives as 0, so
      // onExecute cannot tell a real range of 0 from one that was never sent.
      params.maxRangeElectric = extras.getInt("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.MAX_RANGE_ELECTRIC");
      params.calcKind = extras.getInt("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.CALC_KIND");
      // A missing I8 key reads back as false.
      params.i8 = extras.getBoolean("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.I8");
      return this.onExecute(context, params);
   }

   /**
    * Subclasses receive the station id and the range values together in a single
    * ChargingFilterData.
    */
   protected abstract OperationResult onExecute(OperationContext context, ChargingFilterData params);
}
