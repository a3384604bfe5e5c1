/*
 * Turns a car position and range request into an intent for the local-search service, then turns
 * that intent back into a PositionData for a subclass to handle. newIntent writes seven values
 * under fixed extra keys, and execute reads the same keys into the payload before calling
 * onExecute. Both sides must use the same constants and types, since a Bundle read of a missing
 * key or of a different type returns the default instead of the value.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationContext;

public abstract class AbstractCalcDistance2CarAllOperation extends Operation {

	public static final String ACTION_CALC_DISTANCE2_CAR_ALL = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.CALC_DISTANCE2_CAR_ALL";
	public static final String EXTRA_CAR_LAT = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LAT";
	public static final String EXTRA_CAR_LON = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LON";
	public static final String EXTRA_REMAIN_RANGE_ELECTRIC = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.REMAIN_RANGE_ELECTRIC";
	public static final String EXTRA_MAX_RANGE_ELECTRIC = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.MAX_RANGE_ELECTRIC";
	public static final String EXTRA_UPDATE_G_U_I = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.UPDATE_G_U_I";
	public static final String EXTRA_CALC_KIND = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CALC_KIND";
	public static final String EXTRA_I8 = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.I8";

	/**
	 * For example newIntent(48.1, 11.5, 120, 160, true, 2, false) gives an intent whose extras
	 * hold CAR_LAT 48.1, CAR_LON 11.5, REMAIN_RANGE_ELECTRIC 120 and MAX_RANGE_ELECTRIC 160.
	 */
	public static final Intent newIntent(
			double carLat, 
			double carLon, 
			int remainRangeElectric, 
			int maxRangeElectric, 
			boolean updateGUI, 
			int calcKind, 
			boolean i8) {
		Intent intent = new Intent(ACTION_CALC_DISTANCE2_CAR_ALL);
		// Setting the class makes the intent explicit, so it is delivered to
		// CDCommLocalSearchService.
		intent.setClass(Mechanoid.getApplicationContext(), CDCommLocalSearchService.class);
		
		Bundle extras = new Bundle();
		extras.putDouble(EXTRA_CAR_LAT, carLat);
		extras.putDouble(EXTRA_CAR_LON, carLon);
		extras.putInt(EXTRA_REMAIN_RANGE_ELECTRIC, remainRangeElectric);
		extras.putInt(EXTRA_MAX_RANGE_ELECTRIC, maxRangeElectric);
		extras.putBoolean(EXTRA_UPDATE_G_U_I, updateGUI);
		extras.putInt(EXTRA_CALC_KIND, calcKind);
		extras.putBoolean(EXTRA_I8, i8);

		intent.putExtras(extras);

		return intent;
	}

	@Override
	public OperationResult execute(OperationContext operationRequest) {

		PositionData payload = new PositionData();

		Intent requestIntent = operationRequest.getIntent();
		// Expects the intent to carry extras, as every intent from newIntent does.
		Bundle extras = requestIntent.getExtras();

               // A missing key reads as 0.0 for doubles, 0 for ints and false for booleans, so an
               // absent position shows up as latitude and longitude 0.0.
               payload.latitude = extras.getDouble(
		                EXTRA_CAR_LAT);
               payload.longitude = extras.getDouble(
		                EXTRA_CAR_LON);
               payload.remainRangeElectric = extras.getInt(
		                EXTRA_REMAIN_RANGE_ELECTRIC);
               payload.maxRangeElectric = extras.getInt(
		                EXTRA_MAX_RANGE_ELECTRIC);
               payload.updateGui = extras.getBoolean(
		                EXTRA_UPDATE_G_U_I);
               payload.calcKind = extras.getInt(
		                EXTRA_CALC_KIND);
               payload.i8 = extras.getBoolean(
		                EXTRA_I8);

		// Subclasses get the already filled payload and the original request, and their result is
		// returned unchanged.
		return onExecute(
				operationRequest, 
				payload);
	}

	protected abstract OperationResult onExecute(
			OperationContext operationRequest, 
			PositionData payload);
}
