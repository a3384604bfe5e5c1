package com.torvatec.remote.map.data;

import java.util.List;

/**
 * A contact of the address book cached in CONTACT_ITEM: the address book's contact id, the
 * display name and the letters it is sorted by. Its addresses are a to-many relation over
 * CONTACT_ADDRESS_ITEM.CONTACT_ID, loaded on first access once the entity is attached.
 */
public class ContactItem implements java.io.Serializable
{

    private Long id;
    /**
     * The address book's id as text; addresses link to id instead.
     */
    private String contactId;
    private String name;
    private String sortLetters;

    /**
     * Transient, so after deserialisation getAddresses cannot load and returns only what was set
     * or serialised.
     */
    private transient DaoSession daoSession;

    private List<ContactAddressItem> addresses;

    public ContactItem()
    {
    }

    public ContactItem(Long id, String contactId, String name, String sortLetters)
    {
        this.id = id;
        this.contactId = contactId;
        this.name = name;
        this.sortLetters = sortLetters;
    }

    public void __setDaoSession(DaoSession daoSession)
    {
        this.daoSession = daoSession;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getContactId()
    {
        return contactId;
    }

    public void setContactId(String contactId)
    {
        this.contactId = contactId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getSortLetters()
    {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters)
    {
        this.sortLetters = sortLetters;
    }

    /**
     * Addresses set on the entity, else (once it is attached to a session) the ones stored for
     * its id.
     */
    public List<ContactAddressItem> getAddresses()
    {
        // Without a session or id this returns null, not an empty list. The query runs outside the
        // lock, so concurrent callers may each load, but only the first list is kept.
        if (addresses == null && daoSession != null && id != null) {
            List<ContactAddressItem> loaded = daoSession.getContactAddressItemDao().findByContactId(id);
            synchronized (this) {
                if (addresses == null) {
                    addresses = loaded;
                }
            }
        }
        return addresses;
    }

    public void setAddresses(List<ContactAddressItem> addresses)
    {
        // Setting null makes the next getAddresses reload from the database if the entity is
        // attached.
        this.addresses = addresses;
    }
}
