/*
 * Gson model of a customer that pairs account credentials, read from the JSON key "userAccount",
 * with a name block read from "salutation". It also defines the enums used by CustomerCredentials
 * and CustomerName.
 */
package com.torvatec.experimental.model.pojos.gcdm;

import com.google.gson.annotations.SerializedName;

public class Customer {

    @SerializedName("userAccount")
    private CustomerCredentials account;

    @SerializedName("salutation")
    private CustomerName salutation;

    public CustomerCredentials getAccount() {
        return account;
    }

    public void setAccount(CustomerCredentials account) {
        this.account = account;
    }

    public CustomerName getSalutation() {
        return salutation;
    }

    public void setSalutation(CustomerName salutation) {
        this.salutation = salutation;
    }

/**
 * Gson matches enum constants by their exact name, so a "status" value other than UNCONFIRMED or
 * ACTIVATED deserializes to null.
 */
public static enum ActivationStatus {
    UNCONFIRMED, ACTIVATED
}

public static enum Honorific {
    MR, MS
}
}
