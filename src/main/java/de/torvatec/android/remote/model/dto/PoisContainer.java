package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the server to a POI search: {"pois": [...]}
 */
public class PoisContainer {

    @SerializedName("pois")
    private List<Poi> pois;

    /**
     * Null when the answer carries no "pois" key. An empty array gives an empty list.
     */
    public List<Poi> getPois() {
        return pois;
    }
}
