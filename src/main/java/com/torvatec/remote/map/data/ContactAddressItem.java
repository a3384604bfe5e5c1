/*
 * Holds one stored address: id, city, street and the contactId of the owning contact, each read
 * and written through plain getters and setters. The DAO session is only held, set through
 * __setDaoSession.
 */
package com.torvatec.remote.map.data;

/**
 * One postal address of a contact, stored in CONTACT_ADDRESS_ITEM and tied to its contact by
 * contactId (the ContactItem's row id).
 */
public class ContactAddressItem implements java.io.Serializable
{

    /**
     * A Long, so an address not yet stored can carry a null id.
     */
    private Long id;
    private String city;
    private String street;
    /**
     * Primitive long, so an address never given a contact holds 0.
     */
    private long contactId;

    /**
     * Transient, so serialization leaves the session out and a deserialized item has none until it
     * is set again.
     */
    private transient DaoSession daoSession;

    public ContactAddressItem()
    {
    }

    public ContactAddressItem(Long id, String city, String street, long contactId)
    {
        this.id = id;
        this.city = city;
        this.street = street;
        this.contactId = contactId;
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

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getStreet()
    {
        return street;
    }

    public void setStreet(String street)
    {
        this.street = street;
    }

    public long getContactId()
    {
        return contactId;
    }

    public void setContactId(long contactId)
    {
        this.contactId = contactId;
    }
}
