package de.torvatec.android.communicate.ops.gcm;

/**
 * Runs the push registration operations; stops itself when its queue is empty.
 */
public class CDCommGCMService extends AbstractCDCommGCMService {
	/**
	 * Android instantiates services itself, so this public no-argument constructor must stay.
	 */
	public CDCommGCMService() {
		super(true);
	}
}
