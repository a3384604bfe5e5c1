/*
 * A latitude and longitude in two doubles that Gson maps to "lat" and "lon". The no-argument
 * constructor leaves both at 0.0, and neither the constructor nor the setters check the range, so
 * any double is kept as given.
 */
package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A position in WGS84 degrees
 */
public class GeoPosition implements Serializable
{
    private static final long serialVersionUID = 1L;

    @SerializedName("lat")
    private double mLatitude;

    @SerializedName("lon")
    private double mLongitude;

    public GeoPosition()
    {
    }

    public GeoPosition(double latitude, double longitude)
    {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude()
    {
        return mLatitude;
    }

    public void setLatitude(double latitude)
    {
        mLatitude = latitude;
    }

    public double getLongitude()
    {
        return mLongitude;
    }

    public void setLongitude(double longitude)
    {
        mLongitude = longitude;
    }
}
