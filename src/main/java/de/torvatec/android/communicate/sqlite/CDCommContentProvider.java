package de.torvatec.android.communicate.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.robotoworks.mechanoid.db.ActiveRecordFactory;
import com.robotoworks.mechanoid.db.MechanoidContentProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The content provider of CDCommContract's authority: every table and view of the contract, by
 * content URI and by row URI (content URI plus _id), over the database of CDCommOpenHelper.
 */
public class CDCommContentProvider extends MechanoidContentProvider {

	/**
	 * Sized by REFERENCING_VIEWS, which has one entry per table and view. Reading it first also
	 * initializes CDCommContract before its nested classes: their URIs are built from its
	 * BASE_CONTENT_URI, and its static block reads their URIs, so a nested class loaded first
	 * would see its own URI still null there.
	 */
	private static final Map<Uri, ActiveRecordFactory<?>> FACTORIES =
			new HashMap<Uri, ActiveRecordFactory<?>>(CDCommContract.REFERENCING_VIEWS.size());

	static {
		// Each table and view needs an entry here. Without one, getRecordFactory returns null for
		// its content URI.
		FACTORIES.put(CDCommContract.AllPoi.CONTENT_URI, AllPoiRecord.getFactory());
		FACTORIES.put(CDCommContract.AuthCollect.CONTENT_URI, AuthCollectRecord.getFactory());
		FACTORIES.put(CDCommContract.AuthMethods.CONTENT_URI, AuthMethodsRecord.getFactory());
		FACTORIES.put(CDCommContract.Bike.CONTENT_URI, BikeRecord.getFactory());
		FACTORIES.put(CDCommContract.CbsData.CONTENT_URI, CbsDataRecord.getFactory());
		FACTORIES.put(CDCommContract.ChargingConnector.CONTENT_URI, ChargingConnectorRecord.getFactory());
		FACTORIES.put(CDCommContract.ChargingSmall.CONTENT_URI, ChargingSmallRecord.getFactory());
		FACTORIES.put(CDCommContract.ChargingStationsCalls.CONTENT_URI, ChargingStationsCallsRecord.getFactory());
		FACTORIES.put(CDCommContract.Chargingprofile.CONTENT_URI, ChargingprofileRecord.getFactory());
		FACTORIES.put(CDCommContract.Chargingstation.CONTENT_URI, ChargingstationRecord.getFactory());
		FACTORIES.put(CDCommContract.Chargingtimer.CONTENT_URI, ChargingtimerRecord.getFactory());
		FACTORIES.put(CDCommContract.CheckControlMessages.CONTENT_URI, CheckControlMessagesRecord.getFactory());
		FACTORIES.put(CDCommContract.LocalSearchQuery.CONTENT_URI, LocalSearchQueryRecord.getFactory());
		FACTORIES.put(CDCommContract.Login.CONTENT_URI, LoginRecord.getFactory());
		FACTORIES.put(CDCommContract.OperationLog.CONTENT_URI, OperationLogRecord.getFactory());
		FACTORIES.put(CDCommContract.OperatorCollect.CONTENT_URI, OperatorCollectRecord.getFactory());
		FACTORIES.put(CDCommContract.PaymentCollect.CONTENT_URI, PaymentCollectRecord.getFactory());
		FACTORIES.put(CDCommContract.PaymentMethods.CONTENT_URI, PaymentMethodsRecord.getFactory());
		FACTORIES.put(CDCommContract.PlugCollect.CONTENT_URI, PlugCollectRecord.getFactory());
		FACTORIES.put(CDCommContract.PlugCollectMissing.CONTENT_URI, PlugCollectMissingRecord.getFactory());
		FACTORIES.put(CDCommContract.Poi.CONTENT_URI, PoiRecord.getFactory());
		FACTORIES.put(CDCommContract.PoiPhoneNumber.CONTENT_URI, PoiPhoneNumberRecord.getFactory());
		FACTORIES.put(CDCommContract.Position.CONTENT_URI, PositionRecord.getFactory());
		FACTORIES.put(CDCommContract.ReceivePushMsg.CONTENT_URI, ReceivePushMsgRecord.getFactory());
		FACTORIES.put(CDCommContract.Vehicle.CONTENT_URI, VehicleRecord.getFactory());
		FACTORIES.put(CDCommContract.VehicleStatus.CONTENT_URI, VehicleStatusRecord.getFactory());
		FACTORIES.put(CDCommContract.Wearables.CONTENT_URI, WearablesRecord.getFactory());
		FACTORIES.put(CDCommContract.WebCallLatLng.CONTENT_URI, WebCallLatLngRecord.getFactory());
	}

	@Override
	protected SQLiteOpenHelper createOpenHelper(Context context) {
		// All tables and views of this provider live in the database that CDCommOpenHelper opens.
		return new CDCommOpenHelper(context);
	}

	@Override
	protected ActiveRecordFactory<?> getRecordFactory(Uri contentUri) {
		// The lookup needs an exact URI match. A URI with an extra path segment or a query finds
		// no entry and gives null.
		return FACTORIES.get(contentUri);
	}

	@Override
	protected Set<Uri> getReferencingViews(Uri contentUri) {
		// Gives null for any URI that is not a key of REFERENCING_VIEWS.
		return CDCommContract.REFERENCING_VIEWS.get(contentUri);
	}

	/** vnd.android.cursor.dir/vnd.cdcomm.name for a table or view, .item/ for one of its rows. */
	@Override
	public String getType(Uri uri) {
		// Only the first path segment names the table. A URI without path segments makes get(0)
		// throw IndexOutOfBoundsException.
		String table = uri.getPathSegments().get(0);
		// A row URI is rebuilt into its table's content URI, so .../Bike/5 is checked as .../Bike.
		Uri contentUri = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath(table).build();
		if (!CDCommContract.REFERENCING_VIEWS.containsKey(contentUri)) {
			// An unknown table name gets no MIME type.
			return null;
		}
		// For example, .../Bike gives vnd.android.cursor.dir/vnd.cdcomm.Bike, and .../Bike/5 gives
		// vnd.android.cursor.item/vnd.cdcomm.Bike. Any second segment counts as an item.
		return (uri.getPathSegments().size() < 2 ? "vnd.android.cursor.dir" : "vnd.android.cursor.item") + "/vnd.cdcomm." + table;
	}
}
