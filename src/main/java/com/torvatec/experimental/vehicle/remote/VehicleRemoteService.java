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
import com.squareup.okhttp.al;

import java.util.List;

import rx.a_2;

/**
 * Wraps the generated REST interface and attaches, per call, an error handler that turns HTTP
 * failures into a typed RestError for that operation.
 */
public class VehicleRemoteService {

    private final VehicleRemoteApi api;

    /**
     * The interceptors list is handed to the service factory together with the base URL, and the
     * API proxy is built once here.
     */
    public VehicleRemoteService(Context context, String baseUrl, List<al> interceptors) {
        api = ApiServiceFactory.getInstance(context).createService(VehicleRemoteApi.class, baseUrl, interceptors);
    }


    /**
     * Every method passes its failure through c with an operation-specific handler, so a
     * subscriber gets the matching RestError subclass and never a raw HttpException.
     */
    public a_2<VehicleCollection> getVehicles() {
        return api.getVehicles().c(new GetVehicleListErrorHandler(this));
    }

    public a_2<VehicleContainer> getVehicle(String vin) {
        return api.getVehicle(vin).c(new GetVehicleErrorHandler(this));
    }

    public a_2<VehicleRelationships> getMappingStatus() {
        return api.getMappingStatus().c(new GetConformationStatusListErrorHandler(this));
    }

    public a_2<VehicleType[]> getVehicleTypes(String vin) {
        return api.getVehicleTypes(vin).c(new GetVehicleTypeErrorHandler(this));
    }

    public a_2<ChangeRemoteServiceActivationResponse> changeRemoteServiceActivation(String vin, RemoteServiceStatus status) {
        return api.changeRemoteServiceActivation(vin, status).c(new ActivateServicesErrorHandler(this));
    }

    public a_2<MarketChangeRequest> getPreconditions(String vin) {
        return api.getPreconditions(vin).c(new GetPreconditionsErrorHandler(this));
    }

    public a_2<RequestTokenResponse> startVehicleMapping(String vin, PolicyVehicleInfo policyVehicleInfo) {
        return api.startVehicleMapping(vin, policyVehicleInfo).c(new StartMappingErrorHandler(this));
    }

    public a_2<RequestTokenResponse> postMappingToken(String vin, TokenHolder tokenHolder) {
        return api.postMappingToken(vin, tokenHolder).c(new PostTokenErrorHandler(this));
    }

    /**
     * This call has no error handler attached, so its failures reach subscribers unmapped,
     * including HttpException.
     */
    public a_2<RequestTokenResponse> resendMappingToken(String vin) {
        return api.resendMappingToken(vin);
    }

    public a_2<RequestTokenResponse> deleteVehicleMapping(String vin) {
        return api.deleteVehicleMapping(vin).c(new DeleteVehicleErrorHandler(this));
    }

}
