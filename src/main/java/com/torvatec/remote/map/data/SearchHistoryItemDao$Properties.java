package com.torvatec.remote.map.data;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Each ordinal is the column position in SEARCH_HISTORY_ITEM and must match the DAO. Only Id is
 * the primary key, stored in column "_id".
 */
public class SearchHistoryItemDao$Properties {
    public static final Property Address = new Property(2, String.class, "address", false, "ADDRESS");
    public static final Property Date = new Property(4, Date.class, "date", false, "DATE");
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property ItemType = new Property(3, Integer.class, "itemType", false, "ITEM_TYPE");
    public static final Property SearchTerm = new Property(1, String.class, "searchTerm", false, "SEARCH_TERM");
}
