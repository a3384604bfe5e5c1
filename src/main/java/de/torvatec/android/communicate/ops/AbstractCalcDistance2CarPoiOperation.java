/*
 * Carries a car position, electric range values, a GUI-update flag, a calculation kind and an i8
 * flag from a caller to CDCommLocalSearchService and back out to a subclass. newIntent is the
 * sending side: it packs the arguments under fixed extra keys in an intent addressed to that
 * service. execute is the receiving side: it reads the same keys into a LocationFilterData and
 * passes it to onExecute. The two sides share only the key strings and value types, so a key or
 * type changed on one side must be changed on the other.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationContext;

public abstract class AbstractCalcDistance2CarPoiOperation extends Operation {
   /**
    * The public constants hold the same strings that newIntent and execute write out as literals,
    * so changing a constant alone does not change what is sent or read.
    */
   public static final String ACTION_CALC_DISTANCE2_CAR_POI = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.CALC_DISTANCE2_CAR_POI";
   public static final String EXTRA_CALC_KIND = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CALC_KIND";
   public static final String EXTRA_CAR_LAT = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LAT";
   public static final String EXTRA_CAR_LON = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LON";
   public static final String EXTRA_I8 = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.I8";
   public static final String EXTRA_MAX_RANGE_ELECTRIC = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.MAX_RANGE_ELECTRIC";
   public static final String EXTRA_REMAIN_RANGE_ELECTRIC = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.REMAIN_RANGE_ELECTRIC";
   public static final String EXTRA_UPDATE_G_U_I = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.UPDATE_G_U_I";

   /**
    * setClass takes the context from Mechanoid.getApplicationContext(), so Mechanoid must be able
    * to supply that context when this is called. Each argument goes under its own key: the
    * coordinates with putDouble, the two ranges and calcKind with putInt, and the two flags with
    * putBoolean.
    */
   public static final Intent newIntent(double carLat, double carLon, int remainRangeElectric, int maxRangeElectric, boolean updateGui, int calcKind, boolean i8) {
      Intent intent = new Intent("de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.CALC_DISTANCE2_CAR_POI");
      intent.setClass(Mechanoid.getApplicationContext(), CDCommLocalSearchService.class);
      Bundle bundle = new Bundle();
      bundle.putDouble("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LAT", carLat);
      bundle.putDouble("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LON", carLon);
      bundle.putInt("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.REMAIN_RANGE_ELECTRIC", remainRangeElectric);
      bundle.putInt("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.MAX_RANGE_ELECTRIC", maxRangeElectric);
      bundle.putBoolean("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.UPDATE_G_U_I", updateGui);
      bundle.putInt("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CALC_KIND", calcKind);
      bundle.putBoolean("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.I8", i8);
      intent.putExtras(bundle);
      return intent;
   }

   @Override
   public OperationResult execute(OperationContext context) {
      LocationFilterData params = new LocationFilterData();
      Bundle extras = context.getIntent().getExtras();
      // Each getter must use the same type as the matching put in newIntent. A missing key, or one
      // stored with another type, gives the Bundle default (0.0, 0 or false) rather than an error.
      // For example, an intent built without CAR_LAT runs with latitude 0.0.
      params.latitude = extras.getDouble("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LAT");
      params.longitude = extras.getDouble("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LON");
      params.remainRangeElectric = extras.getInt("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.REMAIN_RANGE_ELECTRIC");
      params.maxRangeElectric = extras.getInt("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.MAX_RANGE_ELECTRIC");
      params.updateGui = extras.getBoolean("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.UPDATE_G_U_I");
      params.calcKind = extras.getInt("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CALC_KIND");
      params.i8 = extras.getBoolean("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.I8");
      // The subclass gets the fully filled params, and whatever it returns becomes the operation's
      // result.
      return this.onExecute(context, params);
   }

   /**
    * Subclasses do the actual work here and can read every field that execute copied from the
    * extras.
    */
   protected abstract OperationResult onExecute(OperationContext context, LocationFilterData params);
}
