/*
 * Upgrades the SQLite schema one step by running DDL statements in a fixed order inside up, while
 * the before and after hooks do nothing. It adds a dealer POI reference to vehicles and creates a
 * table for received push messages. It then drops the two local-search tables and creates a
 * general Poi table with a PoiPhoneNumber child table, without copying rows across. Finally it
 * rebuilds the allPoi view over Poi, chargingstation and bikegroup, which only works after Poi
 * exists and the old view is gone.
 */
package de.torvatec.android.communicate.sqlite.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultCDCommMigrationV4 extends SQLiteMigration {

    @Override
    public void up(final SQLiteDatabase db) {
        // The added column has no default, so every existing vehicle row reads null for
        // dealerPoiId.
        db.execSQL(
                "alter table vehicle add column dealerPoiId integer "
        );

        db.execSQL(
                "create table receivePushMsg ( _id integer primary key autoincrement, created integer, silent boolean, content text ) "
        );

        db.execSQL(
                "drop table localSearchPoi "
        );

        db.execSQL(
                "drop table localSearchPhoneNumber "
        );

        // Text columns default to empty strings, type to "UNDEFINED" and reachability to
        // "UNKNOWN". updated defaults to the insert time in Unix seconds through
        // strftime('%s','now').
        db.execSQL(
                        "create table Poi ( _id integer primary key autoincrement, localSearchId integer, name text default \"\", street text default \"\", city text default \"\", postalCode text default \"\", country text default \"\", website text default \"\", lat real, lon real, rating real, formattedAddress text default \"\", type text default \"UNDEFINED\", region text default \"\", streetNumber text default \"\", posX real, posY real,  favorite boolean, slice integer, level integer, distance2car integer, distance2current integer, reachability text default \"UNKNOWN\", updated integer default ( strftime ( '%s' , 'now' ) ), vin text, contactID text default \"\" ) "
        );

        db.execSQL(
                        "create index ix_Poi on Poi (localSearchId) "
        );

        // poiId points at a Poi row's _id, so one POI can own several phone numbers; the index
        // below serves lookups by that key.
        db.execSQL(
                "create table PoiPhoneNumber ( _id integer primary key autoincrement, poiId integer, number text, type text ) "
        );

        db.execSQL(
                "create index ix_PoiPhoneNumber on PoiPhoneNumber (poiId) "
        );

        // SQLite cannot change a view's definition in place, so allPoi is dropped and recreated on
        // top of the new Poi table.
        db.execSQL(
                "drop view allPoi "
        );

        // Each branch tags its _id as id*10 plus a source digit (1 Poi, 2 chargingstation, 3
        // bikegroup), so ids stay unique across the union: source id 7 becomes 71, 72 or 73, while
        // origID keeps 7. Columns a source lacks are filled with constants, and every branch must
        // list the same columns in the same order because union all matches them by position.
        db.execSQL(
                "create view allPoi as select (cast (_id*10+1 as integer)) as _id, _id as origID, type as type, name as name, street as street, streetNumber as streetNumber , city as city, postalCode as postalCode, region as county, country as country, lat as lat, lon as lon, rating as rating, formattedAddress  as formattedAddress, distance2current as distance2current, 0 as preferredPartner, favorite as favorite, reachability as reachability, contactID as charginstationId from Poi union all select (cast (_id*10+2 as integer)) as _id, _id as origID, \"CHARGING_STATION\" as type, name as name, street as street, streetNumber as streetNumber, city as city, postalCode as postalCode, county as county, country as country, lat as lat, lon as lon, 0 as rating, \"\" as formattedAddress, distance2current as distance2current, preferredPartner as preferredPartner,  favorite as favorite, reachability as reachability, charginstationId as charginstationId from chargingstation union all select (cast (_id*10+3 as integer)) as _id, _id as origID, \"BIKE\" as type, name as name, street as street, \"\" as streetNumber, city as city, postalCode as postalCode, \"\" as county, country as country, lat as lat, lon as lon, 0 as rating, \"\" as formattedAddress, distance as distance2current, canBeReturned as preferredPartner, favorite as favorite, \"UNKNOWN\" as reachability, number as charginstationId from bikegroup "
        );

    }

    @Override
    public void onBeforeUp(final SQLiteDatabase db) {
    }

    @Override
    public void onAfterUp(final SQLiteDatabase db) {
    }

}
