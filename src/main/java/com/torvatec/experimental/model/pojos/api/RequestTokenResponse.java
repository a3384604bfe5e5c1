/*
 * Maps a token request reply whose status and mappingStatus fields share one enum, so either may
 * hold any of the listed values.
 */
package com.torvatec.experimental.model.pojos.api;

import com.google.gson.annotations.SerializedName;

public class RequestTokenResponse {

    public enum Status {

        OK,
        SECURITYTOKEN_NOT_MATCHING,
        MAX_RETRY_COUNT_EXCEEDED,
        RELATIONSHIP_NOT_EXISTS_FOR_VIN_GCID,
        MAPPING_DISABLED,
        SECURITY_TOKEN_EXPIRED,
        SECURITY_TOKEN_INCORRECT_KNOWN_TOKEN_EXPIRED,
        ANOTHER_RELATIONSHIP_ORDER_IN_PROGRESS,
        FAILURE,

        /**
         * Listed after FAILURE in the same enum, these names can appear in either field.
         */
        EXISTS,
        NOTMYINFO,
        NOTMYINFOPDF,

    }

    @SerializedName("status")
    public Status status;


    @SerializedName("mappingStatus")
    public Status mappingStatus;


}
