/*
 * Error body for a failed vehicle-mapping start; the class is final, and its Status enum holds the
 * same constants as PostTokenForVehicleMappingError's.
 */
package com.torvatec.experimental.exceptions;

import com.torvatec.experimental.exceptions.gcdm.RestError;
import com.google.gson.annotations.SerializedName;

public final class StartVehicleMappingError extends RestError {

    /**
     * Gson sets this by constant name; an unknown value leaves it null.
     */
    @SerializedName("mappingStatus")
    public Status mappingStatus;

    public enum Status {

        OK,
        SECURITYTOKEN_NOT_MATCHING,
        MAX_RETRY_COUNT_EXCEEDED,
        RELATIONSHIP_NOT_EXISTS_FOR_VIN_GCID,
        ANOTHER_RELATIONSHIP_ORDER_IN_PROGRESSS,
        MAPPING_DISABLED,
        SECURITY_TOKEN_EXPIRED,
        SECURITY_TOKEN_INCORRECT_KNOWN_TOKEN_EXPIRED
    }
}
