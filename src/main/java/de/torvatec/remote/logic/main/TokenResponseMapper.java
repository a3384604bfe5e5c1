/*
 * Maps the server's answer to a posted mapping token into the next step for one VIN. An OK status
 * starts a fresh vehicle-list request whose result is cached and searched for the VIN, retried by
 * PostTokenRetryHandler while the VIN is missing; every other status becomes a failed Observable
 * carrying a PostTokenForVehicleMappingError whose mappingStatus tells the caller why.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.exceptions.PostTokenForVehicleMappingError;
import com.torvatec.experimental.model.pojos.api.RequestTokenResponse;

import de.torvatec.remote.logic.models.VehicleMBR;

import rx.Observable;
import rx.functions.Func1;

class TokenResponseMapper implements Func1 {
    final RemoteServiceManager remoteServiceManager;
    final String vin;

    TokenResponseMapper(RemoteServiceManager remoteServiceManager, String vin) {
        this.remoteServiceManager = remoteServiceManager;
        this.vin = vin;
    }

    @Override
    public Object call(Object o) {
        return mapTokenResponse((RequestTokenResponse) o);
    }

    public Observable<VehicleMBR> mapTokenResponse(RequestTokenResponse response) {
        // Default for statuses the switch does not list, so an unlisted status is reported as a
        // token mismatch.
        PostTokenForVehicleMappingError.Status status = PostTokenForVehicleMappingError.Status.SECURITYTOKEN_NOT_MATCHING;
        switch (response.status) {
            case OK:
                return remoteServiceManager.remoteServiceApi.getVehicles().map(new VehicleListCacher(this)).flatMap(new VehicleByVinFinder(this))
                        .retryWhen(new PostTokenRetryHandler(this));
            // Fall-through: an exceeded retry count is reported the same as an expired token.
            case MAX_RETRY_COUNT_EXCEEDED:
            case SECURITY_TOKEN_EXPIRED:
                status = PostTokenForVehicleMappingError.Status.SECURITY_TOKEN_EXPIRED;
                break;
            case SECURITYTOKEN_NOT_MATCHING:
                status = PostTokenForVehicleMappingError.Status.SECURITYTOKEN_NOT_MATCHING;
                break;
            // Fall-through: a missing relationship for the VIN is reported as mapping disabled.
            case RELATIONSHIP_NOT_EXISTS_FOR_VIN_GCID:
            case MAPPING_DISABLED:
                status = PostTokenForVehicleMappingError.Status.MAPPING_DISABLED;
                break;
            case SECURITY_TOKEN_INCORRECT_KNOWN_TOKEN_EXPIRED:
                status = PostTokenForVehicleMappingError.Status.SECURITY_TOKEN_INCORRECT_KNOWN_TOKEN_EXPIRED;
                break;
        }
        PostTokenForVehicleMappingError err = new PostTokenForVehicleMappingError();
        err.mappingStatus = status;
        return Observable.error(err);
    }
}
