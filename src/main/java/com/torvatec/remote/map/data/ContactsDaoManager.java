/*
 * Singleton manager for the contact_db database, which holds ContactItem rows and their
 * ContactAddressItem rows. replaceContacts asks hasChanges whether a fetched list differs from
 * what is stored. It compares the row count first, then, for each contactId, the name (ignoring
 * case) and the addresses' street and city in order. Only when something differs does it delete
 * both tables, renumber the fetched items from 0 and pass them to the inherited background insert.
 */
package com.torvatec.remote.map.data;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ContactsDaoManager extends AbstractGreenDaoManager<ContactItem> {

	private ContactItemDao contactItemDao;
	private ContactAddressItemDao contactAddressItemDao;

	private static ContactsDaoManager instance;

	/**
	 * Creation is lazy and unsynchronized; the database is opened with the Context from the first
	 * call, and Contexts passed later are ignored.
	 */
	public static ContactsDaoManager getInstance(final Context context) {
		if (instance == null) {
			instance = new ContactsDaoManager(context);
		}
		return instance;
	}

	@Override
	protected void insertItem(ContactItem item) {
		saveContact(item);
	}

	private ContactsDaoManager(final Context context) {
		super(context);
	}

	@Override
	protected void initDaos() {
		contactItemDao = daoSession.getContactItemDao();
		contactAddressItemDao = daoSession.getContactAddressItemDao();
	}

	@Override
	protected String getDatabaseName() {
		return "contact_db";
	}

	public List<ContactItem> loadAllContacts() {
		return contactItemDao.loadAll();
	}

	private void deleteAllContacts() {
		contactItemDao.deleteAll();
		contactAddressItemDao.deleteAll();
	}

	private boolean isContactTableEmpty() {
		return contactItemDao.count() == 0;
	}

	void insertContact(final ContactItem contactItem) {
		// insertOrReplace overwrites an existing row with the same id instead of failing.
		contactItemDao.insertOrReplace(contactItem);
		List<ContactAddressItem> addressItemList = contactItem.getAddresses();
		if (addressItemList != null && addressItemList.size() > 0) {
			for (ContactAddressItem item : addressItemList) {
				// Links the address to its contact through the contact's id, which is already set
				// or is assigned by the insert above.
				item.setContactId(contactItem.getId());
				// Calling insertInTx with a single item runs one separate transaction per address.
				contactAddressItemDao.insertInTx(item);
			}
		}
	}

	public void replaceContacts(List<ContactItem> contacts) {
		// When no change is found, the stored rows and their ids stay as they are and nothing is
		// inserted.
		if (hasChanges(contacts)) {
			// Deletion runs on the caller's thread, but the inserts run later on another thread,
			// so a read in between can see empty tables.
			deleteAllContacts();
			// Ids follow list order; three fetched contacts, for example, get ids 0, 1 and 2.
			long id = 0;
			for (ContactItem item : contacts) {
				item.setId(id++);
			}
			insertInBackground(contacts);
		}
	}

	private boolean hasChanges(List<ContactItem> fetchedItems) {
		// An empty table always counts as changed, even when the fetched list is null or empty.
		if (isContactTableEmpty()) {
			return true;
		} else if (fetchedItems != null && fetchedItems.size() != contactItemDao.count()) {
			return true;
		} else {
			if (fetchedItems != null && fetchedItems.size() > 0) {
				for (ContactItem item : fetchedItems) {
					// Looks up the stored contact by its contactId field, not by row id, and
					// compares only the first match.
					List<ContactItem> contactList = contactItemDao.queryBuilder().where(ContactItemDao.Properties.ContactId.eq(item.getContactId())).list();
					if (contactList != null && contactList.size() > 0) {
						ContactItem contactInDb = contactList.get(0);
						if (contactInDb != null) {
							if (!hasSameName(contactInDb, item)) {
								return true;
							}
							List<ContactAddressItem> contactAddressList = contactInDb.getAddresses();
							if (hasAddressChanges(item.getAddresses(), contactAddressList)) {
								return true;
							}
						}
					} else {
						// A fetched contact with no stored counterpart counts as a change.
						return true;
					}
				}
			}
		}
		return false;
	}

	private boolean hasSameName(ContactItem item1, ContactItem item2) {
		String name1 = item1.getName();
		String name2 = item2.getName();
		// A null name on either side counts as different, so two contacts that both lack a name
		// are always seen as changed.
		return name1 != null && name2 != null && name2.equalsIgnoreCase(name1);
	}

	/**
	 * Returns true when exactly one list is null or empty and false when both are. Otherwise it
	 * returns true if the sizes differ or if any pair at the same index differs in street or city.
	 * Order matters: fetched [A, B] against stored [B, A] differs at index 0.
	 */
	private boolean hasAddressChanges(List<ContactAddressItem> fetchedList, List<ContactAddressItem> contactAddressList) {
		boolean changed = true;
		if (!hasItems(fetchedList) || hasItems(contactAddressList)) {
			if (hasItems(fetchedList) || !hasItems(contactAddressList)) {
				if (!hasItems(fetchedList) && !hasItems(contactAddressList)) {
					changed = false;
				} else {
					changed = fetchedList.size() != contactAddressList.size();
					for (int i = 0; !changed && i < fetchedList.size(); i++) {
						changed = !TextUtils.equals(fetchedList.get(i).getStreet(), contactAddressList.get(i).getStreet())
								|| !TextUtils.equals(fetchedList.get(i).getCity(), contactAddressList.get(i).getCity());
					}
				}
			}

		}
		return changed;
	}

	private boolean hasItems(List<ContactAddressItem> items) {
		return items != null && items.size() > 0;
	}

	protected void saveContact(ContactItem contactItem) {
		insertContact(contactItem);
	}

}
