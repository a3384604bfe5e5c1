/*
 * Gives tests a contacts ContentProvider backed by an in-memory SQLite database. install registers
 * it under the contacts authority, add writes a raw contact with its name row and one postal row
 * per address through the resolver, and query serves either the contacts view or the postal view.
 * Inserting a name row also copies the display name into raw_contacts, which is where the contacts
 * view reads names. Delete and update change nothing, and getType returns null.
 */
package com.torvatec.remote.map.ui;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import org.robolectric.Robolectric;

/**
 * Test support: the device's address book. The host has no contacts provider, so this one keeps
 * raw contacts and their data rows (name, postal addresses) as a device stores them, and answers
 * the contacts and postal-address views the app reads.
 */
public class AddressBook extends ContentProvider {

    /**
     * Opened on the first getWritableDatabase or getReadableDatabase call. Because the helper has
     * no name, the database lives in memory and each created provider starts empty.
     */
    private SQLiteOpenHelper db;

    /** Registers the address book under the contacts authority of this test's application. */
    static ContentResolver install(Context context) {
        // Robolectric creates the provider and registers it for ContactsContract.AUTHORITY, so
        // resolver calls on contacts URIs reach this class.
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
        return context.getContentResolver();
    }

    /** Adds a contact as the device's contacts app does: a raw contact, its name, its addresses. */
    static void add(ContentResolver resolver, String name, String[]... streetAndCity) {
        // The raw contact is inserted empty. Its id is the last path segment of the returned URI
        // and links every data row that follows.
        Uri raw = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
        long id = Long.parseLong(raw.getLastPathSegment());
        ContentValues values = new ContentValues();
        // Each data row is tied to the raw contact and typed by MIMETYPE. The kind's column
        // constants, such as DISPLAY_NAME and STREET, are the generic data1 to data10 columns
        // created below.
        values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        values.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        values.put(StructuredName.DISPLAY_NAME, name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        // Each array holds the street and then the city, and FORMATTED_ADDRESS joins them with a
        // newline: street "A 1" and city "B" give "A 1\nB". An array shorter than two elements
        // throws.
        for (String[] address : streetAndCity) {
            values = new ContentValues();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
            values.put(ContactsContract.Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);
            values.put(StructuredPostal.STREET, address[0]);
            values.put(StructuredPostal.CITY, address[1]);
            values.put(StructuredPostal.FORMATTED_ADDRESS, address[0] + "\n" + address[1]);
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        }
    }

    @Override
    public boolean onCreate() {
        // Version 1 with a null name: the schema is built the first time the database is opened.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT)");
                // Ten text columns, data1 to data10, hold whatever each data kind stores in the
                // generic columns.
                StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " raw_contact_id INTEGER, mimetype TEXT");
                for (int i = 1; i <= 10; i++) {
                    data.append(", data").append(i).append(" TEXT");
                }
                d.execSQL(data.append(")").toString());
                // one raw contact a contact: the aggregation of a single account's book
                d.execSQL("CREATE VIEW contacts AS SELECT _id, display_name FROM raw_contacts");
                // Keeps only postal rows and adds contact_id equal to the raw contact id, so
                // queries can select addresses by contact as they do on a device.
                d.execSQL("CREATE VIEW postals AS SELECT *, raw_contact_id AS contact_id FROM data WHERE mimetype = '"
                        + StructuredPostal.CONTENT_ITEM_TYPE + "'");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase d = db.getWritableDatabase();
        if (uri.equals(ContactsContract.RawContacts.CONTENT_URI)) {
            // Returns the raw-contacts URI with the new id appended. The display_name null-column
            // hack lets SQLite insert a row from the empty ContentValues.
            return Uri.withAppendedPath(uri, String.valueOf(d.insert("raw_contacts", "display_name", values)));
        }
        // Any other URI is stored as a data row.
        long id = d.insert("data", null, values);
        // A name row also sets display_name on its raw contact, because the contacts view reads
        // names from raw_contacts and not from data.
        if (StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(ContactsContract.Data.MIMETYPE))) {
            ContentValues name = new ContentValues();
            name.put("display_name", values.getAsString(StructuredName.DISPLAY_NAME));
            d.update("raw_contacts", name, "_id = ?", new String[] {values.getAsString(ContactsContract.Data.RAW_CONTACT_ID)});
        }
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the postal content URI selects the postal view; every other URI reads the contacts
        // view.
        String view = uri.equals(StructuredPostal.CONTENT_URI) ? "postals" : "contacts";
        return db.getReadableDatabase().query(view, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes report zero rows and remove nothing.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates report zero rows and change nothing.
        return 0;
    }
}
