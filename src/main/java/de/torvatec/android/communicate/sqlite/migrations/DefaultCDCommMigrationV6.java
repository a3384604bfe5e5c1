/*
 * Adds a favoriteDate column, defaulting to 0, to both Poi and chargingstation, then rebuilds the
 * allPoi view so the union exposes it. The bikegroup branch has no such column and supplies a
 * constant 0 instead. The two alter statements must run before the view is recreated, since the
 * new definition references the new columns.
 */
package de.torvatec.android.communicate.sqlite.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultCDCommMigrationV6 extends SQLiteMigration {

    @Override
    public void up(final SQLiteDatabase db) {
        // The default of 0 fills every existing row, so favorites marked before this step read a
        // date of 0.
        db.execSQL(
                "alter table Poi add column favoriteDate integer default 0 "
        );

        db.execSQL(
                "alter table chargingstation add column favoriteDate integer default 0 "
        );

        // Dropped because a view cannot be altered in place. It is recreated below with the extra
        // column.
        db.execSQL(
                "drop view allPoi "
        );

        // Same id scheme as the previous view: id*10 plus 1, 2 or 3 per source. favoriteDate sits
        // right after favorite in all three branches, so the union's columns stay aligned by
        // position.
        db.execSQL(
                "create view allPoi as select (cast (_id*10+1 as integer)) as _id, _id as origID, type as type, name as name, street as street, streetNumber as streetNumber , city as city, postalCode as postalCode, region as county, country as country, lat as lat, lon as lon, rating as rating, formattedAddress  as formattedAddress, distance2current as distance2current, 0 as preferredPartner, favorite as favorite, favoriteDate as favoriteDate, reachability as reachability, contactID as charginstationId from Poi union all select (cast (_id*10+2 as integer)) as _id, _id as origID, \"CHARGING_STATION\" as type, name as name, street as street, streetNumber as streetNumber, city as city, postalCode as postalCode, county as county, country as country, lat as lat, lon as lon, 0 as rating, \"\" as formattedAddress, distance2current as distance2current, preferredPartner as preferredPartner,  favorite as favorite, favoriteDate as favoriteDate, reachability as reachability, charginstationId as charginstationId from chargingstation union all select (cast (_id*10+3 as integer)) as _id, _id as origID, \"BIKE\" as type, name as name, street as street, \"\" as streetNumber, city as city, postalCode as postalCode, \"\" as county, country as country, lat as lat, lon as lon, 0 as rating, \"\" as formattedAddress, distance as distance2current, canBeReturned as preferredPartner, favorite as favorite, (cast (0 as integer)) as favoriteDate, \"UNKNOWN\" as reachability, number as charginstationId from bikegroup "
        );

    }

    @Override
    public void onBeforeUp(final SQLiteDatabase db) {
    }

    @Override
    public void onAfterUp(final SQLiteDatabase db) {
    }

}
