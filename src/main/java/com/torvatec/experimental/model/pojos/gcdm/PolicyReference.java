/*
 * Gson model of a policy reference: an id with a getter, and an untyped list of language elements.
 */
package com.torvatec.experimental.model.pojos.gcdm;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PolicyReference {
    @SerializedName("policyReferenceId")
    private String policyReferenceId;

    /**
     * Starts as an empty list, so a response without "languageElements" leaves it empty rather
     * than null; Gson turns each element into generic maps, lists, strings, doubles or booleans.
     */
    @SerializedName("languageElements")
    private List<Object> languageElements = new ArrayList<>();

    public String getPolicyReferenceId() {
        return policyReferenceId;
    }
}
