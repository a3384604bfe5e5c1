/*
 * Gson model holding two untyped lists in public fields, one for check control messages and one
 * for cbs data.
 */
package com.torvatec.experimental.model.pojos.webapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VehicleMessages {

    /**
     * Both lists start empty, so a missing key yields an empty list instead of null; an explicit
     * JSON null still replaces the list with null.
     */
    @Expose
    @SerializedName("checkControlMessages")
    public List<Object> checkControlMessages = new ArrayList<>();

    @Expose
    @SerializedName("cbsData")
    public List<Object> cbsData = new ArrayList<>();
}
