/*
 * Builds the first full schema in one pass: up runs a fixed series of execSQL calls that create
 * the tables first and then the views over them, and the two hooks around it do nothing. Each view
 * reads only tables or views created before it, so allPoi, which reads bikegroup, comes last.
 * allPoi merges three sources into one list and keeps their ids apart by scaling: a place with _id
 * 7 becomes 71, a station with _id 7 becomes 72 and a bike group 73, while origID keeps 7 to lead
 * back to the source row.
 */
package de.torvatec.android.communicate.sqlite.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

/**
 * Schema step to version 1: creates the tables and views that the later steps build on.
 */
public class DefaultCDCommMigrationV1 extends SQLiteMigration {

    /**
     * Statements run one after another; execSQL throws SQLException on a failing statement, so the
     * statements after it are not run by this method.
     */
    @Override
    public void up(final SQLiteDatabase db) {
        // Vehicle master data keyed by vin text; the capability columns such as hornBlow or
        // climateNow are text, and the boolean columns are stored as numbers, since SQLite has no
        // boolean type.
        db.execSQL(
                "create table vehicle ( _id integer primary key autoincrement, vin text, model text, bodytype text, driveTrain text, color text, colorCode text, brand text, licensePlate text, yearOfConstruction integer, statisticsCommunityEnabled boolean, statisticsAvailable boolean, dcPossible boolean, hub text, hasAlarmSystem boolean, vehicleFinder text, hornBlow text, lightFlash text, doorLock text, doorUnlock text, climateControl text, climateNow text, chargingControl text, chargeNow text, sendPoi text, rangeMap text, lastDestinations text, intermodalRouting text, climateFunction text, onlineSearchMode text, selected boolean, changedRESTVehicle integer ) "
        );

        // One status row per snapshot, joined to vehicle only through vin text; the schema
        // declares no foreign key, so deleting a vehicle leaves its rows here.
        db.execSQL(
                "create table vehicleStatus ( _id integer primary key autoincrement, vin text, doorDriverFront text, doorDriverRear text, doorPassengerFront text, doorPassengerRear text, hood text, trunk text, windowDriverFront text, windowDriverRear text, windowPassengerFront text, windowPassengerRear text, sunroof text, doorLockState text, parkingLight text, positionLight text, mileage integer, remainingFuel integer, maxFuel integer, remainingRangeFuel integer, remainingRangeFuelMls integer, maxRangeFuel integer, maxRangeFuelMls integer, remainingRangeElectric integer, remainingRangeElectricMls integer, maxRangeElectric integer, maxRangeElectricMls integer, connectionStatus text, chargingStatus text, chargingTimeRemaining integer, chargingLevelHv integer, lastChargingEndReason text, lastChargingEndResult text, updateTime integer, updateReason text, batteryTemperature integer, insideTemperature integer, outsideTemperature integer, rearWindow text, convertibleRoofState text, changedRESTStatus integer ) "
        );

        // lat and lon are real, so coordinates keep their fractions; heading is an integer and
        // status is text.
        db.execSQL(
                "create table position ( _id integer primary key autoincrement, vin text, lat real, lon real, heading integer, status text ) "
        );

        // cbsDueDate is text, not an integer time like updateTime in vehicleStatus, so any
        // ordering on it compares strings.
        db.execSQL(
                "create table cbsData ( _id integer primary key autoincrement, vin text, cbsType text, cbsState text, cbsRemainingMileage integer, cbsDueDate text, cbsDescription text ) "
        );

        // Nothing in the schema makes ccmId unique, so the same message can be stored twice for
        // one vehicle.
        db.execSQL(
                "create table checkControlMessages ( _id integer primary key autoincrement, vin text, ccmId integer, ccmMileage integer, ccmDescriptionShort text, ccmDescriptionLong text ) "
        );

        // The charge window times are text columns, so the schema does not check their format.
        db.execSQL(
                "create table chargingprofile ( _id integer primary key autoincrement, vin text, climatizationEnabled boolean, prefChargeWindowEnabled boolean, prefChargeWindowStartTime text, prefChargeWindowEndTime text ) "
        );

        // weekdays is a single text column per timer, and changed is a per-row flag.
        db.execSQL(
                "create table chargingtimer ( _id integer primary key autoincrement, vin text, type text, departureTime text, weekdays text, timerEnabled boolean, changed boolean ) "
        );

        // Not tied to a vehicle; expires_in, requested, valid_till and pinHash are integers, the
        // token columns are text.
        db.execSQL(
                "create table login ( _id integer primary key autoincrement, access_token text, token_type text, expires_in integer, refresh_token text, code integer, error text, error_description text, scope text, gcid text, pinHash integer, requested integer, valid_till integer ) "
        );

        // Keeps each operation's request id and its start and end times as integers, and its input
        // and output as text.
        db.execSQL(
                "create table operationLog ( _id integer primary key autoincrement, requestID integer, operationName text, startTime integer, endTime integer, dataIn text, dataOut text, state integer ) "
        );

        // localSearchPoi has a localSearchId column of the same name and type.
        db.execSQL(
                "create table localSearchQuery ( _id integer primary key autoincrement, localSearchId integer, query text, lat real, lon real, updated integer ) "
        );

        // Stations carry their own charginstationId besides _id; chargingConnector, paymentMethods
        // and authMethods refer to that column, not to _id, and allPoi passes it on unchanged.
        db.execSQL(
                "create table chargingstation ( _id integer primary key autoincrement, charginstationId integer, name text, street text, streetNumber text, city text, postalCode text, county text, country text, phone text, email text, website text, lat real, lon real, availability text, operator text, provider text, openingHours text, totalConnectors integer, availableConnectors integer, access text, additionalInfo text, preferredPartner boolean, preferredPartnerUrl text, location text, freeCharge boolean, open24h boolean, paymentMethods text, authenticationMethods text, greenEnergy boolean, serviceType text, posX real, posY real, pendingRequest boolean, favorite boolean, slice integer, level integer, distance2car integer, distance2current integer, reachability text, updatedStatic integer, updatedDynamic integer ) "
        );

        // One row per plug type of a station with its total and available counts; label may be
        // null, which plugCollectMissing picks up.
        db.execSQL(
                "create table chargingConnector ( _id integer primary key autoincrement, charginstationId integer, type text, totalCount integer, availableCount integer, label text ) "
        );

        // Payment methods per station, keyed by the text serverId that paymentCollect groups on.
        db.execSQL(
                "create table paymentMethods ( _id integer primary key autoincrement, charginstationId integer, serverId text, label text ) "
        );

        // Same shape as paymentMethods; authCollect groups it by serverId.
        db.execSQL(
                "create table authMethods ( _id integer primary key autoincrement, charginstationId integer, serverId text, label text ) "
        );

        // Stores web calls by position, distance and request time; webCallLatLng below has exactly
        // the same columns.
        db.execSQL(
                "create table chargingStationsCalls ( _id integer primary key autoincrement, lat real, lon real, distance2current integer, requested integer, callType text ) "
        );

        // Same columns as chargingStationsCalls but a separate table, so rows in one never show up
        // in the other.
        db.execSQL(
                "create table webCallLatLng ( _id integer primary key autoincrement, lat real, lon real, distance2current integer, requested integer, callType text ) "
        );

        // Besides lat and lon each row has lat5 and lon5; bikegroup groups and positions by these
        // alone, so two rows with equal lat5 and lon5 always merge even when lat and lon differ.
        db.execSQL(
                "create table bike ( _id integer primary key autoincrement, name text, lat real, lon real, lat5 real, lon5 real, distance real, number integer, canBeRented boolean, canBeReturned boolean, maxSlots integer, usedSlots integer, providerName text, created integer, street text, city text, postalCode text, country text, favorite boolean ) "
        );

        // Replaced by Poi and PoiPhoneNumber in version 4.
        db.execSQL(
                "create table localSearchPoi ( _id integer primary key autoincrement, localSearchId integer, name text default \"\", street text default \"\", city text default \"\", postalCode text default \"\", country text default \"\", website text default \"\", lat real, lon real, rating real, formattedAddress text default \"\", type text default \"UNDEFINED\", region text default \"\", streetNumber text default \"\", posX real, posY real,  favorite boolean, slice integer, level integer, distance2car integer, distance2current integer, reachability text default \"UNKNOWN\", updated integer default ( strftime ( '%s' , 'now' ) ), vin text, contactID text default \"\" ) "
        );

        // Phone numbers are separate rows tied to a place by the integer poiId, so one place can
        // have many numbers, each with its own type.
        db.execSQL(
                "create table localSearchPhoneNumber ( _id integer primary key autoincrement, poiId integer, number text, type text ) "
        );

        // Same columns as vehicle, except bodytype is exposed as bodytypet, plus isConventional,
        // the text 'true' only when driveTrain equals 'CONV'; any other value, and null, give
        // 'false', since a comparison with null fails the when test.
        db.execSQL(
                "create view vehicleExt as select _id, vin, model, bodytype as bodytypet, driveTrain, color, colorCode, brand, licensePlate, yearOfConstruction, statisticsCommunityEnabled, statisticsAvailable, dcPossible, hub, hasAlarmSystem, vehicleFinder, hornBlow, lightFlash, doorLock, doorUnlock, climateControl, climateNow, chargingControl, chargeNow, sendPoi, rangeMap, lastDestinations, intermodalRouting, climateFunction, onlineSearchMode, selected, changedRESTVehicle, (case when driveTrain = 'CONV' then 'true' else 'false' end) as isConventional from vehicle "
        );

        // Bikes at the same place (coordinates rounded to five digits) form one group.
        db.execSQL(
                "create view bikegroup as select min(_id) as _id, name as name, count(*) as used, max(canBeRented) as canBeRented, max(canBeReturned) as canBeReturned, max(favorite) as favorite, sum(maxSlots) as maxSlots, sum(usedSlots) as usedSlots, lat5 as lat, lon5 as lon, street as street, city as city, postalCode as postalCode, country as country, max(created) as created, providerName as providerName, number as number, cast(min(distance) as integer) as distance from bike group by lat5, lon5 "
        );

        // Redefined in version 5 with isChademo.
        db.execSQL(
                "create view chargingSmall as select C._id as _id , 'CHARGING_STATION' as Type, C.charginstationId as charginstationId, C.name as name, C.lat as lat, C.lon as lon, C.availability as availability, C.access as access, C.openingHours as openingHours, C.location as location, C.operator as operator, C.preferredPartner as preferredPartner, C.freeCharge as freeCharge, C.paymentMethods as paymentMethods, C.authenticationMethods as authenticationMethods, C.greenEnergy as greenEnergy,  C.favorite as favorite, C.serviceType as serviceType, C.distance2car as distance2car, C.distance2current as distance2current, C.reachability as reachability, C.updatedDynamic as updatedDynamic, C.updatedStatic as updatedStatic, C.open24h as open24h from chargingstation as C "
        );

        // The filter views list each value once: operators, payment and authentication methods and
        // plug types of the stored stations.
        db.execSQL(
                "create view operatorCollect as select min(_id) as _id, operator as serverId, operator as label from chargingstation where operator is not null group by operator "
        );

        // One row per serverId: min(_id) gives a fixed id and max(label) the greatest non-null
        // label, so rows (3, 'X', null) and (5, 'X', 'Cash') give (3, 'X', 'Cash'); label stays
        // null only if every row of that serverId lacks one.
        db.execSQL(
                "create view paymentCollect as select min(_id) as _id, serverId as serverId, max(label) as label from paymentMethods group by serverId "
        );

        // Same grouping as paymentCollect, over authMethods.
        db.execSQL(
                "create view authCollect as select min(_id) as _id, serverId as serverId, max(label) as label from authMethods group by serverId "
        );

        // Groups connectors by plug type across all stations, so a type found at ten stations is
        // listed once, with the smallest _id among its rows.
        db.execSQL(
                "create view plugCollect as select min(_id) as _id, type as serverId, max(label) as label from chargingConnector group by type "
        );

        // Plug types that still have a connector without a label.
        db.execSQL(
                "create view plugCollectMissing as select min(_id) as _id, type as serverId, label as label from chargingConnector where label is null group by type "
        );

        // Rebuilt over Poi in version 4.
        db.execSQL(
                "create view allPoi as select (cast (_id*10+1 as integer)) as _id, _id as origID, type as type, name as name, street as street, streetNumber as streetNumber , city as city, postalCode as postalCode, region as county, country as country, lat as lat, lon as lon, rating as rating, formattedAddress  as formattedAddress, distance2current as distance2current, 0 as preferredPartner, favorite as favorite, reachability as reachability, contactID as charginstationId from localSearchPoi union all select (cast (_id*10+2 as integer)) as _id, _id as origID, \"CHARGING_STATION\" as type, name as name, street as street, streetNumber as streetNumber, city as city, postalCode as postalCode, county as county, country as country, lat as lat, lon as lon, 0 as rating, \"\" as formattedAddress, distance2current as distance2current, preferredPartner as preferredPartner,  favorite as favorite, reachability as reachability, charginstationId as charginstationId from chargingstation union all select (cast (_id*10+3 as integer)) as _id, _id as origID, \"BIKE\" as type, name as name, street as street, \"\" as streetNumber, city as city, postalCode as postalCode, \"\" as county, country as country, lat as lat, lon as lon, 0 as rating, \"\" as formattedAddress, distance as distance2current, canBeReturned as preferredPartner, favorite as favorite, \"UNKNOWN\" as reachability, number as charginstationId from bikegroup "
        );

    }

    /**
     * Empty, as is onAfterUp, so up does all the work of this step.
     */
    @Override
    public void onBeforeUp(final SQLiteDatabase db) {
    }

    @Override
    public void onAfterUp(final SQLiteDatabase db) {
    }

}
