/*
 * Carries a free-text local search to CDCommLocalSearchService. newIntent packs an id, the map
 * centre, a radius, the query, and the car's position, range and calculation settings into extras.
 * execute reads them back into a LocalSearchData and hands it to onExecute. The keys carry the
 * CDCommLocalSearchService prefix, so they never collide with the charging-station keys of the
 * same short name. A key written in newIntent but read under another name in execute would not
 * fail; it would silently yield a default of 0, 0.0, false or null.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.robotoworks.mechanoid.ops.OperationResult;

/**
 * Operation Abstraction for CDCommLocalSearchService
 */
public abstract class AbstractGetLocalSearchOperation
        extends Operation {
    public final static String EXTRA_SEARCH_I_D = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.SEARCH_I_D";
    public final static String EXTRA_MAP_LAT = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.MAP_LAT";
    public final static String EXTRA_MAP_LON = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.MAP_LON";
    /**
     * The radius is an int, so it carries no fractional part; a value such as 2.5 must be rounded
     * by the caller before it is passed to newIntent.
     */
    public final static String EXTRA_RADIUS_KM = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.RADIUS_KM";
    public final static String EXTRA_QUERY = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.QUERY";
    public final static String EXTRA_RANGE_REMAINING_ELECTRIC = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.RANGE_REMAINING_ELECTRIC";
    public final static String EXTRA_MAX_RANGE_ELECTRIC = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.MAX_RANGE_ELECTRIC";
    public final static String EXTRA_CAR_LAT = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LAT";
    public final static String EXTRA_CAR_LON = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LON";
    public final static String EXTRA_CALC_KIND = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CALC_KIND";
    public final static String EXTRA_I8 = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.I8";

    public final static String ACTION_GET_LOCAL_SEARCH = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.GET_LOCAL_SEARCH";

    /**
     * Receives the populated LocalSearchData. The map centre arrives in latitude/longitude and the
     * car position separately in carLat/carLon.
     */
    protected abstract OperationResult onExecute(OperationContext op, LocalSearchData localSearchData);

    /**
     * Parameter order matches the put calls: the map position comes before the query, and the car
     * position comes after the two range ints. Swapping mapLat and mapLon, or carLat and carLon,
     * still compiles and produces a search around the wrong point.
     */
    public static final Intent newIntent(int searchID,
                                   double mapLat,
                                   double mapLon,
                                   int radiusKm,
                                   String query,
                                   int rangeRemainingElectric,
                                   int maxRangeElectric,
                                   double carLat,
                                   double carLon,
                                   int calcKind,
                                   boolean i8) {
        Intent intent = new Intent(ACTION_GET_LOCAL_SEARCH);
        // The explicit target class is the same service used by the last-destinations operation;
        // the two intents differ only in their action string and extras.
        intent.setClass(Mechanoid.getApplicationContext(), CDCommLocalSearchService.class);

        Bundle extras = new Bundle();
        extras.putInt(EXTRA_SEARCH_I_D, searchID);
        extras.putDouble(EXTRA_MAP_LAT, mapLat);
        extras.putDouble(EXTRA_MAP_LON, mapLon);
        extras.putInt(EXTRA_RADIUS_KM, radiusKm);
        // query may be null; it is stored as null and execute reads it back as null.
        extras.putString(EXTRA_QUERY, query);
        extras.putInt(EXTRA_RANGE_REMAINING_ELECTRIC, rangeRemainingElectric);
        extras.putInt(EXTRA_MAX_RANGE_ELECTRIC, maxRangeElectric);
        extras.putDouble(EXTRA_CAR_LAT, carLat);
        extras.putDouble(EXTRA_CAR_LON, carLon);
        extras.putInt(EXTRA_CALC_KIND, calcKind);
        extras.putBoolean(EXTRA_I8, i8);

        intent.putExtras(extras);
        return intent;
    }

    @Override
    public OperationResult execute(OperationContext op) {
        LocalSearchData localSearchData = new LocalSearchData();
        // Assumes the extras are present, as they are in every intent built by newIntent.
        Bundle extras = op.getIntent().getExtras();

        // searchId lets onExecute tie its result back to the request that asked for it.
        localSearchData.searchId = extras.getInt(EXTRA_SEARCH_I_D);
        localSearchData.latitude = extras.getDouble(EXTRA_MAP_LAT);
        localSearchData.longitude = extras.getDouble(EXTRA_MAP_LON);
        localSearchData.radiusKm = extras.getInt(EXTRA_RADIUS_KM);
        localSearchData.query = extras.getString(EXTRA_QUERY);
        localSearchData.rangeRemainingElectric = extras.getInt(EXTRA_RANGE_REMAINING_ELECTRIC);
        localSearchData.maxRangeElectric = extras.getInt(EXTRA_MAX_RANGE_ELECTRIC);
        localSearchData.carLat = extras.getDouble(EXTRA_CAR_LAT);
        localSearchData.carLon = extras.getDouble(EXTRA_CAR_LON);
        // calcKind and i8 keep their names here, unlike the charging-station operation, which maps
        // these values to differently named fields.
        localSearchData.calcKind = extras.getInt(EXTRA_CALC_KIND);
        localSearchData.i8 = extras.getBoolean(EXTRA_I8);

        return onExecute(op, localSearchData);
    }
}
