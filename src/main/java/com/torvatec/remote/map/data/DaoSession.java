/*
 * Holds the three greenDAO DAOs for one session. The constructor copies each DAO configuration
 * from the master's map and gives each copy an identity scope of the requested type. It then
 * builds the DAOs on those copies and registers them by entity class, so that generic session
 * operations reach the right DAO.
 */
package com.torvatec.remote.map.data;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchHistoryConfig;
    private final DaoConfig contactConfig;
    private final DaoConfig contactAddressConfig;

    private final SearchHistoryItemDao searchHistoryItemDao;
    private final ContactItemDao contactItemDao;
    private final ContactAddressItemDao contactAddressItemDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives each session its own identity cache, so sessions made from the same
        // DaoMaster share no cached entities. A DAO class missing from the map would make get
        // return null and the clone call throw.
        searchHistoryConfig = daoConfigMap.get(SearchHistoryItemDao.class).clone();
        searchHistoryConfig.initIdentityScope(type);

        contactConfig = daoConfigMap.get(ContactItemDao.class).clone();
        contactConfig.initIdentityScope(type);

        contactAddressConfig = daoConfigMap.get(ContactAddressItemDao.class).clone();
        contactAddressConfig.initIdentityScope(type);

        searchHistoryItemDao = new SearchHistoryItemDao(searchHistoryConfig, this);
        contactItemDao = new ContactItemDao(contactConfig, this);
        contactAddressItemDao = new ContactAddressItemDao(contactAddressConfig, this);

        registerDao(SearchHistoryItem.class, searchHistoryItemDao);
        registerDao(ContactItem.class, contactItemDao);
        registerDao(ContactAddressItem.class, contactAddressItemDao);
    }

    public SearchHistoryItemDao getSearchHistoryItemDao() {
        return searchHistoryItemDao;
    }

    public ContactItemDao getContactItemDao() {
        return contactItemDao;
    }

    public ContactAddressItemDao getContactAddressItemDao() {
        return contactAddressItemDao;
    }

}
