package de.torvatec.android.communicate.ops;

/**
 * Runs the local-search, destination and distance operations; stops itself when its queue is empty.
 */
public class CDCommLocalSearchService extends AbstractCDCommLocalSearchService {
	/**
	 * Android instantiates services itself, so this public no-argument constructor must stay.
	 */
	public CDCommLocalSearchService() {
		super(true);
	}
}
