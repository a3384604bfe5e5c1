/*
 * Sends each REST call through the Mechanoid ServiceClient base and turns the answer text into a
 * typed result. Each method builds an anonymous ResponseParser that runs Gson on the body, reads
 * it into one container class and wraps that in the matching result object. Login and push
 * registration use post with a body the request builds itself. Every other call uses get, so the
 * request's createUrl alone decides the path and query. One Gson instance serves every parser.
 */
package de.torvatec.android.communicate.rest;

import com.google.gson.Gson;
import com.robotoworks.mechanoid.net.Response;
import com.robotoworks.mechanoid.net.ResponseParser;
import com.robotoworks.mechanoid.net.ServiceClient;
import com.robotoworks.mechanoid.net.ServiceException;

import java.io.IOException;

/**
 * REST client of the communicate layer: one method a call, each answer parsed from JSON into its
 * result. Paths are relative to the base URL given at construction (it ends with a slash).
 */
public class CDComm extends ServiceClient {
	/**
	 * A single static Gson is shared by every parser. Gson instances are thread-safe, so parsers
	 * running on different operation threads can use it together.
	 */
	private static final Gson GSON = new Gson();

	/**
	 * The base URL is kept by ServiceClient, and each request appends its relative path to it, so
	 * the URL must end with a slash.
	 */
	public CDComm(String baseUrl) {
		super(baseUrl);
	}

	public Response<LoginResult> login(LoginRequest request) throws ServiceException {
		// Login sends a form-urlencoded body produced by the request. The response is read as an
		// OAuth token object rather than a container.
		return post(request, "application/x-www-form-urlencoded", request.createBody(), new ResponseParser<LoginResult>() {
			@Override
			public LoginResult parse(String content) throws IOException {
				// Gson returns null for an empty body, so the LoginResult can hold a null OAuth.
				// Malformed JSON raises Gson's unchecked JsonSyntaxException, not IOException.
				return new LoginResult(GSON.fromJson(content, OAuth.class));
			}
		});
	}

	public Response<GetVehicleStatusResult> getVehicleStatus(GetVehicleStatusRequest request) throws ServiceException {
		// GET calls pass only the request and a parser. The URL comes from request.createUrl with
		// the client's base URL.
		return get(request, new ResponseParser<GetVehicleStatusResult>() {
			@Override
			public GetVehicleStatusResult parse(String content) throws IOException {
				return new GetVehicleStatusResult(GSON.fromJson(content, VehicleStatusTop.class));
			}
		});
	}

	public Response<RequestAllVehiclesResult> requestAllVehicles(RequestAllVehiclesRequest request) throws ServiceException {
		return get(request, new ResponseParser<RequestAllVehiclesResult>() {
			@Override
			public RequestAllVehiclesResult parse(String content) throws IOException {
				return new RequestAllVehiclesResult(GSON.fromJson(content, VehiclesContainer.class));
			}
		});
	}

	public Response<GetChargingProfileResult> getChargingProfile(GetChargingProfileRequest request) throws ServiceException {
		return get(request, new ResponseParser<GetChargingProfileResult>() {
			@Override
			public GetChargingProfileResult parse(String content) throws IOException {
				return new GetChargingProfileResult(GSON.fromJson(content, ChargingProfileTop.class));
			}
		});
	}

	public Response<GetChargingstationSearchStaticResult> getChargingstationSearchStatic(GetChargingstationSearchStaticRequest request) throws ServiceException {
		return get(request, new ResponseParser<GetChargingstationSearchStaticResult>() {
			@Override
			public GetChargingstationSearchStaticResult parse(String content) throws IOException {
				// The static search yields ChargingStationStaticNetV16 elements, which have no
				// availableConnectors field.
				return new GetChargingstationSearchStaticResult(GSON.fromJson(content, ChargingStationsStaticContainer.class));
			}
		});
	}

	public Response<GetChargingstationsDynamicResult> getChargingstationsDynamic(GetChargingstationsDynamicRequest request) throws ServiceException {
		return get(request, new ResponseParser<GetChargingstationsDynamicResult>() {
			@Override
			public GetChargingstationsDynamicResult parse(String content) throws IOException {
				// The dynamic update parses into ChargingStationDynV16 elements, which inherit
				// availableConnectors through ChargingStationNet.
				return new GetChargingstationsDynamicResult(GSON.fromJson(content, ChargingStationsDynContainer16.class));
			}
		});
	}

	public Response<GetChargingstationFilterResult> getChargingstationFilter(GetChargingstationFilterRequest request) throws ServiceException {
		return get(request, new ResponseParser<GetChargingstationFilterResult>() {
			@Override
			public GetChargingstationFilterResult parse(String content) throws IOException {
				return new GetChargingstationFilterResult(GSON.fromJson(content, ChargingstationFilterContainer.class));
			}
		});
	}

	public Response<GetChargingstationResult> getChargingstation(GetChargingstationRequest request) throws ServiceException {
		return get(request, new ResponseParser<GetChargingstationResult>() {
			@Override
			public GetChargingstationResult parse(String content) throws IOException {
				return new GetChargingstationResult(GSON.fromJson(content, ChargingStationContainer.class));
			}
		});
	}

	public Response<GetCallABikeResult> getCallABike(GetCallABikeRequest request) throws ServiceException {
		return get(request, new ResponseParser<GetCallABikeResult>() {
			@Override
			public GetCallABikeResult parse(String content) throws IOException {
				// The bike stations arrive as a pois list inside BikeContainer, which is wrapped
				// unchanged.
				return new GetCallABikeResult(GSON.fromJson(content, BikeContainer.class));
			}
		});
	}

	public Response<GetDestinationsResult> getDestinations(GetDestinationsRequest request) throws ServiceException {
		return get(request, new ResponseParser<GetDestinationsResult>() {
			@Override
			public GetDestinationsResult parse(String content) throws IOException {
				return new GetDestinationsResult(GSON.fromJson(content, DestinationNetContainer.class));
			}
		});
	}

	public Response<GetLocalSearchResult> getLocalSearch(GetLocalSearchRequest request) throws ServiceException {
		return get(request, new ResponseParser<GetLocalSearchResult>() {
			@Override
			public GetLocalSearchResult parse(String content) throws IOException {
				return new GetLocalSearchResult(GSON.fromJson(content, LocalSearchContainer.class));
			}
		});
	}

	/** Only the status of the answer matters. */
	public Response<Void> registerPush(RegisterPushRequest request) throws ServiceException {
		// Push registration posts a JSON body built by the request.
		return post(request, "application/json", request.createBody(), new ResponseParser<Void>() {
			@Override
			public Void parse(String content) {
				// The body text is never read, so the Response always carries a null result and
				// only its status tells the caller anything.
				return null;
			}
		});
	}
}
