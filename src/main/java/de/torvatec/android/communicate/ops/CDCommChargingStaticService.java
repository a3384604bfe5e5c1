package de.torvatec.android.communicate.ops;

/**
 * Runs the static charging-station operations; stops itself when its queue is empty.
 */
public class CDCommChargingStaticService extends AbstractCDCommChargingStaticService {
	/**
	 * Android instantiates services itself, so this public no-argument constructor must stay.
	 */
	public CDCommChargingStaticService() {
		super(true);
	}
}
