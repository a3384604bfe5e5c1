/*
 * Error body for a failed mapping-token post; besides RestError's fields, Gson reads mappingStatus
 * into the nested enum.
 */
package com.torvatec.experimental.exceptions;

import com.torvatec.experimental.exceptions.gcdm.RestError;
import com.google.gson.annotations.SerializedName;

public class PostTokenForVehicleMappingError extends RestError {

    /**
     * A JSON value that matches no constant name leaves this field null.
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
