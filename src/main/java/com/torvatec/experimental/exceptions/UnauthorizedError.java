/*
 * Body of a 401 response, which RestErrorMapper substitutes for the requested class; Gson fills
 * error, and fills errorDescription from error_description.
 */
package com.torvatec.experimental.exceptions;

import com.torvatec.experimental.exceptions.gcdm.RestError;
import com.google.gson.annotations.SerializedName;

public class UnauthorizedError extends RestError {

    @SerializedName("error")
    public String error;

    @SerializedName("error_description")
    public String errorDescription;
}
