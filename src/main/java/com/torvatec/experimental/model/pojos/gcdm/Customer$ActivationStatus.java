package com.torvatec.experimental.model.pojos.gcdm;

/**
 * Activation state of a customer account, read from the "status" key of the credentials.
 */
public enum Customer$ActivationStatus {
    UNCONFIRMED, ACTIVATED
}
