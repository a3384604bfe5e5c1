/*
 * Describes one route read through Gson: a type, duration, distance, start and end locations, a
 * list of legs and a provider icon string. The id has no @SerializedName and starts at 0, so code
 * that needs to tell routes apart assigns it with setId. Getters return the stored objects
 * themselves, so changes made through them alter this route.
 */
package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IntermodalRoute
{
    @SerializedName("type")
    private IntermodalRouteType mType;

    @SerializedName("duration")
    private int mDuration;

    @SerializedName("distance")
    private int mDistance;

    @SerializedName("startLocation")
    private IntermodalRouteLocation mStartLocation;

    @SerializedName("endLocation")
    private IntermodalRouteLocation mEndLocation;

    /**
     * Legs arrive under the "legs" key in the order the JSON lists them; the field is null when
     * the key is absent.
     */
    @SerializedName("legs")
    private List<IntermodalRouteLeg> mIntermodalRouteLegList;

    @SerializedName("providerIcon")
    private String mProviderIcon;

    private long mId = 0;

    public IntermodalRoute()
    {

    }

    public IntermodalRouteType getType()
    {
        return mType;
    }

    public void setType(IntermodalRouteType type)
    {
        mType = type;
    }

    public int getDuration()
    {
        return mDuration;
    }

    public void setDuration(int duration)
    {
        mDuration = duration;
    }

    public int getDistance()
    {
        return mDistance;
    }

    public void setDistance(int distance)
    {
        mDistance = distance;
    }

    public IntermodalRouteLocation getStartLocation()
    {
        return mStartLocation;
    }

    public void setStartLocation(IntermodalRouteLocation startLocation)
    {
        mStartLocation = startLocation;
    }

    public IntermodalRouteLocation getEndLocation()
    {
        return mEndLocation;
    }

    public void setEndLocation(IntermodalRouteLocation endLocation)
    {
        mEndLocation = endLocation;
    }

    public List<IntermodalRouteLeg> getIntermodalRouteLegList()
    {
        return mIntermodalRouteLegList;
    }

    public void setIntermodalRouteLegList(List<IntermodalRouteLeg> intermodalRouteLegList)
    {
        mIntermodalRouteLegList = intermodalRouteLegList;
    }

    /**
     * Gets the ID, that is set internally.
     * 
     * The server has no identifier for this value
     * 
     * @return the route's ID
     */
    public long getId()
    {
        return mId;
    }

    /**
     * Sets the route's internal ID
     * 
     * The server has no identifier for this value
     * 
     * @param id the route's ID
     */
    public void setId(long id)
    {
        mId = id;
    }

    @Override
    public String toString()
    {
        // A null type prints as "null" through string concatenation. For example, type WALK and
        // duration 300 give " type :WALK, duration : 300", including the leading space.
        return " type :" + (mType != null ? mType.name() : null) + ", duration : " + mDuration;
    }

    public String getmProviderIcon()
    {
        return mProviderIcon;
    }

    public void setmProviderIcon(String providerIcon)
    {
        mProviderIcon = providerIcon;
    }

    /**
     * Gson matches the JSON string to the constant names PUBLIC and WALK exactly.
     */
    public enum IntermodalRouteType
    {
        PUBLIC, WALK
    }
}
