/*
 * Turns a failed Retrofit call into an Observable that fails with a typed RestError parsed from
 * the HTTP error body. toServiceError sends only HttpException to parseHttpError and re-emits
 * every other throwable unchanged. parseHttpError first builds a fallback instance, then reads the
 * body. Gson then fills either the requested class or, for a 401, UnauthorizedError, and the HTTP
 * status is stamped on the result.
 */
package com.torvatec.experimental.exceptions;

import com.torvatec.experimental.exceptions.gcdm.RestError;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import de.torvatec.android.common.util.L;

import java.io.IOException;

import retrofit.HttpException;

import rx.Observable;

public class RestErrorMapper {

    /**
     * Returns a raw Observable that only ever signals onError, so handlers typed to any response
     * element type can return it.
     */
    public static Observable toServiceError(Throwable throwable, Class<? extends RestError> error) {
        Observable retVal = null;
        if (throwable instanceof HttpException) {
            retVal = parseHttpError((HttpException) throwable, error);
        } else {
            retVal = Observable.error(throwable);
        }
        return retVal;
    }

    /**
     * The parsed RestError is emitted through Observable.error, the same factory used for plain throwables,
     * so the caller receives it as the failure.
     */
    private static Observable parseHttpError(HttpException exception, Class<? extends RestError> ofClass) {
        RestError errorInstance = null;
        String theError = "";

        // This reflective instance needs an accessible no-arg constructor. It survives only when
        // the non-401 Gson parse throws JsonSyntaxException; any parse that succeeds replaces it.
        try {
            errorInstance = ofClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            theError = exception.response().errorBody().string();
            // An empty body falls back to the exception message; an unreadable body leaves the
            // empty string.
            if(theError.isEmpty()){
                theError = exception.getMessage();
            }
        } catch (IOException e) {
            L.e("ErrorHandler", "Can't read received error body");
            e.printStackTrace();
        }

        // Example: a 401 while deleting a vehicle yields an UnauthorizedError, not a
        // DeleteVehicleError, unless the requested class already is or extends UnauthorizedError.
        if (exception.code() == 401 && !UnauthorizedError.class.isAssignableFrom(ofClass)) {
            try {
                errorInstance = new GsonBuilder().create().fromJson(theError, UnauthorizedError.class);
            } catch (JsonSyntaxException jsonSyntaxException) {
                L.e("ErrorHandler", "Cant map received data to " + UnauthorizedError.class.toString());
                jsonSyntaxException.printStackTrace();
                // Parsing an empty JSON object still produces an UnauthorizedError, with its
                // fields unset.
                errorInstance = new GsonBuilder().create().fromJson("{}", UnauthorizedError.class);
            }
        } else {
            try {
                errorInstance = new GsonBuilder().create().fromJson(theError, ofClass);
            } catch (JsonSyntaxException jsonSyntaxException) {
                L.e("ErrorHandler", "Cant map received data to " + ofClass.toString());
                L.b("ErrorHandler", "Are you on MOCK backend?");
                jsonSyntaxException.printStackTrace();
            }
        }

        // Example: a 404 with body {} for GetVehicleError emits a GetVehicleError whose httpCode
        // is 404.
        if (errorInstance != null) {
            errorInstance.httpCode = exception.code();
        }
        return Observable.error(errorInstance);
    }

}
