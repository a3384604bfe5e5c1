package com.torvatec.remote.update.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Icon, title and paragraphs available by an API call: clients/{clientId}/configuration/{marketId}
 */
public class ContentBlock {
    /**
     * Gson leaves any field null whose key is missing from the response.
     */
    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("title")
    public String title;

    /**
     * Null rather than empty when the key is absent.
     */
    @SerializedName("paragraphs")
    public List<Paragraph> paragraphs;

    @SerializedName("buttonTitle")
    public String buttonTitle;
}
