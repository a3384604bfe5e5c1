package com.torvatec.experimental.model.pojos.gcdm;

/**
 * Form of address stored in the "honorific" key of a customer name.
 */
public enum Customer$Honorific {
    MR, MS
}
