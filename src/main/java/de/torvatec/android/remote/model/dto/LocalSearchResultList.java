package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Unwrapping container for a list of local search results for a Poi to car
 * request.
 */
public class LocalSearchResultList {

    /**
     * Null when the response has no "pois" key; this wrapper adds no default list.
     */
    @SerializedName("pois")
    private java.util.List<PoiSenderContainer.Poi2Car> pois;

    public java.util.List<PoiSenderContainer.Poi2Car> getPois() {
        return pois;
    }

    public void setPois(java.util.List<PoiSenderContainer.Poi2Car> pois) {
        this.pois = pois;
    }
}
