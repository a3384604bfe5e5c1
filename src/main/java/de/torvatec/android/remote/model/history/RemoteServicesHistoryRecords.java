package de.torvatec.android.remote.model.history;

import de.torvatec.android.remote.communication.state.ServiceStatus;
import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

/**
 * The remote service requests of one vehicle, oldest first, with the status each one reached
 */
public class RemoteServicesHistoryRecords {

    /**
     * Records are only appended, so the last element is the newest; the getters below rely on that
     * order.
     */
    private List<HistoryRecord> records = new ArrayList<HistoryRecord>();

    public List<HistoryRecord> getAllRecords() {
        return records;
    }

    /**
     * Keeps list order; an empty set gives an empty list.
     */
    public List<HistoryRecord> getAllRecordsOfTypes(Set<ServiceType> serviceTypes) {
        List<HistoryRecord> result = new ArrayList<HistoryRecord>();
        for (HistoryRecord record : records) {
            if (serviceTypes.contains(record.getServiceType())) {
                result.add(record);
            }
        }
        return result;
    }

    /**
     * The newest record, null when there is none
     */
    public HistoryRecord getLastRecord() {
        return records.isEmpty() ? null : records.get(records.size() - 1);
    }

    /**
     * The newest record of the given type, null when there is none
     */
    public HistoryRecord getLastRecordOfType(ServiceType serviceType) {
        // Scans from the end so the first match is the newest record of that type.
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).getServiceType() == serviceType) {
                return records.get(i);
            }
        }
        return null;
    }

    /**
     * Adds a record of a request that has just been started
     */
    public void addNewRunningRecord(ServiceType serviceType) {
        // The timestamp is taken here, so getDateAndTime reports the moment of this call by the
        // device clock.
        records.add(new HistoryRecord(serviceType, ServiceStatus.STARTED, System.currentTimeMillis()));
    }

    public static class HistoryRecord {

        private ServiceType serviceType;
        private ServiceStatus serviceStatus;
        private long timestamp;

        HistoryRecord(ServiceType serviceType, ServiceStatus serviceStatus, long timestamp) {
            this.serviceType = serviceType;
            this.serviceStatus = serviceStatus;
            this.timestamp = timestamp;
        }

        public ServiceType getServiceType() {
            return serviceType;
        }

        public ServiceStatus getServiceStatus() {
            return serviceStatus;
        }

        /**
         * Type and timestamp have no setters; only the status changes as the request progresses.
         */
        public void setServiceStatus(ServiceStatus serviceStatus) {
            this.serviceStatus = serviceStatus;
        }

        /**
         * When the request was started
         */
        public Calendar getDateAndTime() {
            // Each call returns a new Calendar in the default time zone, so callers may change it
            // freely.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
            return calendar;
        }

        /**
         * True while the request is on its way: started, placed on the server or delivered to the
         * vehicle
         */
        public boolean isActive() {
            // Any other status, including null, counts as not active.
            return serviceStatus == ServiceStatus.STARTED || serviceStatus == ServiceStatus.REQUEST_PLACED_ON_SERVER
                    || serviceStatus == ServiceStatus.REQUEST_DELIVERED_TO_VEHICLE;
        }
    }
}
