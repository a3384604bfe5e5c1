/*
 * Wraps the error section of a failed vehicle list call in a VehicleErrorDetail and offers
 * null-safe getters for its code and description; equality and hashing rest only on that detail,
 * not on httpCode.
 */
package com.torvatec.experimental.exceptions.gcdm.vehicleservice;

import com.torvatec.experimental.exceptions.gcdm.RestError;
import com.google.gson.annotations.SerializedName;

public final class GetVehicleListError extends RestError {

    /**
     * Error used to indicate that a request was issued with a parameter 'userId'
     * that was null or empty.
     */
    public static final GetVehicleListError MISSING_USERID_ERROR = createMissingUserIdError();

    /**
     * Null when the JSON body has no error key, which the getters below map to defaults.
     */
    @SerializedName("error")
    private VehicleErrorDetail error;

    /**
     * Built once at class initialisation and can be set up here only because VehicleErrorDetail's
     * fields and constructor are package-visible.
     */
    private static GetVehicleListError createMissingUserIdError() {
        final GetVehicleListError error = new GetVehicleListError();
        final VehicleErrorDetail errorDetail = new VehicleErrorDetail();
        errorDetail.errorCode = 500;
        errorDetail.description = "(SmartPhoneUtil-A-101) Mandatory parameter(s) missed or blank: userId.";
        error.error = errorDetail;
        return error;
    }

    /**
     * Returns -1 when no detail is present, so callers need not check for null.
     */
    public int getErrorCode() {
        return (error == null) ? -1 : error.errorCode;
    }

    public String getDescription() {
        return (error == null) ? "" : error.description;
    }

    @Override
    public boolean equals(Object o) {
        final boolean result;

        if(this == o) {
            result = true;
        } else if(null == o || getClass() != o.getClass()) {
            result = false;
        } else {
            GetVehicleListError that = (GetVehicleListError)o;
            // Two instances with equal detail, such as a parsed body with code 500 and the same
            // description as MISSING_USERID_ERROR, compare equal.
            result = (error != null) ? error.equals(that.error) : (that.error == null);
        }

        return result;
    }

    @Override
    public int hashCode() {
        return (error != null) ? error.hashCode() : 0;
    }
}
