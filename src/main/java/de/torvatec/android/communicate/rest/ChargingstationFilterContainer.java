package de.torvatec.android.communicate.rest;

/**
 * Body of the charging-station filter call.
 */
public class ChargingstationFilterContainer {
	/**
	 * The field name must match the JSON key chargingstationFilter exactly, case included.
	 */
	private ChargingstationFilter chargingstationFilter;

	public ChargingstationFilter getChargingstationFilter() {
		return chargingstationFilter;
	}
}
