/*
 * Public entry point for the vehicle and mapping REST calls. Each method forwards its arguments to
 * the Retrofit VehicleRemoteApi, and all but one attach an operation-specific handler with
 * onErrorResumeNext. That handler passes the failure to RestErrorMapper, so subscribers see a
 * RestError subclass carrying the HTTP status, or UnauthorizedError for any 401. The service holds
 * no state beyond the api proxy, and a fresh handler is built on every call.
 */
package com.torvatec.experimental.vehicle.remote;

import android.content.Context;

import com.torvatec.experimental.ApiServiceFactory;
import com.torvatec.experimental.model.pojos.api.ChangeRemoteServiceActivationResponse;
import com.torvatec.experimental.model.pojos.api.PolicyVehicleInfo;
import com.torvatec.experimental.model.pojos.api.RemoteServiceStatus;
import com.torvatec.experimental.model.pojos.api.RequestTokenResponse;
import com.torvatec.experimental.model.pojos.api.TokenHolder;
import com.torvatec.experimental.model.pojos.webapi.MarketChangeRequest;
import com.torvatec.experimental.model.pojos.webapi.VehicleCollection;
import com.torvatec.experimental.model.pojos.webapi.VehicleRelationships;
import com.torvatec.experimental.model.pojos.webapi.VehicleType;
import com.torvatec.experimental.model.pojos.webapi.container.VehicleContainer;
import com.squareup.okhttp.Interceptor;

import java.util.List;

import rx.Observable;

public class VehicleRemoteService {

    private final VehicleRemoteApi api;

    public VehicleRemoteService(Context context, String baseUrl, List<Interceptor> interceptors) {
        // The proxy is built once here with the given base URL and interceptors, and every later
        // endpoint call reuses it.
        api = ApiServiceFactory.getInstance(context).createService(VehicleRemoteApi.class, baseUrl, interceptors);
    }


    /**
     * Every method passes its failure through onErrorResumeNext with an operation-specific handler, so a
     * subscriber gets the matching RestError subclass and never a raw HttpException.
     */
    public Observable<VehicleCollection> getVehicles() {
        return api.getVehicles().onErrorResumeNext(new GetVehicleListErrorHandler(this));
    }

    public Observable<VehicleContainer> getVehicle(String vin) {
        return api.getVehicle(vin).onErrorResumeNext(new GetVehicleErrorHandler(this));
    }

    public Observable<VehicleRelationships> getMappingStatus() {
        // Mapping-status failures become GetVehicleConformationStatusListError.
        return api.getMappingStatus().onErrorResumeNext(new GetConformationStatusListErrorHandler(this));
    }

    public Observable<VehicleType[]> getVehicleTypes(String vin) {
        return api.getVehicleTypes(vin).onErrorResumeNext(new GetVehicleTypeErrorHandler(this));
    }

    public Observable<ChangeRemoteServiceActivationResponse> changeRemoteServiceActivation(String vin, RemoteServiceStatus status) {
        return api.changeRemoteServiceActivation(vin, status).onErrorResumeNext(new ActivateServicesErrorHandler(this));
    }

    public Observable<MarketChangeRequest> getPreconditions(String vin) {
        return api.getPreconditions(vin).onErrorResumeNext(new GetPreconditionsErrorHandler(this));
    }

    public Observable<RequestTokenResponse> startVehicleMapping(String vin, PolicyVehicleInfo policyVehicleInfo) {
        // Failures of startVehicleMapping and postMappingToken are parsed into error types that
        // carry a mappingStatus enum, so callers can tell outcomes such as an expired token apart.
        return api.startVehicleMapping(vin, policyVehicleInfo).onErrorResumeNext(new StartMappingErrorHandler(this));
    }

    public Observable<RequestTokenResponse> postMappingToken(String vin, TokenHolder tokenHolder) {
        return api.postMappingToken(vin, tokenHolder).onErrorResumeNext(new PostTokenErrorHandler(this));
    }

    public Observable<RequestTokenResponse> resendMappingToken(String vin) {
        // No error handler is attached here, so a failed resend reaches the subscriber as the raw
        // throwable from the API observable, not as a RestError from RestErrorMapper.
        return api.resendMappingToken(vin);
    }

    public Observable<RequestTokenResponse> deleteVehicleMapping(String vin) {
        // Delete failures become DeleteVehicleError; the success type is RequestTokenResponse, as
        // the API declares.
        return api.deleteVehicleMapping(vin).onErrorResumeNext(new DeleteVehicleErrorHandler(this));
    }

}
