package com.torvatec.remote.login.ui;

/**
 * Reasons for rejecting the e-mail address entered for the account creation.
 */
enum UsernameAssertion {

    /**
     * Error type when input email address has an invalid format
     */
    INVALID,
    /**
     * Error type when input email address already exists
     */
    ALREADY_EXISTS
}
