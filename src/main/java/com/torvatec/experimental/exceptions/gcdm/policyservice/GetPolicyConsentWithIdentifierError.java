/*
 * Holds the error body of a failed consent lookup by identifier: Gson fills errorcode, logkey and
 * message, and RestError adds httpCode.
 */
package com.torvatec.experimental.exceptions.gcdm.policyservice;

import com.torvatec.experimental.exceptions.gcdm.RestError;
import com.google.gson.annotations.SerializedName;

public class GetPolicyConsentWithIdentifierError extends RestError {

    @SerializedName("errorcode")
    public String errorcode;

    @SerializedName("logkey")
    public String logkey;

    @SerializedName("message")
    public String message;
}
