/*
 * Reads the status of a remote service activation change from JSON into one of three enum values.
 */
package com.torvatec.experimental.model.pojos.api;

import com.google.gson.annotations.SerializedName;

public class ChangeRemoteServiceActivationResponse {

    public enum Status {

        OK,
        ORDER_IN_PROGRESS,
        ERROR
    }

    @SerializedName("status")
    Status status;

    public Status getStatus() {
        return status;
    }
}
