package de.torvatec.android.communicate.ops;

/**
 * Runs the charging-station filter operations; stops itself when its queue is empty.
 */
public class CDCommChargingFilterService extends AbstractCDCommChargingFilterService {
	/**
	 * Android instantiates services itself, so this public no-argument constructor must stay.
	 */
	public CDCommChargingFilterService() {
		super(true);
	}
}
