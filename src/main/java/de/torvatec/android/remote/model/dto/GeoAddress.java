package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Represents and address object according to the servers response
 * 
 */
public class GeoAddress extends GeoPosition implements Serializable
{
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 5307584671004485263L;

    @SerializedName("name")
    private String mName;

    @SerializedName("street")
    private String mStreet;

    @SerializedName("streetNumber")
    private String mStreetNumber;

    @SerializedName("postalCode")
    private String mPostalCode;

    @SerializedName("city")
    private String mCity;

    @SerializedName("country")
    private String mCountry;

    @SerializedName("county")
    private String mCounty;

    @SerializedName("phone")
    private String mPhone;

    /**
     * Default constructor
     */
    public GeoAddress()
    {
    }

    /**
     * Constructs a new instance using the given parameters
     * 
     * @param latitude the latitude
     * @param longitude the longitude
     */
    public GeoAddress(double latitude, double longitude)
    {
        super(latitude, longitude);
    }

    /**
     * Constructs a new instance from the given source
     * 
     * @param address the source object
     */
    public GeoAddress(GeoAddress address)
    {
        // The position goes through the superclass constructor. Every other field is an immutable
        // String, so copying references gives an independent copy.
        super(address.getLatitude(), address.getLongitude());
        mName = address.getName();
        mStreet = address.getStreet();
        mStreetNumber = address.getStreetNumber();
        mPostalCode = address.getPostalCode();
        mCity = address.getCity();
        mCountry = address.getCountry();
        mCounty = address.getCounty();
        mPhone = address.getPhone();
    }

    /**
     * Gets the name
     * 
     * @return the name
     */
    public String getName()
    {
        return mName;
    }

    /**
     * Sets the name
     * 
     * @param name the name
     */
    public void setName(String name)
    {
        mName = name;
    }

    /**
     * Gets the street
     * 
     * @return the street
     */
    public String getStreet()
    {
        return mStreet;
    }

    /**
     * Sets the street
     * 
     * @param street the street
     */
    public void setStreet(String street)
    {
        mStreet = street;
    }

    /**
     * Gets the street number
     * 
     * @return the number
     */
    public String getStreetNumber()
    {
        return mStreetNumber;
    }

    /**
     * Sets the street number
     * 
     * @param streetNumber the number
     */
    public void setStreetNumber(String streetNumber)
    {
        mStreetNumber = streetNumber;
    }

    /**
     * Gets the postal code
     * 
     * @return the code
     */
    public String getPostalCode()
    {
        return mPostalCode;
    }

    /**
     * Sets the postal code
     * 
     * @param postalCode the code
     */
    public void setPostalCode(String postalCode)
    {
        mPostalCode = postalCode;
    }

    /**
     * Gets the city
     * 
     * @return the city
     */
    public String getCity()
    {
        return mCity;
    }

    /**
     * Sets the city
     * 
     * @param city the city
     */
    public void setCity(String city)
    {
        mCity = city;
    }

    /**
     * Gets the country
     * 
     * @return the country
     */
    public String getCountry()
    {
        return mCountry;
    }

    /**
     * Sets the country
     * 
     * @param country the country
     */
    public void setCountry(String country)
    {
        mCountry = country;
    }

    /**
     * Gets the county
     * 
     * @return the county
     */
    public String getCounty()
    {
        return mCounty;
    }

    /**
     * Sets the county
     * 
     * @param county the county
     */
    public void setCounty(String county)
    {
        mCounty = county;
    }

    /**
     * Gets the phone number
     * 
     * @return the phone number
     */
    public String getPhone()
    {
        return mPhone;
    }

    /**
     * Sets the phone number
     * 
     * @param number the number
     */
    public void setPhone(String number)
    {
        mPhone = number;
    }

    /**
     * Uses the copy constructor, so the clone equals the source and has the same hash code.
     */
    @Override
    public GeoAddress clone()
    {
        return new GeoAddress(this);
    }

    /**
     * Must use the same fields that equals compares, on top of super.hashCode, so equal addresses
     * hash alike. A null field adds 0. With all eight strings null, the result is super.hashCode()
     * multiplied by 31 eight times.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((mCity == null) ? 0 : mCity.hashCode());
        result = prime * result + ((mCountry == null) ? 0 : mCountry.hashCode());
        result = prime * result + ((mCounty == null) ? 0 : mCounty.hashCode());
        result = prime * result + ((mName == null) ? 0 : mName.hashCode());
        result = prime * result + ((mPhone == null) ? 0 : mPhone.hashCode());
        result = prime * result + ((mPostalCode == null) ? 0 : mPostalCode.hashCode());
        result = prime * result + ((mStreet == null) ? 0 : mStreet.hashCode());
        result = prime * result + ((mStreetNumber == null) ? 0 : mStreetNumber.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // super.equals compares the position part. It must return false for null, or
        // obj.getClass() below would throw.
        if (!super.equals(obj))
        {
            return false;
        }
        // An exact class match means a GeoAddress never equals a plain GeoPosition or a subclass
        // instance, even when the data is identical.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        GeoAddress other = (GeoAddress) obj;
        // Rule for each field: two nulls are equal, a single null is unequal, and otherwise
        // String.equals decides, which is case-sensitive.
        if (mCity == null)
        {
            if (other.mCity != null)
            {
                return false;
            }
        }
        else if (!mCity.equals(other.mCity))
        {
            return false;
        }
        if (mCounty == null)
        {
            if (other.mCounty != null)
            {
                return false;
            }
        }
        else if (!mCounty.equals(other.mCounty))
        {
            return false;
        }
        if (mCountry == null)
        {
            if (other.mCountry != null)
            {
                return false;
            }
        }
        else if (!mCountry.equals(other.mCountry))
        {
            return false;
        }
        if (mName == null)
        {
            if (other.mName != null)
            {
                return false;
            }
        }
        else if (!mName.equals(other.mName))
        {
            return false;
        }
        if (mPhone == null)
        {
            if (other.mPhone != null)
            {
                return false;
            }
        }
        else if (!mPhone.equals(other.mPhone))
        {
            return false;
        }
        if (mPostalCode == null)
        {
            if (other.mPostalCode != null)
            {
                return false;
            }
        }
        else if (!mPostalCode.equals(other.mPostalCode))
        {
            return false;
        }
        if (mStreet == null)
        {
            if (other.mStreet != null)
            {
                return false;
            }
        }
        else if (!mStreet.equals(other.mStreet))
        {
            return false;
        }
        if (mStreetNumber == null)
        {
            if (other.mStreetNumber != null)
            {
                return false;
            }
        }
        else if (!mStreetNumber.equals(other.mStreetNumber))
        {
            return false;
        }
        return true;
    }
}
