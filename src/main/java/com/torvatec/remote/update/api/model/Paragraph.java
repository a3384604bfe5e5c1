/*
 * Gson model of one paragraph whose fields are set only through deserialization and exposed
 * read-only by the getters.
 */
package com.torvatec.remote.update.api.model;

import com.google.gson.annotations.SerializedName;

public class Paragraph {
    @SerializedName("type")
    private String type;

    @SerializedName("text")
    private String text;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
