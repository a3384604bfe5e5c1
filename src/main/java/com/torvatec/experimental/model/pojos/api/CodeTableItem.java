/*
 * One key/value entry in a NamedCodeTable, filled by Gson.
 */
package com.torvatec.experimental.model.pojos.api;

import com.google.gson.annotations.SerializedName;

public final class CodeTableItem {

    @SerializedName("key")
    public String key;

    @SerializedName("value")
    public String value;
}
