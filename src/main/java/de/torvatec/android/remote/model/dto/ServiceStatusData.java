package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the server to a remote service execution and to the polls of its status:
 * {"serviceStatus": {"serviceType": "DOOR_LOCK", "status": "PENDING"}}
 */
public class ServiceStatusData {

    @SerializedName("serviceStatus")
    private ServiceExecution serviceStatus;

    public ServiceExecution getServiceStatus() {
        return serviceStatus;
    }

    public static class ServiceExecution {

        @SerializedName("serviceType")
        private ServiceType serviceType;

        /**
         * Gson reads a status name that is not in ExecutionStatus as null. A null status is
         * neither running nor finished.
         */
        @SerializedName("status")
        private ExecutionStatus status;

        public ServiceType getServiceType() {
            return serviceType;
        }

        public ExecutionStatus getStatus() {
            return status;
        }
    }

    /**
     * INITIATED, PENDING and DELIVERED are still running; EXECUTED, NOT_EXECUTED and TIMED_OUT end
     * the execution.
     */
    public enum ExecutionStatus {
        INITIATED, PENDING, DELIVERED, EXECUTED, NOT_EXECUTED, TIMED_OUT
    }

    public enum ServiceType {
        /**
         * Constant names must match the JSON strings exactly. An unknown serviceType reads as
         * null.
         */
        CHARGING_CONTROL, CLIMATE_CONTROL, CLIMATE_NOW, DOOR_LOCK, DOOR_UNLOCK, GET_VEHICLE_IMAGE, HORN_BLOW, LIGHT_FLASH, SEND_POI_TO_CAR, VEHICLE_FINDER
    }
}
