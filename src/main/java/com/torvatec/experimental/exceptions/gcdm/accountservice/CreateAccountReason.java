/*
 * One reason entry in a CreateAccountError, holding the violated constraint.
 */
package com.torvatec.experimental.exceptions.gcdm.accountservice;

import com.google.gson.annotations.SerializedName;

public class CreateAccountReason {
    @SerializedName("constraint")
    public String constraint;
}
