/*
 * Sends or receives customer fields as a flat string-to-string map under the customer key.
 */
package com.torvatec.experimental.model.pojos.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * POJO class of the customer update.
 */
public final class CustomerUpdate implements Serializable {

    @SerializedName("customer")
    public Map<String, String> customer;
}
