/*
 * Wraps the parsed token answer; the getter returns it unchanged.
 */
package de.torvatec.android.communicate.rest;

/**
 * Parsed answer of CDComm#OAuth.
 */
public class LoginResult {
	private final OAuth mOAuth;

	public LoginResult(OAuth body) {
		mOAuth = body;
	}

	public OAuth getOAuth() {
		return mOAuth;
	}
}
