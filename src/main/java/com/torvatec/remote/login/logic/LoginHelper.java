/*
 * Declares a package-private class with no members.
 */
package com.torvatec.remote.login.logic;

class LoginHelper {

}
