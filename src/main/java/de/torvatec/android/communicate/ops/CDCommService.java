package de.torvatec.android.communicate.ops;

/**
 * Runs the login, vehicle, trip and range-map operations; stops itself when its queue is empty.
 */
public class CDCommService extends AbstractCDCommService {
	/**
	 * Android instantiates services itself, so this public no-argument constructor must stay.
	 */
	public CDCommService() {
		super(true);
	}
}
