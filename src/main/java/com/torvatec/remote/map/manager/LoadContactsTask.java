/*
 * Runs ContactsLoader.loadAll on a background thread and hands the result back on the main thread.
 * A non-empty result replaces the loader's list and the stored contacts before the listener is
 * told.
 */
package com.torvatec.remote.map.manager;

import android.os.AsyncTask;

import com.torvatec.remote.map.data.ContactItem;
import com.torvatec.remote.map.data.ContactsDaoManager;

import java.util.List;

/**
 * Task to load contacts in the background
 */
class LoadContactsTask extends AsyncTask<Void, Void, List<ContactItem>> {

    final ContactsLoader loader;

    LoadContactsTask(ContactsLoader owner) {

        loader = owner;
    }

    @Override
    protected List<ContactItem> doInBackground(Void... voids) {
        return loadInBackground(voids);
    }

    @Override
    protected void onPostExecute(List<ContactItem> contacts) {
        deliverResult(contacts);
    }

    protected List<ContactItem> loadInBackground(Void... ids) {
        return loader.loadAll();
    }

    protected void deliverResult(List<ContactItem> data) {
        // A null or empty result leaves both the loader's list and the stored contacts unchanged
        // and only calls onEmpty, if a listener is set.
        if (data != null && !data.isEmpty()) {
            loader.contacts = data;
            ContactsDaoManager.getInstance(loader.context).replaceContacts(loader.contacts);
            if (loader.listener != null) {
                loader.listener.onContactsLoaded(data);
            }
        } else {
            if (loader.listener != null) {
                loader.listener.onEmpty();
            }
        }
    }
}
