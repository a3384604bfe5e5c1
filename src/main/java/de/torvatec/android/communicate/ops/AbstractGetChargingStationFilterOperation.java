/*
 * Passes a search centre, a radius and a text list of supported charging modes to
 * CDCommChargingFilterService and rebuilds them when the operation runs. newIntent writes the
 * centre and radius as doubles and the modes as a string. execute reads those four keys back into
 * a BikesRequestData, which is the type the subclass's onExecute accepts. Because the only
 * contract between the two sides is the set of key strings and their types, both methods must
 * change together.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationContext;

public abstract class AbstractGetChargingStationFilterOperation extends Operation {
   public static final String ACTION_GET_CHARGING_STATION_FILTER = "de.torvatec.android.communicate.ops.CDCommChargingFilterService.actions.GET_CHARGING_STATION_FILTER";
   public static final String EXTRA_LAT = "de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.LAT";
   public static final String EXTRA_LON = "de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.LON";
   public static final String EXTRA_RADIUS = "de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.RADIUS";
   public static final String EXTRA_SUPPORTED_CHARGING_MODES = "de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.SUPPORTED_CHARGING_MODES";

   /**
    * Unlike the bike request, the radius here is a double, and no unit is stated in this code.
    * supportedChargingModes is stored as given, without parsing, so its format is agreed between
    * the caller and the subclass.
    */
   public static final Intent newIntent(double lat, double lon, double radius, String supportedChargingModes) {
      Intent intent = new Intent("de.torvatec.android.communicate.ops.CDCommChargingFilterService.actions.GET_CHARGING_STATION_FILTER");
      intent.setClass(Mechanoid.getApplicationContext(), CDCommChargingFilterService.class);
      Bundle bundle = new Bundle();
      bundle.putDouble("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.LAT", lat);
      bundle.putDouble("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.LON", lon);
      bundle.putDouble("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.RADIUS", radius);
      bundle.putString("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.SUPPORTED_CHARGING_MODES", supportedChargingModes);
      intent.putExtras(bundle);
      return intent;
   }

   @Override
   public OperationResult execute(OperationContext context) {
      // The parameters arrive as BikesRequestData even though this is the charging-filter request.
      BikesRequestData params = new BikesRequestData();
      Bundle extras = context.getIntent().getExtras();
      // These keys are in the CDCommChargingFilterService namespace, so they do not collide with
      // the LAT and LON keys of the bike request, which use a different prefix.
      params.latitude = extras.getDouble("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.LAT");
      params.longitude = extras.getDouble("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.LON");
      params.radius = extras.getDouble("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.RADIUS");
      // getString returns null when the key is missing or when null was stored, so onExecute must
      // be prepared for a null modes string.
      params.supportedChargingModes = extras.getString("de.torvatec.android.communicate.ops.CDCommChargingFilterService.extras.SUPPORTED_CHARGING_MODES");
      return this.onExecute(context, params);
   }

   /**
    * Subclasses read the centre, radius and modes from the BikesRequestData that execute filled.
    */
   protected abstract OperationResult onExecute(OperationContext context, BikesRequestData params);
}
