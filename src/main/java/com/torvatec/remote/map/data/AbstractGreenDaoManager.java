/*
 * Base class for managers that open a greenDAO SQLite database through DaoMaster.DevOpenHelper and
 * keep one DaoMaster and DaoSession. Subclasses choose the database name, fetch their DAOs and
 * insert single items. Lists of items are handed to a separate thread.
 */
package com.torvatec.remote.map.data;

import android.content.Context;

import java.util.List;

public abstract class AbstractGreenDaoManager<T> {

	protected DaoMaster daoMaster;
	protected DaoSession daoSession;

	protected abstract void initDaos();

	protected abstract void insertItem(T item);

	protected abstract String getDatabaseName();

	/**
	 * The subclass's getDatabaseName and initDaos run inside this constructor, before the
	 * subclass's own field initializers and constructor body, so those overrides may rely only on
	 * values already available at that point.
	 */
	public AbstractGreenDaoManager(Context context) {
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, getDatabaseName(), null);
		daoMaster = new DaoMaster(helper.getWritableDatabase());
		daoSession = daoMaster.newDaoSession();
		initDaos();
	}

	/**
	 * A null list is ignored. Otherwise each call starts a new thread and returns at once, with no
	 * result or completion signal for the caller.
	 */
	public void insertInBackground(List<T> items) {
		if (items != null) {
			Thread saveItemsTask = new Thread(new SaveItemsTask(this, items));
			saveItemsTask.start();
		}
	}


}
