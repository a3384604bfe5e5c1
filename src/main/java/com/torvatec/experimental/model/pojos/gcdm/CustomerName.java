/*
 * Gson model of a customer's name, read from Customer's "salutation" key, holding a first name, a
 * last name and a Customer.Honorific. Each field has a plain getter and setter, and a key missing
 * from the JSON leaves its field null.
 */
package com.torvatec.experimental.model.pojos.gcdm;

import com.google.gson.annotations.SerializedName;

public class CustomerName {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    /**
     * The JSON value must be exactly MR or MS; Gson maps any other string, including "mr", to
     * null.
     */
    @SerializedName("honorific")
    private Customer.Honorific honorific;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Customer.Honorific getHonorific() {
        return honorific;
    }

    public void setHonorific(Customer.Honorific honorific) {
        this.honorific = honorific;
    }
}
