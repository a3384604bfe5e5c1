/*
 * Wraps the parsed place-search container; the getter returns the stored body unchanged.
 */
package de.torvatec.android.communicate.rest;

/**
 * Parsed answer of CDComm#LocalSearchContainer.
 */
public class GetLocalSearchResult {
	private final LocalSearchContainer mLocalSearchContainer;

	public GetLocalSearchResult(LocalSearchContainer body) {
		mLocalSearchContainer = body;
	}

	public LocalSearchContainer getLocalSearchContainer() {
		return mLocalSearchContainer;
	}
}
