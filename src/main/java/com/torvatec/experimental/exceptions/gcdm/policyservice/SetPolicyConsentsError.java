/*
 * Holds the error body of a failed consent update: Gson fills errorcode, logkey, message and an
 * untyped reasons list, and RestError adds httpCode.
 */
package com.torvatec.experimental.exceptions.gcdm.policyservice;

import com.torvatec.experimental.exceptions.gcdm.RestError;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SetPolicyConsentsError extends RestError {

    @SerializedName("errorcode")
    public String errorcode;

    @SerializedName("logkey")
    public String logkey;

    @SerializedName("message")
    public String message;

    /**
     * Typed as Object, so Gson fills each element with its generic form, such as maps for JSON
     * objects or strings.
     */
    @SerializedName("reasons")
    public List<Object> reasons = new ArrayList<>();
}
