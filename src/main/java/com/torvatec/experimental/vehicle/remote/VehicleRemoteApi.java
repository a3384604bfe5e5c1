/*
 * Retrofit interface that declares the vehicle and vehicle-mapping endpoints; VehicleRemoteService
 * gets its implementation from ApiServiceFactory and wraps most calls with an error handler. Each
 * method returns an rx Observable whose request is resolved against the base URL the service was
 * built with. A {VIN} segment is filled from the @Path argument, which Retrofit URL-encodes, and
 * an @Body argument is serialized as the request body.
 */
package com.torvatec.experimental.vehicle.remote;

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

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

interface VehicleRemoteApi {

    @GET("webapi/v1/user/vehicles")
    Observable<VehicleCollection> getVehicles();

    @GET("webapi/v1/user/vehicles/{VIN}")
    Observable<VehicleContainer> getVehicle(@Path("VIN") String vin);

    @POST("/api/vehicle/remoteservice/v1/{VIN}")
    Observable<ChangeRemoteServiceActivationResponse> changeRemoteServiceActivation(@Path("VIN") String vin, @Body RemoteServiceStatus status);

    @POST("api/me/mapping/v1/{VIN}/token")
    Observable<RequestTokenResponse> postMappingToken(@Path("VIN") String vin, @Body TokenHolder tokenHolder);

    @POST("api/me/mapping/v1/{VIN}")
    Observable<RequestTokenResponse> startVehicleMapping(@Path("VIN") String vin, @Body PolicyVehicleInfo policyVehicleInfo);

    @GET("api/me/mapping/v1/status")
    Observable<VehicleRelationships> getMappingStatus();

    /**
     * The response body is a JSON array, hence the VehicleType[] element type.
     */
    @GET("api/vehicle/v1/{VIN}")
    Observable<VehicleType[]> getVehicleTypes(@Path("VIN") String vin);

    @GET("api/me/mapping/v1/{VIN}/preconditions")
    Observable<MarketChangeRequest> getPreconditions(@Path("VIN") String vin);

    /**
     * Posts with no request body; the only input is the VIN in the path.
     */
    @POST("api/me/mapping/v1/{VIN}/resend")
    Observable<RequestTokenResponse> resendMappingToken(@Path("VIN") String vin);

    /**
     * Sends a DELETE to the same path that startVehicleMapping POSTs to.
     */
    @DELETE("api/me/mapping/v1/{VIN}")
    Observable<RequestTokenResponse> deleteVehicleMapping(@Path("VIN") String vin);

}
