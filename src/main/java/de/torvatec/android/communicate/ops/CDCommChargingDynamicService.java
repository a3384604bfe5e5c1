package de.torvatec.android.communicate.ops;

/**
 * Runs the dynamic charging-station operations; stops itself when its queue is empty.
 */
public class CDCommChargingDynamicService extends AbstractCDCommChargingDynamicService {
	/**
	 * Android instantiates services itself, so this public no-argument constructor must stay.
	 */
	public CDCommChargingDynamicService() {
		super(true);
	}
}
