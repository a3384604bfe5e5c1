/*
 * Receives geocoder results for one PoiRecord, writes the returned coordinates and address into
 * it, saves it, and then reports to an optional finished listener. Both result callbacks share
 * storeAddress2Poi, so a lookup by name and a reverse lookup end the same way. A null address or a
 * geocoder error goes to the finished listener's onFailure instead. Before the record is saved,
 * its distance to the selected vehicle is recalculated whenever a vehicle is selected.
 */
package de.torvatec.android.communicate.common;

import android.content.Context;
import android.location.Address;

import com.velmeto.api.services.OnGeoCoderListener;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.sqlite.PoiRecord;
import de.torvatec.android.communicate.utils.CarTools;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.model.dto.RangeSpiderData;
import de.torvatec.android.remote.model.dto.VehicleList;

/**
 * Lister which is triggered by the BMW-Map GeoCoder
 * 
 */
public class PoiGeoCoderListener implements OnGeoCoderListener {
	private final PoiRecord poiRecord;
	private final boolean updateGui;
	private final Context context;
	/**
	 * Optional; when it is null, results are only stored and failures are only logged.
	 */
	private PoiGeoCoderFinishedListener listener = null;

	/**
	 * Create PoiGeoCoderListener
	 * 
	 * @param context
	 * @param poiRecord
	 *            Poi to be filled with address data
	 * @param updateGui
	 *            Update gui of current listeners on data change?
	 */
	public PoiGeoCoderListener(final Context context, final PoiRecord poiRecord, final boolean updateGui) {
        this.poiRecord = poiRecord;
        this.updateGui = updateGui;
        this.context = context;
	}

	public PoiGeoCoderListener(final Context context, final PoiRecord poiRecord, final boolean updateGui, final PoiGeoCoderFinishedListener finishedListener) {
        this.poiRecord = poiRecord;
        this.updateGui = updateGui;
        this.context = context;
        listener = finishedListener;
	}

	/**
	 * Reverse geocoding with no result is logged and reported to the finished listener as a
	 * failure.
	 */
	@Override
	public void onAddressEncoded(Address location) {
		if (location != null) {
			storeAddress2Poi(location);
			if(listener != null) {
				// Called after storeAddress2Poi has saved the record, so the listener sees the
				// stored address.
				listener.onFinished(poiRecord);
			}
		} else {
			L.e(poiRecord.getLat() + "/" + poiRecord.getLon() + " has no address");
			if(listener != null){
				listener.onFailure(poiRecord, new Exception(poiRecord.getName() + " no address"));
			}
		}

	}

	@Override
	public void onGeocodeSearched(Address location) {
		if (location != null) {
			storeAddress2Poi(location);
			if(listener != null) {
				listener.onFinished(poiRecord);
			}
		} else {
			L.e(poiRecord.getLat() + "/" + poiRecord.getLon() + " has no address");
			if(listener != null){
				listener.onFailure(poiRecord, new Exception(poiRecord.getName() + " no address"));
			}
		}
	}

	private void storeAddress2Poi(Address location) {
		// Coordinates are taken from the result only when the record's latitude is 0. A reverse
		// lookup therefore keeps the record's own position, while a lookup by name fills it in.
		if (poiRecord.getLat() == 0.0) {
			poiRecord.setLat(location.getLatitude());
			poiRecord.setLon(location.getLongitude());
		}

		VehicleList.Vehicle selectedVehicle = CommunicationFactory.getDataManager(context.getApplicationContext()).getSelectedVehicle();

		if (selectedVehicle != null) {
			boolean isI12 = CarTools.isBodyTypeI12(selectedVehicle.getBodyType());
			MobilityAlgorithm.ReachabilityCalculation calculation = MobilityAlgorithm.getCalculationKind(selectedVehicle);
			RangeSpiderData.RangeSpider spider = selectedVehicle.getRangeSpider();

			int chargeLevel = 0;
			int maxChargeV = 0;
			// All four stay 0 when the vehicle status or its position is missing.
			double carLatitude = 0;
			double carLongitude = 0;

			if (selectedVehicle.getVehicleStatus() != null && selectedVehicle.getVehicleStatus().getPosition() != null) {
				chargeLevel = selectedVehicle.getVehicleStatus().getRemainingRangeElectric();
				maxChargeV = selectedVehicle.getVehicleStatus().getMaxRangeElectric();
				carLatitude = selectedVehicle.getVehicleStatus().getPosition().getLatitude();
				carLongitude = selectedVehicle.getVehicleStatus().getPosition().getLongitude();
			}

			// The distance uses the coordinates just set, so after a lookup by name the new
			// position is the one that gets measured.
			MobilityAlgorithm.calculatePoiDistance2car(poiRecord, carLatitude, carLongitude, chargeLevel, maxChargeV, calculation, isI12, spider);
		}

		// The address fields are overwritten whenever a result arrives, even when the record
		// already held an address.
		poiRecord.setCity(location.getLocality());
		poiRecord.setCountry(location.getCountryName());
		poiRecord.setPostalCode(location.getPostalCode());
		String street = AddressUtils.getConcatenatedAddressWithoutComma(location.getThoroughfare(), location.getSubThoroughfare());
		poiRecord.setStreet(street);

		poiRecord.save(updateGui);
	}

	@Override
	public void onFailure(Exception ex) {
		L.f(ex.getMessage());
		if(listener != null){
			listener.onFailure(poiRecord, ex);
		}
	}

	/**
	 * Callback pair for the outcome. onFinished runs after the record was saved. onFailure
	 * receives the record and the cause when no address was found or the geocoder failed.
	 */
	public interface PoiGeoCoderFinishedListener {
		
		public void onFinished(PoiRecord poiRecord);
		public void onFailure(PoiRecord poiRecord, Exception exception);

	}
}
