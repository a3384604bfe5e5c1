package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Represents a leg of an intermodal routing result
 */
public class IntermodalRouteLeg implements Serializable {

    /**
     * Fixed so that serialized legs stay readable after the class changes; a new value makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 3161897763583876124L;

    @SerializedName("type")
    private IntermodalRouteLegType mType;

    @SerializedName("duration")
    private int mDuration;

    @SerializedName("startLocation")
    private IntermodalRouteLocation mStartLocation;

    @SerializedName("endLocation")
    private IntermodalRouteLocation mEndLocation;

    /**
     * The getter returns this list itself, not a copy, so changes made by a caller alter the leg.
     * The field stays null when the JSON has no "polyline" key.
     */
    @SerializedName("polyline")
    private List<GeoPosition> mPolyline;

    @SerializedName("line")
    private String mLine;

    @SerializedName("headsign")
    private String mHeadsign;

    /**
     * Gets the type of this route leg
     *
     * @return The type
     */
    public IntermodalRouteLegType getType() {
        return mType;
    }

    /**
     * Sets the type of this route leg
     *
     * @param type The type
     */
    public void setType(IntermodalRouteLegType type) {
        mType = type;
    }

    /**
     * Gets the duration of this segment.
     *
     * @return The duration
     */
    public int getDuration() {
        return mDuration;
    }

    /**
     * Sets the duration of this segment.
     *
     * @param duration The duration
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Gets the starting point of the leg
     *
     * @return The start location
     */
    public IntermodalRouteLocation getStartLocation() {
        return mStartLocation;
    }

    /**
     * Sets the starting point of the leg
     *
     * @param startLocation The start location
     */
    public void setStartLocation(IntermodalRouteLocation startLocation) {
        mStartLocation = startLocation;
    }

    /**
     * Gets the end location of the leg
     *
     * @return The end location
     */
    public IntermodalRouteLocation getEndLocation() {
        return mEndLocation;
    }

    /**
     * Sets the end location of the leg
     *
     * @param endLocation The end location
     */
    public void setEndLocation(IntermodalRouteLocation endLocation) {
        mEndLocation = endLocation;
    }

    /**
     * Gets a polyline that represents the leg
     *
     * @return The polyline
     */
    public List<GeoPosition> getPolyline() {
        return mPolyline;
    }

    /**
     * Sets a polyline that represents the leg
     *
     * @param polyline The polyline
     */
    public void setPolyline(List<GeoPosition> polyline) {
        mPolyline = polyline;
    }

    /**
     * Null when the JSON carries no "line" key.
     */
    public String getLine() {
        return mLine;
    }

    /**
     * Sets the name of the line associated with this leg
     *
     * @param line the name of the line
     */
    public void setLine(String line) {
        this.mLine = line;
    }

    /**
     * Gets the headsign associated with this leg
     *
     * @return headsign of this leg
     */
    public String getHeadsign() {
        return mHeadsign;
    }

    /**
     * Sets the headsign of this leg
     *
     * @param headsign the headsign
     */
    public void setmHeadsign(String headsign) {
        this.mHeadsign = headsign;
    }

    /**
     * Gson matches these constant names against the JSON "type" string, so renaming a constant
     * breaks parsing of that leg type. A name not listed here leaves the type null.
     */
    public enum IntermodalRouteLegType {
        TRAIN,
        URBAN,
        SUBWAY,
        TRAM,
        BUS,
        WALK,
        WALK_LINK
    }
}
