/*
 * Carries a charging-station search across an intent. The static newIntent packs twenty search
 * values into extras under ACTION_GET_CHARGINGSTATIONS_STATIC and addresses the intent to
 * CDCommChargingStaticService. On the other side, execute reads the same keys back into a
 * ChargingSearchParams and hands it to the subclass's onExecute. The EXTRA_ constants are the only
 * link between the two sides, so every value put under a key in newIntent must be read back under
 * that same key and type in execute. Subclasses do the actual work; this class only translates
 * between intent extras and the parameter object.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.robotoworks.mechanoid.ops.OperationResult;

/**
 * Operation Abstraction for CDCommChargingStaticService
 */
public abstract class AbstractGetChargingstationsStaticOperation
        extends Operation {
    /**
     * Each key starts with the CDCommChargingStaticService path and an extras segment. They
     * therefore differ from the local search operation's keys of the same short name, such as its
     * EXTRA_CALC_KIND or EXTRA_I8, which use a CDCommLocalSearchService prefix.
     */
    public final static String EXTRA_CAMARA_LATITUDE = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.CAMARA_LATITUDE";
    public final static String EXTRA_CAMARA_LONGITUDE = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.CAMARA_LONGITUDE";
    public final static String EXTRA_RADIUS = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.RADIUS";
    public final static String EXTRA_CAR_LATITUDE = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.CAR_LATITUDE";
    public final static String EXTRA_CAR_LONGITUDE = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.CAR_LONGITUDE";
    public final static String EXTRA_LIMIT = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.LIMIT";
    public final static String EXTRA_FREE_CHARGE = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.FREE_CHARGE";
    public final static String EXTRA_OPEN24H = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.OPEN24H";
    public final static String EXTRA_LOCATION = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.LOCATION";
    public final static String EXTRA_ACCESS = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.ACCESS";
    public final static String EXTRA_PREFERRED_PARTNER = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.PREFERRED_PARTNER";
    public final static String EXTRA_OPERATOR = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.OPERATOR";
    public final static String EXTRA_SUPPORTED_CHARGING_MODES = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.SUPPORTED_CHARGING_MODES";
    public final static String EXTRA_PLUG_TYPE = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.PLUG_TYPE";
    public final static String EXTRA_AUTHENTICATION_METHOD = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.AUTHENTICATION_METHOD";
    public final static String EXTRA_PAYMENT_METHOD = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.PAYMENT_METHOD";
    public final static String EXTRA_RANGE_REMAINING_ELECTRIC = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.RANGE_REMAINING_ELECTRIC";
    public final static String EXTRA_MAX_RANGE_ELECTRIC = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.MAX_RANGE_ELECTRIC";
    public final static String EXTRA_CALC_KIND = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.CALC_KIND";
    public final static String EXTRA_I8 = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.I8";
    /**
     * Set as the intent's action in newIntent.
     */
    public final static String ACTION_GET_CHARGINGSTATIONS_STATIC = "de.torvatec.android.communicate.ops.CDCommChargingStaticService.actions.GET_CHARGINGSTATIONS_STATIC";

    /**
     * Receives the fully populated parameters. A key missing from the extras arrives as 0, 0.0,
     * false or null, because execute reads each one with the Bundle getter's default.
     */
    protected abstract OperationResult onExecute(OperationContext op, ChargingSearchParams searchParams);

    /**
     * Argument order must match the put calls below. Several neighbours share a type: the camera
     * and car latitude/longitude pairs, radius and limit, and the three trailing ints. Swapping
     * any of them still compiles and only shows up as a wrong search. String arguments may be null
     * and are stored as null.
     */
    public static final Intent newIntent(double camaraLatitude,
                                   double camaraLongitude,
                                   int radius,
                                   double carLatitude,
                                   double carLongitude,
                                   int limit,
                                   boolean freeCharge,
                                   boolean open24h,
                                   String location,
                                   String access,
                                   boolean preferredParter,
                                   String operator,
                                   String supportedChargingModes,
                                   String plugType,
                                   String authMethod,
                                   String paymentMethod,
                                   int rangeRemainingElectric,
                                   int maxRangeElectric,
                                   int calcKind,
                                   boolean i8) {
        Intent intent = new Intent(ACTION_GET_CHARGINGSTATIONS_STATIC);
        // Makes the intent explicit by naming the service class, resolved against the application
        // context that Mechanoid exposes.
        intent.setClass(Mechanoid.getApplicationContext(), CDCommChargingStaticService.class);

        // A new bundle is built on each call, so values from one intent never carry into the next.
        Bundle extras = new Bundle();
        extras.putDouble(EXTRA_CAMARA_LATITUDE, camaraLatitude);
        extras.putDouble(EXTRA_CAMARA_LONGITUDE, camaraLongitude);
        extras.putInt(EXTRA_RADIUS, radius);
        extras.putDouble(EXTRA_CAR_LATITUDE, carLatitude);
        extras.putDouble(EXTRA_CAR_LONGITUDE, carLongitude);
        extras.putInt(EXTRA_LIMIT, limit);
        extras.putBoolean(EXTRA_FREE_CHARGE, freeCharge);
        extras.putBoolean(EXTRA_OPEN24H, open24h);
        extras.putString(EXTRA_LOCATION, location);
        extras.putString(EXTRA_ACCESS, access);
        extras.putBoolean(EXTRA_PREFERRED_PARTNER, preferredParter);
        extras.putString(EXTRA_OPERATOR, operator);
        extras.putString(EXTRA_SUPPORTED_CHARGING_MODES, supportedChargingModes);
        extras.putString(EXTRA_PLUG_TYPE, plugType);
        extras.putString(EXTRA_AUTHENTICATION_METHOD, authMethod);
        extras.putString(EXTRA_PAYMENT_METHOD, paymentMethod);
        extras.putInt(EXTRA_RANGE_REMAINING_ELECTRIC, rangeRemainingElectric);
        extras.putInt(EXTRA_MAX_RANGE_ELECTRIC, maxRangeElectric);
        extras.putInt(EXTRA_CALC_KIND, calcKind);
        extras.putBoolean(EXTRA_I8, i8);

        // putExtras adds every entry of the bundle to the intent's extras.
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public OperationResult execute(OperationContext op) {
        ChargingSearchParams searchParams = new ChargingSearchParams();
        // Read without a null check, so this expects an intent built by newIntent, which always
        // attaches a bundle.
        Bundle extras = op.getIntent().getExtras();

        // The camera coordinates become lat/lon; the car's position is kept separately in
        // carLat/carLon.
        searchParams.lat = extras.getDouble(EXTRA_CAMARA_LATITUDE);
        searchParams.lon = extras.getDouble(EXTRA_CAMARA_LONGITUDE);
        searchParams.radius = extras.getInt(EXTRA_RADIUS);
        searchParams.carLat = extras.getDouble(EXTRA_CAR_LATITUDE);
        searchParams.carLon = extras.getDouble(EXTRA_CAR_LONGITUDE);
        searchParams.limit = extras.getInt(EXTRA_LIMIT);
        searchParams.freeCharge = extras.getBoolean(EXTRA_FREE_CHARGE);
        searchParams.open24h = extras.getBoolean(EXTRA_OPEN24H);
        searchParams.location = extras.getString(EXTRA_LOCATION);
        searchParams.access = extras.getString(EXTRA_ACCESS);
        searchParams.preferredPartner = extras.getBoolean(EXTRA_PREFERRED_PARTNER);
        searchParams.operator = extras.getString(EXTRA_OPERATOR);
        searchParams.supportedChargingModes = extras.getString(EXTRA_SUPPORTED_CHARGING_MODES);
        searchParams.plugType = extras.getString(EXTRA_PLUG_TYPE);
        searchParams.authenticationMethod = extras.getString(EXTRA_AUTHENTICATION_METHOD);
        searchParams.paymentMethod = extras.getString(EXTRA_PAYMENT_METHOD);
        // From here the field names differ from the keys: remaining range goes to carRange,
        // maximum range to carRangeMax, CALC_KIND to reachabilityCalculationOrdinal and I8 to
        // reachabilityOption. A missing int reads as 0; for example, an intent without
        // EXTRA_MAX_RANGE_ELECTRIC yields carRangeMax 0.
        searchParams.carRange = extras.getInt(EXTRA_RANGE_REMAINING_ELECTRIC);
        searchParams.carRangeMax = extras.getInt(EXTRA_MAX_RANGE_ELECTRIC);
        searchParams.reachabilityCalculationOrdinal = extras.getInt(EXTRA_CALC_KIND);
        searchParams.reachabilityOption = extras.getBoolean(EXTRA_I8);

        // Hands off to the subclass with the context unchanged, and returns whatever
        // OperationResult it produces as this operation's result.
        return onExecute(op, searchParams);
    }
}
