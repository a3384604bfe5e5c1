/*
 * Rebuilds the chargingSmall view so each charging station row also carries isChademo, taken from
 * that station's connectors. The view is dropped first because SQLite cannot alter a view's
 * definition in place.
 */
package de.torvatec.android.communicate.sqlite.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultCDCommMigrationV5 extends SQLiteMigration {

    @Override
    public void up(final SQLiteDatabase db) {
        db.execSQL(
                "drop view chargingSmall "
        );

        // isChademo is a count of connectors with type 'CHADEMO' and the same charginstationId,
        // not a strict flag. A station with none yields 0, and a station with two such connectors
        // yields 2, so test it for nonzero.
        db.execSQL(
                "create view chargingSmall as select C._id as _id , 'CHARGING_STATION' as Type, C.charginstationId as charginstationId, C.name as name, C.lat as lat, C.lon as lon, C.availability as availability, C.access as access, C.openingHours as openingHours, C.location as location, C.operator as operator, C.preferredPartner as preferredPartner, C.freeCharge as freeCharge, C.paymentMethods as paymentMethods, C.authenticationMethods as authenticationMethods, C.greenEnergy as greenEnergy,  C.favorite as favorite, C.serviceType as serviceType, C.distance2car as distance2car, C.distance2current as distance2current, C.reachability as reachability, C.updatedDynamic as updatedDynamic, C.updatedStatic as updatedStatic, C.open24h as open24h, cast((select count(*) from chargingConnector as D where D.charginstationId = C.charginstationId and D.type ='CHADEMO') as integer) as isChademo from chargingstation as C "
        );
    }

    @Override
    public void onBeforeUp(final SQLiteDatabase db) {
    }

    @Override
    public void onAfterUp(final SQLiteDatabase db) {
    }

}
