/*
 * Sends a bike lookup around a point to CDCommBikeService and rebuilds the query on the service
 * side. newIntent stores the latitude and longitude as doubles and the radius in kilometres and
 * the result cap as ints. execute copies the same four keys into a CoordinateData and hands it to
 * the abstract onExecute. The send and receive sides must agree on key names and value types.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationContext;

public abstract class AbstractGetBikesOperation extends Operation {
   public static final String ACTION_GET_BIKES = "de.torvatec.android.communicate.ops.CDCommBikeService.actions.GET_BIKES";
   public static final String EXTRA_LAT = "de.torvatec.android.communicate.ops.CDCommBikeService.extras.LAT";
   public static final String EXTRA_LON = "de.torvatec.android.communicate.ops.CDCommBikeService.extras.LON";
   public static final String EXTRA_MAX_RESULT = "de.torvatec.android.communicate.ops.CDCommBikeService.extras.MAX_RESULT";
   public static final String EXTRA_RADIUS_KM = "de.torvatec.android.communicate.ops.CDCommBikeService.extras.RADIUS_KM";

   /**
    * radiusKm is a whole number of kilometres, so a fractional radius has to be rounded by the
    * caller before it is passed in. Neither value is checked for range here.
    */
   public static final Intent newIntent(double lat, double lon, int radiusKm, int maxResult) {
      Intent intent = new Intent("de.torvatec.android.communicate.ops.CDCommBikeService.actions.GET_BIKES");
      intent.setClass(Mechanoid.getApplicationContext(), CDCommBikeService.class);
      Bundle bundle = new Bundle();
      bundle.putDouble("de.torvatec.android.communicate.ops.CDCommBikeService.extras.LAT", lat);
      bundle.putDouble("de.torvatec.android.communicate.ops.CDCommBikeService.extras.LON", lon);
      bundle.putInt("de.torvatec.android.communicate.ops.CDCommBikeService.extras.RADIUS_KM", radiusKm);
      bundle.putInt("de.torvatec.android.communicate.ops.CDCommBikeService.extras.MAX_RESULT", maxResult);
      intent.putExtras(bundle);
      return intent;
   }

   @Override
   public OperationResult execute(OperationContext context) {
      CoordinateData params = new CoordinateData();
      Bundle extras = context.getIntent().getExtras();
      // These getters mirror the put types in newIntent. A key that is absent comes back as 0.0 or
      // 0, so a query without RADIUS_KM reaches onExecute with radiusKm 0.
      params.latitude = extras.getDouble("de.torvatec.android.communicate.ops.CDCommBikeService.extras.LAT");
      params.longitude = extras.getDouble("de.torvatec.android.communicate.ops.CDCommBikeService.extras.LON");
      params.radiusKm = extras.getInt("de.torvatec.android.communicate.ops.CDCommBikeService.extras.RADIUS_KM");
      params.maxResult = extras.getInt("de.torvatec.android.communicate.ops.CDCommBikeService.extras.MAX_RESULT");
      return this.onExecute(context, params);
   }

   /**
    * Subclasses receive the filled CoordinateData and decide how the radius and result cap are
    * applied.
    */
   protected abstract OperationResult onExecute(OperationContext context, CoordinateData params);
}
