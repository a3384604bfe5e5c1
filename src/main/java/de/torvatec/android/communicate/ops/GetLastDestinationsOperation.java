/*
 * Refreshes the stored last destinations of the selected vehicle from the REST service and turns
 * each one into a Poi row with its distance and reachability from the car. The work runs only when
 * all of these hold: the device is online, the vehicle has a status, it reports last-destination
 * support, and OpsHelper accepts the call as due or forced. Old non-favorite last-destination rows
 * for the VIN are deleted first. Each returned destination is then merged into an existing row
 * that has the same timestamp, or into a new one, and saved. A row with coordinates but no address
 * also gets an address lookup. Any exception ends the run with an error result; otherwise the
 * result bundle is empty.
 */
package de.torvatec.android.communicate.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.BuildEnvironmentUtils;
import de.torvatec.android.communicate.common.MobilityAlgorithm;
import de.torvatec.android.communicate.common.MobilityAlgorithm.ReachabilityCalculation;
import de.torvatec.android.communicate.common.NetworkHelper;
import de.torvatec.android.communicate.common.PoiHelper;
import de.torvatec.android.communicate.rest.CDComm;
import de.torvatec.android.communicate.rest.DestinationNet;
import de.torvatec.android.communicate.rest.GetDestinationsRequest;
import de.torvatec.android.communicate.rest.GetDestinationsResult;
import de.torvatec.android.communicate.rest.RequestHelper;
import de.torvatec.android.communicate.sqlite.CDCommContract.Poi;
import de.torvatec.android.communicate.sqlite.DatabaseHelper;
import de.torvatec.android.communicate.sqlite.PoiRecord;
import de.torvatec.android.communicate.utils.CarTools;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.model.dto.Poi.PoiType;
import de.torvatec.android.remote.model.dto.RangeSpiderData.RangeSpider;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;
import de.torvatec.android.communicate.VehicleEnums.Activation;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class GetLastDestinationsOperation extends AbstractGetLastDestinationsOperation {

  @Override
  protected OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext c, EnabledPayload payload) {
    Bundle result = new Bundle();
    // The 'Z' pattern reads a numeric zone offset such as +0100; a createdAt that does not match
    // makes parse throw, which ends the whole loop with an error result.
    SimpleDateFormat smf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

    try {
      // When offline nothing is fetched or deleted, and the operation still reports ok.
      if (NetworkHelper.isOnline(c.getApplicationContext())) {
        Vehicle v = CommunicationFactory.getDataManager(c.getApplicationContext()).getSelectedVehicle();
        // equals is called on the field only after the null check, so a vehicle without this field
        // counts as unsupported.
        boolean isLastDestinationSupported = v.getSupportLastDestinations() != null && v.getSupportLastDestinations().equals(Activation.SUPPORTED);
        // The enum from getCalculationKind is mapped to ReachabilityCalculation by ordinal, so
        // both enums must keep their constants in the same order.
        ReachabilityCalculation calculationStrategy = ReachabilityCalculation.fromOrdinal(MobilityAlgorithm.getCalculationKind(v).ordinal());
        RangeSpider rsd = v.getRangeSpider();
        // payload.force is passed so that a forced call can skip the age check that is keyed by
        // this action string.
        if (v.getVehicleStatus() != null && isLastDestinationSupported
            && OpsHelper.isLastCallTimes2Old(payload.force, "de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.GET_LAST_DESTINATIONS")) {

          // get data about remaining range and vehicle position, to identify reachable pois
          int rangeElectric = v.getVehicleStatus().getRemainingRangeElectric();
          int maxRangeElectric = v.getVehicleStatus().getMaxRangeElectric();
          // A missing position becomes 0.0/0.0, and that value goes into the distance calculation
          // below.
          Double latitude = v.getVehicleStatus().getPosition() == null ? 0.0 : v.getVehicleStatus().getPosition().getLatitude();
          Double longitude = v.getVehicleStatus().getPosition() == null ? 0.0 : v.getVehicleStatus().getPosition().getLongitude();
          boolean isOldCar = CarTools.isBodyTypeI12(v.getBodyType());

          CDComm dd = BuildEnvironmentUtils.getBuildEnvironment(c.getApplicationContext()).getRestClient();
          GetDestinationsRequest request = new GetDestinationsRequest(v.getVin());
          RequestHelper.prepareRequest(c.getApplicationContext(), request);
          com.robotoworks.mechanoid.net.Response<GetDestinationsResult> localSearch = dd.getDestinations(request);
          localSearch.checkResponseCodeOk();
          GetDestinationsResult ldsrc = localSearch.parse();


          // Only rows of this VIN that are tagged as last destinations and are not favorites are
          // deleted; favorites stay so the loop can find them again by timestamp.
          com.robotoworks.mechanoid.db.SQuery.newQuery().expr("localSearchId", " = ", PoiHelper.PoiUsage.LAST_DESTINATION.getValue()).expr("favorite", " != ", 1)
              .expr("vin", " = ", v.getVin())
              .delete(Poi.CONTENT_URI);

          int index = 1;
          for (DestinationNet destinationNet : ldsrc.getDestinationNetContainer().getDestinations()) {
            long time = smf.parse(destinationNet.getCreatedAt()).getTime();
            // The match uses only the updated timestamp, over all Poi rows, so a row of any VIN or
            // usage with that exact millisecond value is reused, marked favorite and overwritten.
            PoiRecord lastPoi = com.robotoworks.mechanoid.db.SQuery.newQuery().expr("updated", " = ", time).selectFirst(Poi.CONTENT_URI);
            if (lastPoi != null) {
              lastPoi.setFavorite(true);
            } else {
              lastPoi = new PoiRecord();
              lastPoi.setFavorite(false);
            }
            lastPoi.setVin(v.getVin());
            lastPoi.setLat(DatabaseHelper.round6dig(destinationNet.getLat()));
            lastPoi.setLon(DatabaseHelper.round6dig(destinationNet.getLon()));
            lastPoi.setStreet(destinationNet.getStreet());
            lastPoi.setStreetNumber(destinationNet.getStreetNumber());
            lastPoi.setCity(destinationNet.getCity());
            lastPoi.setCountry(destinationNet.getCountry());
            if (destinationNet.getType() == null || destinationNet.getType().equals("")) {
              lastPoi.setType(PoiType.UNDEFINED.name());
            } else {
              lastPoi.setType(destinationNet.getType());
            }
            // Storing the creation time as updated is what lets a later run find this row again by
            // timestamp.
            lastPoi.setUpdated(time);
            lastPoi.setLocalSearchId(PoiHelper.PoiUsage.LAST_DESTINATION.getValue());
            MobilityAlgorithm.calculatePoiDistance2car(lastPoi, latitude, longitude, rangeElectric, maxRangeElectric,
                calculationStrategy, isOldCar, rsd);
            // index starts at 1, so this is true only for the final entry; with 3 destinations it
            // is false, false, true.
            boolean isLastPoi = index == ldsrc.getDestinationNetContainer().getDestinations().size();
            lastPoi.save(isLastPoi);

            // check address
            if ((lastPoi.getStreet() == null || lastPoi.getStreet().equals("")) && (lastPoi.getStreetNumber() == null || lastPoi.getStreetNumber().equals(""))
                && (lastPoi.getCity() == null || lastPoi.getCity().equals("")) && lastPoi.getLat() != 0) {
              PoiHelper.getAddressFromLocation(c.getApplicationContext(), lastPoi, isLastPoi);
            }
            index++;
          }
        }
      }
    } catch (Exception e) {
      // The message is logged and the exception is returned as the error result; rows already
      // saved in earlier iterations stay in place.
      L.error(e.getMessage());
      return OperationResult.error(e);
    }
    return OperationResult.ok(result);
  }

}
