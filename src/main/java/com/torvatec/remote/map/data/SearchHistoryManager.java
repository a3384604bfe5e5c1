/*
 * Keeps a history of search items in its own greenDAO database, through one shared instance.
 * saveItem and addSearchTerm avoid duplicates by scanning every stored item for an equal one and
 * only refreshing its date. loadAll orders rows newest first for display. upsert and insertItem
 * instead choose between insert and update by whether the item already has an id, and
 * SaveItemsTask reaches them through insertItem.
 */
package com.torvatec.remote.map.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchHistoryManager extends AbstractGreenDaoManager {
    private static SearchHistoryManager instance = null;
    private SearchHistoryItemDao itemDao;

    private SearchHistoryManager(Context aContext) {
        super(aContext);
    }

    /**
     * The instance is built with the first caller's context; contexts passed on later calls are
     * not used.
     */
    public static SearchHistoryManager getInstance(Context aContext) {
        if (instance == null) {
            instance = new SearchHistoryManager(aContext);
        }
        return instance;
    }

    @Override
    protected void initDaos() {
        // Reads daoSession from the base class; until itemDao is set, isEmpty reports true.
        this.itemDao = daoSession.getSearchHistoryItemDao();
    }

    @Override
    protected String getDatabaseName() {
        return "search_history_db";
    }

    // Inserts a new item, or refreshes the date of an equal item already stored
    public void saveItem(SearchHistoryItem aItem) {
        SearchHistoryItem existingItem = findExisting(aItem);
        if (existingItem == null) {
            // insert assigns the new row id to aItem through the DAO's updateKeyAfterInsert.
            this.itemDao.insert(aItem);
            return;
        }
        // Only the date of the stored match is refreshed; no other field of aItem is written.
        existingItem.setDate(new Date());
        this.itemDao.update(existingItem);
    }

    public void addSearchTerm(String aSearchTerm) {
        if (aSearchTerm != null && !aSearchTerm.isEmpty()) {
            SearchHistoryItem item = new SearchHistoryItem();
            item.setText(aSearchTerm);
            item.setDate(new Date());
            saveItem(item);
        }
    }

    // Returns the last stored item equal to the given one, or null
    private SearchHistoryItem findExisting(SearchHistoryItem aItem) {
        SearchHistoryItem matchItem = null;
        List<SearchHistoryItem> items = loadAll();
        if (items != null) {
            // The loop does not stop at a match, so with rows sorted by date descending, the last
            // equal row, the oldest one, is returned.
            for (SearchHistoryItem tmpItem : items) {
                if (tmpItem.equals(aItem)) {
                    matchItem = tmpItem;
                }
            }
        }
        return matchItem;
    }

    private List<SearchHistoryItem> loadAll() {
        // Reads the whole table with the newest date first.
        return this.itemDao.queryBuilder().orderDesc(SearchHistoryItemDao.Properties.Date).list();
    }

    public List<SearchHistoryAndSuggestionItem> getAllItems() {
        List<SearchHistoryAndSuggestionItem> result = new ArrayList<>();
        List<SearchHistoryItem> items = loadAll();
        if (items != null) {
            for (SearchHistoryItem item : items) {
                result.add(item);
            }
        }
        return result;
    }

    public void clearAll() {
        this.itemDao.deleteAll();
    }

    public boolean isEmpty() {
        // Counts rows in the database rather than loading them.
        return this.itemDao == null || this.itemDao.count() == 0;
    }

    protected void upsert(SearchHistoryItem aItem) {
        // An item with no id is inserted as new; one with an id overwrites its row.
        if (this.itemDao.getKey(aItem) == null) {
            this.itemDao.insert(aItem);
        } else {
            this.itemDao.update(aItem);
        }
    }

    @Override
    protected void insertItem(Object aEntity) {
        // Throws ClassCastException for anything but a SearchHistoryItem.
        upsert((SearchHistoryItem) aEntity);
    }
}
