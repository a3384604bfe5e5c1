package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that encapsulates the web service's response for charging stations
 */
public class ChargingStationsContainer
{
    @SerializedName("chargingstations")
    private ArrayList<Poi> Pois;

    /**
     * Constructs a new instance using the given source data
     * 
     * @param stations the charging stations
     */
    public ChargingStationsContainer(List<Poi> stations)
    {
        // Copies the list, so later changes to stations don't reach this container. A null list
        // throws a NullPointerException.
        Pois = new ArrayList<Poi>(stations);
    }

    /**
     * Gets the charging stations
     * 
     * @return the stations
     */
    public ArrayList<Poi> getChargingStations()
    {
        return Pois;
    }

    /**
     * Sets the charging stations
     * 
     * @param pois the stations
     */
    public void setChargingStations(ArrayList<Poi> pois)
    {
        // Stores the given list itself without copying it.
        Pois = pois;
    }
}
