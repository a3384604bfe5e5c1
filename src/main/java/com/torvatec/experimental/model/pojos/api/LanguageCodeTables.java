package com.torvatec.experimental.model.pojos.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Simple container class for storing GCDM code tables
 */
public final class LanguageCodeTables {

    /**
     * Language key as received; codeTables holds every table for that language.
     */
    @SerializedName("language")
    public String language;

    @SerializedName("codeTables")
    public List<NamedCodeTable> codeTables;
}
