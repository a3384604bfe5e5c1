/*
 * Mutable holder of username, password and an all-vehicles request flag.
 */
package de.torvatec.android.communicate.ops;

class LoginCredentials {
    public String username;
    public String password;
    public boolean requestAllVehicles;
}
