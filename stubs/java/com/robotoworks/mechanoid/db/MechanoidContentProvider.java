// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.db;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Set;

/**
 * A content provider over one SQLite database. A URI content://authority/name names the table or
 * view "name", content://authority/name/id its row with that _id. Writes tell observers of the
 * table and of the views that read from it, unless the URI carries mechdb_notify=false.
 */
public abstract class MechanoidContentProvider extends ContentProvider {
	static final String PARAM_NOTIFY = "mechdb_notify";

	private SQLiteOpenHelper mOpenHelper;

	protected abstract SQLiteOpenHelper createOpenHelper(Context context);

	/** The factory for records of the table or view at contentUri (content://authority/name). */
	protected abstract ActiveRecordFactory<?> getRecordFactory(Uri contentUri);

	/** The view URIs to notify with a change of the table at contentUri; null for none. */
	protected abstract Set<Uri> getReferencingViews(Uri contentUri);

	@Override
	public boolean onCreate() {
		mOpenHelper = createOpenHelper(getContext());
		return true;
	}

	private SQLiteDatabase getDatabase() {
		return mOpenHelper.getWritableDatabase();
	}

	private static String getTable(Uri uri) {
		return uri.getPathSegments().get(0);
	}

	private static Uri getContentUri(Uri uri) {
		return new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority()).appendPath(getTable(uri)).build();
	}

	/**
	 * The selection, narrowed to the row's _id for a row URI. The id is compared as a number, so
	 * the computed _id of a view (no column affinity) matches too.
	 */
	private static String getWhere(Uri uri, String selection) {
		if (uri.getPathSegments().size() < 2) {
			return selection;
		}
		String id = "_id = CAST(? AS INTEGER)";
		return selection == null ? id : id + " AND (" + selection + ")";
	}

	private static String[] getArgs(Uri uri, String[] selectionArgs) {
		if (uri.getPathSegments().size() < 2) {
			return selectionArgs;
		}
		int count = selectionArgs == null ? 0 : selectionArgs.length;
		String[] args = new String[count + 1];
		args[0] = uri.getPathSegments().get(1);
		if (count > 0) {
			System.arraycopy(selectionArgs, 0, args, 1, count);
		}
		return args;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = getDatabase().query(getTable(uri), projection, getWhere(uri, selection),
				getArgs(uri, selectionArgs), null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = getDatabase().insertOrThrow(getTable(uri), null, values);
		notifyChange(uri);
		return ContentUris.withAppendedId(getContentUri(uri), id);
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		SQLiteDatabase db = getDatabase();
		String table = getTable(uri);
		db.beginTransaction();
		try {
			for (ContentValues row : values) {
				db.insertOrThrow(table, null, row);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		if (values.length > 0) {
			notifyChange(uri);
		}
		return values.length;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = getDatabase().update(getTable(uri), values, getWhere(uri, selection), getArgs(uri, selectionArgs));
		if (count > 0) {
			notifyChange(uri);
		}
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = getDatabase().delete(getTable(uri), getWhere(uri, selection), getArgs(uri, selectionArgs));
		if (count > 0) {
			notifyChange(uri);
		}
		return count;
	}

	private void notifyChange(Uri uri) {
		if ("false".equals(uri.getQueryParameter(PARAM_NOTIFY))) {
			return;
		}
		Uri contentUri = getContentUri(uri);
		getContext().getContentResolver().notifyChange(contentUri, null);
		Set<Uri> views = getReferencingViews(contentUri);
		if (views != null) {
			for (Uri view : views) {
				getContext().getContentResolver().notifyChange(view, null);
			}
		}
	}

	/** The URI, marked so that the provider does not notify when notifyChange is false. */
	static Uri notifying(Uri uri, boolean notifyChange) {
		return notifyChange ? uri : uri.buildUpon().appendQueryParameter(PARAM_NOTIFY, "false").build();
	}

	/** The record factory that the provider behind the URI gives for its table or view. */
	@SuppressWarnings("unchecked")
	static <T extends ActiveRecord> ActiveRecordFactory<T> recordFactoryFor(Uri uri) {
		ContentProviderClient client = Mechanoid.getContentResolver().acquireContentProviderClient(uri);
		if (client == null) {
			throw new IllegalArgumentException("No content provider for " + uri);
		}
		try {
			ContentProvider provider = client.getLocalContentProvider();
			if (!(provider instanceof MechanoidContentProvider)) {
				throw new IllegalArgumentException("Not a MechanoidContentProvider: " + uri);
			}
			return (ActiveRecordFactory<T>) ((MechanoidContentProvider) provider).getRecordFactory(getContentUri(uri));
		} finally {
			client.close();
		}
	}
}
