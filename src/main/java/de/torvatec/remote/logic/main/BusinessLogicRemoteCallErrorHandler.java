/*
 * Turns a failure from a remote call into a message string for the user. handleError tests the
 * throwable's runtime type in a fixed order and hands it to the matching enum constant, whose
 * determineErrorMessage casts it and returns either a localized resource looked up through the
 * context or a fixed English text. The constants keep no state and only read fields of the
 * throwable. Before an UnauthorizedError is mapped, a local broadcast of the invalid token action
 * is sent. A throwable of any other type is logged and gets a generic text.
 */
package de.torvatec.remote.logic.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.torvatec.experimental.exceptions.DeleteVehicleError;
import com.torvatec.experimental.exceptions.GetVehiclePreconditionsError;
import com.torvatec.experimental.exceptions.GetVehicleTypeError;
import com.torvatec.experimental.exceptions.PostTokenForVehicleMappingError;
import com.torvatec.experimental.exceptions.UnauthorizedError;
import com.torvatec.experimental.exceptions.gcdm.accountservice.CreateAccountError;
import com.torvatec.experimental.exceptions.gcdm.loginservice.LoginError;
import com.torvatec.experimental.exceptions.gcdm.loginservice.RefreshTokenError;
import com.torvatec.experimental.exceptions.gcdm.vehicleservice.GetVehicleConformationStatusListError;

import com.torvatec.remote.resources.StringIds;

import de.torvatec.android.common.util.L;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Class to determine the error message for the certain error.
 */
enum BusinessLogicRemoteCallErrorHandler {
    /**
     * Only the constraint of the first reason decides the message, and any later reasons are
     * ignored. An empty reasons list is logged and gets the generic English text. The cast on the
     * next lines assumes a CreateAccountError, which handleError ensures with its instanceof
     * check.
     */
    CreateAccountError {
        @Override
        String determineErrorMessage(Context context, Throwable throwable) {
            String message;
            CreateAccountError e = (CreateAccountError) throwable;
            if (e.reasons.size() > 0) {
                // Switching on a String throws a NullPointerException if the constraint is null, so the
                // switch needs a non-null constraint.
                switch (e.reasons.get(0).constraint) {
                    case "NOT_UNIQUE":
                        message = context.getString(StringIds.SID_CE_COMMON_SIGNUP_ASSERTION_EMAIL_ALREADY_EXISTS);
                        break;
                    case "PASSWORD_COMPLEXITY":
                        message = context.getString(StringIds.SID_CE_COMMON_PASSWORD_ERROR_NOT_FULFILL_PASSWORD_POLICY);
                        break;
                    case "INVALID_FORMAT":
                        message = context.getString(StringIds.SID_CE_COMMON_SIGNUP_ASSERTION_EMAIL_INVALID);
                        break;
                    // A constraint other than the three known ones is logged and answered with a
                    // fixed English text instead of a resource string.
                    default:
                        L.e("BusinessLogicRemoteCallErrorHandler", "Unexpected error within CreateAccountError");
                        message = "We had an unexpected error";
                        break;
                }
            } else {
                L.e("BusinessLogicRemoteCallErrorHandler", "Unexpected error within CreateAccountError");
                message = "We had an unexpected error";
            }
            return message;
        }
    },
    UnauthorizedError {
        @Override
        String determineErrorMessage(Context context, Throwable throwable) {
            String message;
            UnauthorizedError e = (UnauthorizedError)throwable;
            // A null error field, as from a body that is not JSON, takes the default branch.
            switch (e.error == null ? "" : e.error) {
                // Only "invalid_token" gets a fixed English text here. "invalid_grant" shares the
                // auth-failed resource with LoginError and RefreshTokenException. For example,
                // error "invalid_grant" returns SID_CE_BCD_PUP_AUTH_FAILED_NOTE.
                case "invalid_token":
                    message = "The access token provided is expired, revoked, malformed, or invalid for other reasons.";
                    break;
                case "invalid_grant":
                    message = context.getString(StringIds.SID_CE_BCD_PUP_AUTH_FAILED_NOTE);
                    break;
                default:
                    L.e("BusinessLogicRemoteCallErrorHandler", "Unexpected error within UnauthorizedError");
                    message = "We had an unexpected error";
                    break;
            }
            return message;
        }
    },
    LoginError {
        @Override
        String determineErrorMessage(Context context, Throwable throwable) {
            String message;
            LoginError e = (LoginError) throwable;
            // The null guard works as in UnauthorizedError, so a missing error field falls to the
            // logged generic text.
            switch (e.error == null ? "" : e.error) {
                case "invalid_grant":
                    message = context.getString(StringIds.SID_CE_BCD_PUP_AUTH_FAILED_NOTE);
                    break;
                default:
                    L.e("BusinessLogicRemoteCallErrorHandler", "Unexpected error within LoginError");
                    message = "We had an unexpected error";
                    break;
            }
            return message;
        }
    },
    /**
     * UnknownHostException, SocketTimeoutException, the confirmation status list error and the
     * vehicle type error all return the same server connection string without reading the
     * throwable.
     */
    UnknownHostException {
        @Override
        String determineErrorMessage(Context context, Throwable throwable) {
            return context.getString(StringIds.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_SERVER);
        }
    },
    SocketTimeoutException {
        @Override
        String determineErrorMessage(Context context, Throwable throwable) {
            return context.getString(StringIds.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_SERVER);
        }
    },
    GetVehicleConfirmationStatusListError {
        @Override
        String determineErrorMessage(Context context, Throwable throwable) {
            return context.getString(StringIds.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_SERVER);
        }
    },
    GetVehicleTypeException {
        @Override
        String determineErrorMessage(Context context, Throwable throwable) {
            return context.getString(StringIds.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_SERVER);
        }
    },
    /**
     * A preconditions failure is shown with the mapping error headline instead of the connection
     * text.
     */
    GetVehiclePreconditionsException {
        @Override
        String determineErrorMessage(Context context, Throwable throwable) {
            return context.getString(StringIds.SID_CE_COMMON_MAPPING_ERROR_HEADLINE);
        }
    },
    /**
     * This message is fixed English text and is not localized through the context.
     */
    DeleteVehicleException {
        @Override
        String determineErrorMessage(Context context, Throwable throwable) {
            return "Failed to delete vehicle. Try again later or contact support!";
        }
    },
    RefreshTokenException {
        @Override
        String determineErrorMessage(Context paramContext, Throwable paramThrowable) {
            return paramContext.getString(StringIds.SID_CE_BCD_PUP_AUTH_FAILED_NOTE);
        }
    },
    /**
     * Only three token statuses get specific texts, and every other status falls back to the
     * server connection string. The null check comes first because a switch on a null enum value
     * throws NullPointerException; a missing mappingStatus therefore also gets the connection
     * string.
     */
    StartVehicleMappingException {
        @Override
        String determineErrorMessage(Context context, Throwable throwable) {
            String message;
            PostTokenForVehicleMappingError startVehicleMappingError = (PostTokenForVehicleMappingError) throwable;
            if (startVehicleMappingError.mappingStatus == null) {
                message = context.getString(StringIds.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_SERVER);
            } else {
                switch (startVehicleMappingError.mappingStatus) {
                    case SECURITYTOKEN_NOT_MATCHING:
                        message = context.getString(StringIds.SID_CE_COMMON_MAPPING_SECURITY_CODE_WRONG);
                        break;
                    case SECURITY_TOKEN_EXPIRED:
                        message = context.getString(StringIds.SID_CE_COMMON_MAPPING_SECURITY_CODE_EXPIRED);
                        break;
                    case SECURITY_TOKEN_INCORRECT_KNOWN_TOKEN_EXPIRED:
                        message = context.getString(StringIds.SID_CE_COMMON_MAPPING_SECURITY_CODE_WRONG_EXPIRED);
                        break;
                    default:
                        message = context.getString(StringIds.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_SERVER);
                        break;
                }
            }

            return message;
        }
    };

    /**
     * Each constant implements this mapping. The throwable must be the type its constant casts to,
     * otherwise a ClassCastException follows, so callers should go through handleError rather than
     * calling a constant directly.
     */
    abstract String determineErrorMessage(Context context, Throwable throwable);

    /*
     * Maps the throwable to a readable message. An UnauthorizedError additionally
     * broadcasts the invalid token action.
     */
    public static String handleError(Context context, Throwable throwable) {
        String message;
        // The checks run top to bottom and the first match wins, so a throwable that matches more
        // than one check is handled by the earlier branch. Reordering the chain can change which
        // message a throwable gets.
        if (throwable instanceof RefreshTokenError) {
            message = RefreshTokenException.determineErrorMessage(context, throwable);
        } else if (throwable instanceof CreateAccountError) {
            message = CreateAccountError.determineErrorMessage(context, throwable);
        } else if (throwable instanceof LoginError) {
            message = LoginError.determineErrorMessage(context, throwable);
        } else if (throwable instanceof GetVehicleConformationStatusListError) {
            message = GetVehicleConfirmationStatusListError.determineErrorMessage(context, throwable);
        } else if (throwable instanceof GetVehicleTypeError) {
            message = GetVehicleTypeException.determineErrorMessage(context, throwable);
        } else if (throwable instanceof GetVehiclePreconditionsError) {
            message = GetVehiclePreconditionsException.determineErrorMessage(context, throwable);
        } else if (throwable instanceof UnknownHostException) {
            message = UnknownHostException.determineErrorMessage(context, throwable);
        } else if (throwable instanceof SocketTimeoutException) {
            message = SocketTimeoutException.determineErrorMessage(context, throwable);
        } else if (throwable instanceof DeleteVehicleError) {
            message = DeleteVehicleException.determineErrorMessage(context, throwable);
        } else if (throwable instanceof PostTokenForVehicleMappingError) {
            message = StartVehicleMappingException.determineErrorMessage(context, throwable);
        } else if (throwable instanceof UnauthorizedError) {
            // The broadcast goes out through LocalBroadcastManager before the message is chosen,
            // so receivers in this app hear about the invalid token whatever the error field
            // holds, and the message is still returned to the caller.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.torvatec.remote.InvalidToken"));
            message = UnauthorizedError.determineErrorMessage(context, throwable);
        } else {
            // No constant handles this fallback, and the returned text is not localized.
            L.e("BusinessLogicRemoteCallErrorHandler", "Received unexpected error");
            message = "Received unexpected error";
        }
        return message;
    }
}
