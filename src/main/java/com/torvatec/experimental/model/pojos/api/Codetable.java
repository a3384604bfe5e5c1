package com.torvatec.experimental.model.pojos.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * POJO class for the code tables, grouped by language.
 */
public final class Codetable implements Serializable {

    /**
     * One entry per language; this is null when the response lacks the field.
     */
    @SerializedName("languageTables")
    public List<LanguageCodeTables> languageTables;
}
