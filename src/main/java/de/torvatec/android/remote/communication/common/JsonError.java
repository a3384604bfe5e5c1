/*
 * Gson-mapped error payload: the JSON fields "error" and "description" fill these fields, which
 * only toString exposes.
 */
package de.torvatec.android.remote.communication.common;

import com.google.gson.annotations.SerializedName;

public class JsonError {
    @SerializedName("error")
    private int errorCode;

    @SerializedName("description")
    private String description;

    @Override
    public String toString() {
        return "JsonError [mErrorCode=" + errorCode + ", mDescription=" + description + "]";
    }
}
