/*
 * Holds the error body of a failed account creation, which Gson fills from the JSON keys
 * errorcode, logkey, message and reasons, next to the httpCode inherited from RestError.
 */
package com.torvatec.experimental.exceptions.gcdm.accountservice;

import com.torvatec.experimental.exceptions.gcdm.RestError;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreateAccountError extends RestError {

    @SerializedName("errorcode")
    public String errorcode;

    @SerializedName("logkey")
    public String logkey;

    @SerializedName("message")
    public String message;

    /**
     * Starts as an empty list when the object is constructed, so it stays non-null if the JSON has
     * no reasons key.
     */
    @SerializedName("reasons")
    public List<CreateAccountReason> reasons = new ArrayList<>();
}
