/*
 * Callback through which a selected country is reported as a string.
 */
package com.torvatec.remote.login.logic;

public interface CountrySelectionCallback {

     void onSelected(String country);
}
