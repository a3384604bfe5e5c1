/*
 * Gson model of account credentials: a mail address, a password and an activation status of type
 * Customer.ActivationStatus. Mail and password have getters and setters, while status has a getter
 * but no setter.
 */
package com.torvatec.experimental.model.pojos.gcdm;

import com.google.gson.annotations.SerializedName;

public class CustomerCredentials {
    @SerializedName("mail")
    private String mail;

    @SerializedName("password")
    private String password;

    @SerializedName("status")
    private Customer.ActivationStatus status;

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Customer.ActivationStatus getStatus() {
        return status;
    }
}
