package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Builder for webCallLatLng rows. lat and lon are stored as doubles with no range check, so
 * out-of-range coordinates are written as given.
 */
public class CDCommContract$WebCallLatLng$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	/* package */ CDCommContract$WebCallLatLng$Builder() {
		super(Mechanoid.getApplicationContext(), CDCommContract$WebCallLatLng.CONTENT_URI);
	}
	
	public CDCommContract$WebCallLatLng$Builder setLat(double value) {
		mValues.put("lat", value);
		return this;
	}
	
	public CDCommContract$WebCallLatLng$Builder setLon(double value) {
		mValues.put("lon", value);
		return this;
	}
	
	/**
	 * distance2current takes a whole number. The caller must round fractional distances first.
	 */
	public CDCommContract$WebCallLatLng$Builder setDistance2current(long value) {
		mValues.put("distance2current", value);
		return this;
	}
	
		public CDCommContract$WebCallLatLng$Builder setRequested(long value) {
		mValues.put("requested", value);
		return this;
	}
	
		public CDCommContract$WebCallLatLng$Builder setCallType(java.lang.String value) {
		mValues.put("callType", value);
		return this;
	}
	}
