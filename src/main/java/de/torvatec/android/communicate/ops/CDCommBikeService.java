package de.torvatec.android.communicate.ops;

/**
 * Runs the bike operations; stops itself when its queue is empty.
 */
public class CDCommBikeService extends AbstractCDCommBikeService {
	/**
	 * Android instantiates services itself, so this public no-argument constructor must stay.
	 */
	public CDCommBikeService() {
		super(true);
	}
}
