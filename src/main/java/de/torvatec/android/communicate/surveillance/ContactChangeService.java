/*
 * Runs as an Android service that watches the device contacts and queues a contact sync each time
 * its query yields a result. On creation, and only with contact permission, it starts a
 * CursorLoader on the contacts URI, filtered by the selection that SyncContactsOperation provides.
 * The loader calls onLoadComplete on the first load and again after content changes while it runs,
 * and each call queues SyncContactsOperation through Ops. The running instance sits in a static
 * field between onCreate and onDestroy, and binding returns a LocalBinder wrapping the service.
 */
package de.torvatec.android.communicate.surveillance;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.Loader.OnLoadCompleteListener;

import com.robotoworks.mechanoid.ops.Ops;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.ops.contact.SyncContactsOperation;
import de.torvatec.android.communicate.utils.PermissionHelper;

public class ContactChangeService extends Service implements OnLoadCompleteListener<Cursor> {

	private CursorLoader mCursorLoader;

	private static final int LOADER_CONTACTS = 0;
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no service is
	 * alive.
	 */
	private static ContactChangeService instance;

	@Override
	public void onLoadComplete(Loader<Cursor> loader, Cursor data) {
		// The count is only logged; any result, even an empty one, triggers a sync.
		L.log(" complete " + data.getCount());
		Ops.execute(SyncContactsOperation.newIntent());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder(this);
	}

	@Override
	public void onCreate() {
		L.log("onCreate " + (SyncContactsOperation.getWhereArgs() != null ? SyncContactsOperation.getWhereArgs()[0] : "null"));
		instance = this;
		// Without permission no loader is created, mCursorLoader stays null and no sync is
		// triggered; onDestroy checks for that null.
		if (PermissionHelper.hasContactPermission(this)) {
			mCursorLoader = new CursorLoader(this, ContactsContract.Contacts.CONTENT_URI, null, SyncContactsOperation.getWhere(), SyncContactsOperation.getWhereArgs(), null);
			mCursorLoader.registerListener(LOADER_CONTACTS, this);
			mCursorLoader.startLoading();
		}
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		L.log("onDestroy");
		instance = null;
		if (mCursorLoader != null) {
			// The listener is removed first, so a load that completes during shutdown does not
			// queue a sync.
			mCursorLoader.unregisterListener(this);
			mCursorLoader.cancelLoad();
			mCursorLoader.stopLoading();
		}
		super.onDestroy();
	}

	public static ContactChangeService getInstance() {
		return instance;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		L.log("StartCommand");
		// START_STICKY asks the system to recreate the service after it is killed, which reruns
		// onCreate and restarts the loader.
		return START_STICKY;
	}

	public static class LocalBinder extends Binder {
		private final ContactChangeService service;

		public LocalBinder(ContactChangeService service) {
			this.service = service;
		}

		public ContactChangeService getService() {
			return service;
		}
	}

}
