package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Builds insert or update operations.
 */
public class CDCommContract$AuthCollect$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	
	/**
	 * Package-private; create through CDCommContract$AuthCollect.newBuilder().
	 */
	CDCommContract$AuthCollect$Builder() {
		super(Mechanoid.getApplicationContext(), CDCommContract$AuthCollect.CONTENT_URI);
	}

	/**
	 * Convenience method for specifying the serverId value
	 * @return this builder
	 */
	public CDCommContract$AuthCollect$Builder setServerId(String serverId) {
		// serverId is stored as text, while AuthMethods uses the same name as a String with a
		// charginstationId beside it.
		mValues.put("serverId", serverId);
		return this;
	}
	
	/**
	 * Convenience method for specifying the label value
	 * @return this builder
	 */
	public CDCommContract$AuthCollect$Builder setLabel(String label) {
		mValues.put("label", label);
		return this;
	}
	
}
