/*
 * Runs a local POI search around the given coordinates and stores the results under the caller's
 * searchId. The request is sent only if the operation was not aborted, and an abort after the
 * response also leaves the database untouched. Once the response is parsed, POIs from earlier runs
 * of this search id are unlinked and duplicates are pruned. A query record is created if none
 * exists, and each returned POI is saved with the car's position and ranges for distance
 * calculation. Then the bulk insert is finished and older queued search operations are removed
 * from the queue.
 */
package de.torvatec.android.communicate.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.BuildEnvironmentUtils;
import de.torvatec.android.communicate.common.MobilityAlgorithm.ReachabilityCalculation;
import de.torvatec.android.communicate.common.PoiHelper.PoiUsage;
import de.torvatec.android.communicate.rest.CDComm;
import de.torvatec.android.communicate.rest.GetLocalSearchRequest;
import de.torvatec.android.communicate.rest.GetLocalSearchResult;
import de.torvatec.android.communicate.rest.LocalSearchPoiNet;
import de.torvatec.android.communicate.rest.RequestHelper;
import de.torvatec.android.communicate.sqlite.CDCommContract.LocalSearchQuery;
import de.torvatec.android.communicate.sqlite.CDCommContract.Poi;
import de.torvatec.android.communicate.sqlite.CDCommContract.PoiPhoneNumber;
import de.torvatec.android.communicate.sqlite.CDCommOpenHelper;
import de.torvatec.android.communicate.sqlite.DatabaseHelper;
import de.torvatec.android.communicate.sqlite.LocalSearchQueryRecord;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.model.dto.RangeSpiderData.RangeSpider;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

public class GetLocalSearchOperation extends AbstractGetLocalSearchOperation {

  @Override
  protected OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext c, LocalSearchData localSearchData) {
    Bundle result = new Bundle();
    // calcKind selects the reachability strategy by its ordinal.
    ReachabilityCalculation calculationStrategy = ReachabilityCalculation.fromOrdinal(localSearchData.calcKind);
    // The vehicle is read before the try block, so an exception here is not turned into an error
    // result by this method.
    Vehicle v = CommunicationFactory.getDataManager(c.getApplicationContext()).getSelectedVehicle();
    RangeSpider rsd = v.getRangeSpider();
    if (c.isAborted()) {
      return OperationResult.ok(result);
    }
    try {
      CDComm dd = BuildEnvironmentUtils.getBuildEnvironment(c.getApplicationContext()).getRestClient();
      GetLocalSearchRequest request = new GetLocalSearchRequest();
      RequestHelper.prepareRequest(c.getApplicationContext(), request);
      request.setLatParam(localSearchData.latitude);
      request.setLonParam(localSearchData.longitude);
      // The search radius is capped at 1000, e.g. 2500 becomes 1000 and 300 stays 300.
      request.setRadiusParam(localSearchData.radiusKm > 1000 ? 1000 : (double) localSearchData.radiusKm);
      request.setQueryParam(localSearchData.query);
      com.robotoworks.mechanoid.net.Response<GetLocalSearchResult> localSearch = dd.getLocalSearch(request);
      // A search aborted during the network call discards its response before anything is deleted
      // or written.
      if (c.isAborted()) {
        return OperationResult.ok(result);
      }
      localSearch.checkResponseCodeOk();
      GetLocalSearchResult lsrc = localSearch.parse();

      // Old rows are unlinked before the new ones are inserted, so the searchId ends up pointing
      // only to this response's POIs.
      deleteOldLocalSearch(localSearchData.searchId);

      // update query list
      LocalSearchQueryRecord lsqr = com.robotoworks.mechanoid.db.SQuery.newQuery().expr("localSearchId", " = ", localSearchData.searchId).selectFirst(LocalSearchQuery.CONTENT_URI);
      // An existing query record for this searchId is left as it is; its coordinates, query text
      // and updated time are not refreshed.
      if (lsqr == null) {
        lsqr = new LocalSearchQueryRecord();
        lsqr.setLocalSearchId(localSearchData.searchId);
        lsqr.setLat(localSearchData.latitude);
        lsqr.setLon(localSearchData.longitude);
        lsqr.setQuery(localSearchData.query);
        lsqr.setUpdated(System.currentTimeMillis());
        lsqr.save(false);
      }
      // insert data in db
      if (lsrc.getLocalSearchContainer() != null) {
        int idx = 1;
        for (LocalSearchPoiNet poiNet : lsrc.getLocalSearchContainer().getPois()) {
          // The second argument is true only for the last POI; with 4 POIs, idx runs 1 to 4 and
          // only idx 4 passes true.
          DatabaseHelper.savePois(poiNet, idx == lsrc.getLocalSearchContainer().getPois().size(), localSearchData.searchId, localSearchData.carLat,
              localSearchData.carLon, localSearchData.rangeRemainingElectric, localSearchData.maxRangeElectric, calculationStrategy, localSearchData.i8, rsd);
          idx++;
        }
      }
      DatabaseHelper.finishPoiBulkInsert(c.getApplicationContext());

      // This operation's own request id is passed, or -1 when the intent lacks the extra, so only
      // other queued searches are targeted.
      OpsHelper.cleanQueueFromOlderOperations("de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.GET_LOCAL_SEARCH",
          c.getIntent().getIntExtra("com.robotoworks.mechanoid.op.extras.REQUEST_ID", -1));
      L.d("GetLocalSearchOperation:" + localSearchData.latitude + "/" + localSearchData.longitude + " " + localSearchData.searchId + " |" + localSearchData.query);
    } catch (Exception e) {
      L.error(e.getMessage());
      return OperationResult.error(e);
    }

    return OperationResult.ok(result);
  }

  /**
   * Instead of deleting rows, it re-tags them with the UNLINKED_FROM_SEARCH value, so favorites
   * and other references to these POIs survive; duplicate cleanup then runs on those unlinked
   * rows.
   */
  private void deleteOldLocalSearch(int localSearchId) {
    // unlink the pois of this search
    com.robotoworks.mechanoid.db.SQuery query = com.robotoworks.mechanoid.db.SQuery.newQuery().expr("localSearchId", " = ", localSearchId);

    int affectedRows = Poi.newBuilder().setLocalSearchId(PoiUsage.UNLINKED_FROM_SEARCH.getValue()).update(query, false);
    L.info("clean:unlinked " + affectedRows);

    clearnLocalSearchFromOldDuplicates();

  }

  /**
   * Runs raw SQL directly on the static CDCommOpenHelper.database, not through a content URI, and
   * then deletes phone numbers that no longer belong to any Poi row. It is public static, so other
   * code can call it outside a search.
   */
  public static void clearnLocalSearchFromOldDuplicates() {
    // For each name and street pair occurring more than once among non-favorites, only the lowest
    // _id is deleted, and only if it is unlinked from any search, so a triple loses at most one row per run.
    String cleanDuplicates = "delete from Poi where localSearchId = " + PoiUsage.UNLINKED_FROM_SEARCH.getValue()
        + " and _id in (select min(_id) from Poi where favorite = 0 or favorite is null group by name,street having count(*)>1 )";
    L.info("clean:" + cleanDuplicates);
    CDCommOpenHelper.database.execSQL(cleanDuplicates);

    // delete telnr without poi
    int count = com.robotoworks.mechanoid.db.SQuery.newQuery().append("poiId not in ( select _id from Poi)").delete(PoiPhoneNumber.CONTENT_URI, false);
    L.info("clean:del telnr:" + count);
  }
}
