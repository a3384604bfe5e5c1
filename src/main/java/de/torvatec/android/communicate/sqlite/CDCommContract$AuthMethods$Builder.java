package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Builds insert or update operations.
 */
public class CDCommContract$AuthMethods$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	
	/**
	 * Package-private; create through CDCommContract$AuthMethods.newBuilder().
	 */
	CDCommContract$AuthMethods$Builder() {
		super(Mechanoid.getApplicationContext(), CDCommContract$AuthMethods.CONTENT_URI);
	}

	/**
	 * Convenience method for specifying the charginstationId value
	 * @return this builder
	 */
	public CDCommContract$AuthMethods$Builder setCharginstationId(long charginstationId) {
		// Column name is spelled charginstationId; keys must match the schema exactly.
		mValues.put("charginstationId", charginstationId);
		return this;
	}
	
	/**
	 * Convenience method for specifying the serverId value
	 * @return this builder
	 */
	public CDCommContract$AuthMethods$Builder setServerId(String serverId) {
		mValues.put("serverId", serverId);
		return this;
	}
	
	/**
	 * Convenience method for specifying the label value
	 * @return this builder
	 */
	public CDCommContract$AuthMethods$Builder setLabel(String label) {
		mValues.put("label", label);
		return this;
	}
	
}
