/*
 * Mirrors device contacts into local FRIEND points of interest. onExecute first deletes stored
 * FRIEND rows whose contact has gone. With contact permission, it then reads contacts updated
 * after the timestamp kept in CDCommPreferences (API 18+) or all contacts (older). For each
 * contact it creates or updates a PoiRecord with name, postal data and first phone number. The
 * largest update timestamp seen is written back so the next run reads only newer contacts, and
 * observers of the Poi URI are notified at the end.
 */
package de.torvatec.android.communicate.ops.contact;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Contacts;

import com.robotoworks.mechanoid.db.SQuery;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.PoiHelper;
import de.torvatec.android.communicate.prefs.CDCommPreferences;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.PoiPhoneNumberRecord;
import de.torvatec.android.communicate.sqlite.PoiRecord;
import de.torvatec.android.communicate.utils.PermissionHelper;
import de.torvatec.android.remote.model.dto.Poi;

@SuppressWarnings("deprecation")
public class SyncContactsOperation extends AbstractSyncContactsOperation {
	
	private static final boolean IMMEDIATE_REQUEST_LALNG = false;

	@TargetApi(18)
	@Override
	protected OperationResult onExecute(OperationContext context,SyncContactsParams params) {
		Bundle result = new Bundle();
		// The start time of the run, used only to compute the elapsed milliseconds in the closing
		// log call.
		long mostrecentModification4new=System.currentTimeMillis();
		long mostrecentModificationOld=CDCommPreferences.getInstance().getMostRecentContact();
		// Pruning runs before the permission check; without permission deleteContacts removes
		// every FRIEND row and the method then returns early.
		deleteContacts(context.getApplicationContext());
		String[] whereArgs=getWhereArgs();
		String where = getWhere();


		// Without contact permission the result is ok with an empty Bundle and no contacts are
		// read.
		if(!PermissionHelper.hasContactPermission(context.getApplicationContext())){
			return OperationResult.ok(result);
    	}

    	// On API 18+ this selects contacts whose CONTACT_LAST_UPDATED_TIMESTAMP is greater than
    	// the stored value; below that, selection and args are null and every contact is returned.
    	Cursor cursor = context.getApplicationContext().getContentResolver().query(Contacts.CONTENT_URI, null,where,whereArgs,null);


    	// This starts at the stored value and keeps the largest timestamp seen: stored 1000 and
    	// rows at 1500 and 1200 leave 1500.
    	long mostrecentModification4run = mostrecentModificationOld;
    	int counter4new=0;
    	int counter4update=0;
		while (cursor.moveToNext())
		{
			//read all contacts
            long contactID = cursor.getLong(cursor.getColumnIndex(Contacts._ID));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
             long temp  = cursor.getLong(cursor.getColumnIndex(Contacts.CONTACT_LAST_UPDATED_TIMESTAMP));
             if((temp>mostrecentModification4run))
            	 mostrecentModification4run=temp;
            }
			// Finds the existing FRIEND poi for this contact id; if there is none, the contact is
			// new and gets a fresh record with the contact usage value and the id as text.
			PoiRecord poi = (PoiRecord) SQuery.newQuery().expr("type", " = ",Poi.PoiType.FRIEND.name()).expr("contactID", " = ", contactID).selectFirst(CDCommContract.Poi.CONTENT_URI);
			if (poi == null) {
				counter4new++;
				poi = new PoiRecord();
				poi.setLocalSearchId(PoiHelper.PoiUsage.CONTACT.getValue());
				poi.setType(Poi.PoiType.FRIEND.name());
				poi.setContactID(""+contactID);
			} else {
				counter4update++;
			}

			String phoneNumber=readPhoneData(context.getApplicationContext(), contactID);
			poi.setName(cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME)));
            
            // This first postal query only seeds street, country and city from its first row; the
            // projection query below overwrites them whenever it returns rows.
            Cursor cursor_addr = context.getApplicationContext().getContentResolver().query(StructuredPostal.CONTENT_URI, null, CommonDataKinds.StructuredPostal.CONTACT_ID + " = " +contactID, null, null);
            cursor_addr.moveToFirst();
            String street = readPostalData(cursor_addr, StructuredPostal.STREET);
			poi.setCountry(readPostalData(cursor_addr, StructuredPostal.COUNTRY));
			poi.setCity(readPostalData(cursor_addr, StructuredPostal.CITY));

            ContentResolver cr = context.getApplicationContext().getContentResolver();
                Cursor addrCur = cr.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                        new String[] { 
                		ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                		ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                		ContactsContract.CommonDataKinds.StructuredPostal.LABEL,
                		ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                		ContactsContract.CommonDataKinds.StructuredPostal.POBOX,
                		ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD,
                		ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                		ContactsContract.CommonDataKinds.StructuredPostal.REGION,
                		ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
                		ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
                		},
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + "=?",
                        new String[] { "" + contactID }, null);
                if (addrCur.moveToFirst()) {
                    do {
                        // Column indexes follow the projection order: 3 street, 6 city, 7 region,
                        // 8 postcode, 9 country. When there are several addresses, the last row
                        // wins.
                        street = addrCur.getString(3);
                        poi.setCity(addrCur.getString(6));
                        poi.setRegion(addrCur.getString(7));
                        poi.setPostalCode(addrCur.getString(8));
                        poi.setCountry(addrCur.getString(9));
                    } while (addrCur.moveToNext());
                }
                addrCur.close();
                cursor_addr.close();
			// street changed: clear the coordinates
			if(poi.getStreet() != null && !poi.getStreet().equals(street)) {
				// The reset must stay before setStreet, which overwrites the stored street being
				// compared; a null stored street skips the reset.
				L.debug("reset "+poi.getName()+" "+poi.getStreet()+"->"+street);
				poi.setLat(0.0);
				poi.setLon(0.0);
			}
			poi.setStreet(street);
				L.log(poi.getId()==0 ? "new" : "old",contactID+" "+poi.getName());

				// The poi is saved before the phone step, which keys the phone record on
				// poi.getId().
				poi.save(IMMEDIATE_REQUEST_LALNG);

			// An empty number, meaning no phone row, leaves any existing phone record untouched.
			if(!phoneNumber.equals("")) {
				// Reuses the first phone record stored for this poi, so each run overwrites that
				// record instead of adding another.
				PoiPhoneNumberRecord phoneRecord = (PoiPhoneNumberRecord) SQuery.newQuery().expr("poiId"," = ",poi.getId()).selectFirst(CDCommContract.PoiPhoneNumber.CONTENT_URI);
				if(phoneRecord==null)
					phoneRecord = new PoiPhoneNumberRecord();
				phoneRecord.setPoiId(poi.getId());
				phoneRecord.setNumber(phoneNumber);
				phoneRecord.setType("UNKNOWN");

				phoneRecord.save(false);
			}
		}
		cursor.close();

		// The timestamp is stored only when it grew: stored 1500 with a run maximum of 1500 writes
		// nothing. Below API 18 the condition is false, so nothing is written.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && mostrecentModification4run > CDCommPreferences.getInstance().getMostRecentContact()){
			CDCommPreferences.getInstance().edit().putMostRecentContact(mostrecentModification4run).commit();
    	}

		
		// The where argument is read again from preferences, so after a commit it shows the new
		// timestamp rather than the one that was queried.
		L.info((getWhereArgs()!=null ? getWhereArgs()[0] : "null")+" "+(System.currentTimeMillis()-mostrecentModification4new)+"ms new:"+counter4new+" update:"+counter4update);
		context.getApplicationContext().getContentResolver().notifyChange(CDCommContract.Poi.CONTENT_URI, null);
		return OperationResult.ok(result);
	}



    /**
     * Paired with getWhereArgs; both return null below API 18, so the query reads all contacts.
     */
    public static String getWhere() {
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
    		return Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + ">?";
    	else
    		return null;
	}

	/**
	 * A single argument holding the stored timestamp as decimal text: 1500 gives {"1500"}.
	 */
	public static String[] getWhereArgs() {
		long mostrecentModification=CDCommPreferences.getInstance().getMostRecentContact();
		String[] whereArgs = null;
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
    		whereArgs = new String[] { "" + mostrecentModification};
		return whereArgs;
	}

	/**
	 * Walks every stored FRIEND poi (contactID, _id, name) and deletes a row by _id when the
	 * contacts provider returns no contact with that id. Without contact permission, every FRIEND
	 * row is deleted.
	 */
	private void deleteContacts(Context c){
    	Cursor cursor = SQuery.newQuery().expr("type", " = ",Poi.PoiType.FRIEND.name()).select(CDCommContract.Poi.CONTENT_URI, new String[] { "contactID", "_id", "name" });
		while (cursor.moveToNext())
		{
			if (PermissionHelper.hasContactPermission(c.getApplicationContext())) {
				ContentResolver cr = c.getContentResolver();
				Cursor cur = cr.query(Contacts.CONTENT_URI, null, Contacts._ID
								+ " = ?",
						new String[] { cursor.getString(0) }, null);
				// A null cursor keeps the row; only an empty result counts as a removed contact.
				if (cur != null) {
					if (cur.getCount() == 0) {
						int count = CDCommContract.Poi.delete("_id=?", new String[]{""+ cursor.getLong(1)});
						L.info("delete contact:" + cursor.getLong(0) + "/" + cursor.getString(2) + " count:" + count);
					}
					cur.close();
				}
			} else {
				CDCommContract.Poi.delete("_id=?", new String[]{""+ cursor.getLong(1)});
			}
		}
		cursor.close();

    }
	
	/**
	 * Returns the named column of the current row, or "" when the cursor has no rows, the value is
	 * null or the text "null". The caller must already have moved to the first row.
	 */
	private String readPostalData(Cursor cursor, String tag){
        int col = cursor.getColumnIndex(tag);
        String ret = "";
        if(cursor.getCount() > 0)
        {
            ret = cursor.getString(col);
        }
        return ret == null || ret.equals("null") ? "" : ret;
	}

	private String readPhoneData(Context c, long conactID){
		String tel="";
		Cursor cursor = c.getContentResolver().query(CommonDataKinds.Phone.CONTENT_URI,
		          null,
		          CommonDataKinds.Phone.CONTACT_ID + " = ?",
		          new String[] {"" + conactID }, null);
		// On a fresh cursor, isFirst is true after moveToNext only if a row exists, so an empty
		// result leaves tel as "" and only the first number is returned.
		cursor.moveToNext();
		
		if(cursor.isFirst()){
			tel=cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER));
		}
		cursor.close();
		return tel;
	}

}
