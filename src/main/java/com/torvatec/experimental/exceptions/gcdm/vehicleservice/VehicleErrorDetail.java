/*
 * Carries the code and description from the error section of a vehicle call; the package-visible
 * fields are filled by Gson or by GetVehicleListError, and equals and hashCode compare both
 * values.
 */
package com.torvatec.experimental.exceptions.gcdm.vehicleservice;

import com.google.gson.annotations.SerializedName;

/**
 * Plain old java object which represents the error section in the response
 * body of a vehicle related rest call.
 */
public final class VehicleErrorDetail {

    /**
     * As the class is final, protected here opens the constructor only to the same package.
     */
    protected VehicleErrorDetail() {
        super();
    }

    @SerializedName("code")
    int errorCode;

    @SerializedName("description")
    String description;

    @Override
    public boolean equals(Object o) {
        final boolean result;

        if(this == o) {
            result = true;
        }
        else if(null == o || getClass() != o.getClass()) {
            result = false;
        } else {
            VehicleErrorDetail that = (VehicleErrorDetail)o;

            // Codes are compared first; a mismatch decides the result without looking at
            // descriptions.
            if(errorCode != that.errorCode) {
                result = false;
            } else {
                // Two null descriptions count as equal, matching the zero hash used for null
                // below.
                result = (description != null) ? description.equals(that.description) :
                    (that.description == null);
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        int result = errorCode;
        // For code 500 and a null description this gives 31 * 500 + 0 = 15500.
        result = 31 * result + ((description != null) ? description.hashCode() : 0);
        return result;
    }

}
