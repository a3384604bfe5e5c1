package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Builder for Wearables rows. The second column is stored as a long with no restriction on its
 * value.
 */
public class CDCommContract$Wearables$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	/* package */ CDCommContract$Wearables$Builder() {
		super(Mechanoid.getApplicationContext(), CDCommContract$Wearables.CONTENT_URI);
	}
	
	public CDCommContract$Wearables$Builder setName(java.lang.String value) {
		mValues.put("name", value);
		return this;
	}
	
	public CDCommContract$Wearables$Builder setSentToMixPanel(long value) {
		mValues.put("sentToMixPanel", value);
		return this;
	}
	}
