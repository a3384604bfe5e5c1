package de.torvatec.android.communicate.ops.contact;

/**
 * Runs the contact sync operations; stops itself when its queue is empty.
 */
public class CDCommContactService extends AbstractCDCommContactService {
	/**
	 * Android instantiates services itself, so this public no-argument constructor must stay.
	 */
	public CDCommContactService() {
		super(true);
	}
}
