/*
 * Groups CodeTableItem entries under a name, as one table inside LanguageCodeTables.
 */
package com.torvatec.experimental.model.pojos.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Just some named key/value pairs
 */
public final class NamedCodeTable {

    @SerializedName("name")
    public String name;

    @SerializedName("items")
    public List<CodeTableItem> items;
}
