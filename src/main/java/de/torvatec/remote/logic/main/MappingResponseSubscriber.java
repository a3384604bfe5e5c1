/*
 * Receives the answer to a start-vehicle-mapping request and turns it into one result for the
 * caller's callback held by the owning PreconditionCallback. A mapping status of OK is passed on
 * as success with DataStatus.VALID; each other status becomes a ServiceError carrying a localized
 * message read from the RemoteServiceManager's context resources. Stream errors go to that
 * manager's handleError with a short description of the step, and completion is only logged.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.api.RequestTokenResponse;
import com.torvatec.remote.resources.StringIds;

import de.torvatec.android.common.util.L;

import rx.Subscriber;

class MappingResponseSubscriber extends Subscriber {
    /**
     * The PreconditionCallback that started the mapping; through it this class reaches the VIN,
     * the caller's callback and, as owner.owner, the RemoteServiceManager.
     */
    final PreconditionCallback owner;

    MappingResponseSubscriber(PreconditionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object response) {
        handleMappingResponse((RequestTokenResponse) response);
    }

    @Override
    public void onCompleted() {
        L.b("BusinessLogicRemoteComm", "Completed call to start vehicle mapping for VIN: %s", owner.vin);
    }

    @Override
    public void onError(Throwable error) {
        owner.owner.handleError(error, owner.callback, "When attempting to start vehicle mapping");
    }

    public void handleMappingResponse(RequestTokenResponse response) {
        L.b("BusinessLogicRemoteComm", "Received response for vehicle mapping; mapping status: %s", response.mappingStatus);
        switch (response.mappingStatus) {
            case OK:
                owner.callback.onSuccess(response, DataStatus.VALID);
                break;
            case FAILURE:
                owner.callback.onError(new ServiceError(owner.owner.context.getResources()
                                .getString(StringIds.SID_CE_BCD_GLOBAL_REMOTE_STATUS_FAILURE)));
                break;
            case EXISTS:
                owner.callback.onError(new ServiceError(owner.owner.context.getResources()
                        .getString(StringIds.SID_CE_COMMON_MAPPING_ERROR_INFO_EXISTS)));
                break;
            // NOTMYINFO and ANOTHER_RELATIONSHIP_ORDER_IN_PROGRESS both report the same
            // mapping-pending message, so the caller cannot tell them apart.
            case NOTMYINFO:
                owner.callback.onError(new ServiceError(owner.owner.context.getResources()
                        .getString(StringIds.SID_CE_COMMON_MAPPING_ERROR_INFO_MAPPING_PENDING)));
                break;
            case NOTMYINFOPDF:
                owner.callback.onError(new ServiceError(owner.owner.context.getResources()
                        .getString(StringIds.SID_CE_COMMON_MAPPING_ERROR_INFO_MAPPING_DISABLED)));
                break;
            case ANOTHER_RELATIONSHIP_ORDER_IN_PROGRESS:
                owner.callback.onError(new ServiceError(owner.owner.context.getResources()
                        .getString(StringIds.SID_CE_COMMON_MAPPING_ERROR_INFO_MAPPING_PENDING)));
                break;
            // Any status not listed above is logged as an error and reported with the generic
            // mapping-error headline.
            default:
                L.e("BusinessLogicRemoteComm", "Unsupported mappingStatus received from backend!");
                owner.callback.onError(new ServiceError(owner.owner.context.getResources().getString(StringIds.SID_CE_COMMON_MAPPING_ERROR_HEADLINE)));
        }
    }
}
