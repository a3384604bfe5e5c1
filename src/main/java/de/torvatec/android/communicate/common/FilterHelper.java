package de.torvatec.android.communicate.common;

import android.database.DatabaseUtils;

import de.torvatec.android.communicate.prefs.CSFilterPreferences;

/**
 * Turns the charging-station filter the user chose (CSFilterPreferences) into a where clause on
 * the chargingstation table or the chargingSmall view. The values come from the server's filter
 * lists; each is quoted as an SQL literal.
 */
public class FilterHelper {

	/** The filter as SQL, "" when the filter is off or nothing is chosen. */
	public static String getCSFilter() {
		CSFilterPreferences prefs = CSFilterPreferences.getInstance();
		// "" means no where clause, so callers must check for it before adding one.
		if (!prefs.getFilterActiv()) {
			return "";
		}
		StringBuilder sql = new StringBuilder();
		// Each chosen condition is added and joined with "and"; their order changes only the text.
		and(sql, prefs.getFilter24(), "open24h = 1");
		and(sql, prefs.getFilterAvailable(), "availability in ('AVAILABLE','CRITICAL')");
		and(sql, prefs.getFilterFree(), "freeCharge = 1");
		and(sql, prefs.getFilterRenewable(), "greenEnergy = 1");
		and(sql, prefs.getFilterPartner(), "preferredPartner = 1");
		String location = prefs.getFilterLocation();
		// An empty value means not chosen; sqlEscapeString quotes the value and doubles its single
		// quotes, so it stays one literal.
		and(sql, location.length() > 0, "location = " + DatabaseUtils.sqlEscapeString(location));
		String access = prefs.getFilterAccess();
		and(sql, access.length() > 0, "access = " + DatabaseUtils.sqlEscapeString(access));
		String service = prefs.getFilterService();
		and(sql, service.length() > 0, "serviceType = " + DatabaseUtils.sqlEscapeString(service));
		String operators = prefs.getFilterOperators();
		// Several values are stored as one comma-separated string.
		and(sql, operators.length() > 0, "operator in (" + getInString(operators) + ")");
		String connectors = prefs.getFilterConnectors();
		// A station stays in when at least one of its connectors has a chosen type;
		// charginstationId is spelt as in the tables.
		and(sql, connectors.length() > 0, "charginstationId in (select charginstationId from chargingConnector where type in ("
				+ getInString(connectors) + "))");
		String payments = prefs.getFilterPayments();
		and(sql, payments.length() > 0, "charginstationId in (select charginstationId from paymentMethods where serverId in ("
				+ getInString(payments) + "))");
		String auths = prefs.getFilterAuthentications();
		and(sql, auths.length() > 0, "charginstationId in (select charginstationId from authMethods where serverId in ("
				+ getInString(auths) + "))");
		return sql.toString();
	}

	/** The filter, and only stations whose live data has been fetched. */
	public static String getCSFilterExcludeDynamicUnrequested() {
		StringBuilder sql = new StringBuilder(getCSFilter());
		// Leaves out rows where updatedDynamic + 300000 equals updatedStatic; with the filter off,
		// this is the only condition.
		and(sql, true, "updatedDynamic+300000 <> updatedStatic");
		return sql.toString();
	}

	/** "a,b" as the SQL list 'a','b'. */
	public static String getInString(String commaSeparated) {
		StringBuilder in = new StringBuilder();
		// Example: "a, b" gives 'a','b'; an empty string gives '', so callers check for empty
		// first.
		for (String value : commaSeparated.split(",")) {
			if (in.length() > 0) {
				in.append(',');
			}
			in.append(DatabaseUtils.sqlEscapeString(value.trim()));
		}
		return in.toString();
	}

	private static void and(StringBuilder sql, boolean condition, String clause) {
		if (condition) {
			// The first clause gets no leading "and".
			sql.append(sql.length() > 0 ? " and " : "").append(clause);
		}
	}
}
