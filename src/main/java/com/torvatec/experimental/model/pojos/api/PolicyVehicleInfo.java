/*
 * Gson-mapped vehicle entry of a policy, built from a license plate and policy id, with
 * subscriberStatus always preset by the constructor.
 */
package com.torvatec.experimental.model.pojos.api;

import com.google.gson.annotations.SerializedName;

public class PolicyVehicleInfo {

    @SerializedName("subscriberStatus")
    public String subscriberStatus;

    @SerializedName("licensePlate")
    public String licensePlate;

    @SerializedName("policyId")
    public String policyId;

    public PolicyVehicleInfo(String licensePlate, String policyId) {
        this.licensePlate = licensePlate;
        this.policyId = policyId;
        // Every instance made through this constructor starts as PRIMARY; only direct field writes
        // change it.
        this.subscriberStatus = "PRIMARY";
    }

}
