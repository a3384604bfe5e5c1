package server;

/**
 * Test support: changes a vehicle's status on the stand-in server, as the car reporting a new
 * state would.
 */
public final class ServerStatus {

    private ServerStatus() {
    }

    public static void set(String vin, String field, Number value) {
        StandInServer.current.vehicles.get(vin).status.addProperty(field, value);
    }

    public static void set(String vin, String field, String value) {
        StandInServer.current.vehicles.get(vin).status.addProperty(field, value);
    }

    public static String get(String vin, String field) {
        return StandInServer.current.vehicles.get(vin).status.get(field).getAsString();
    }

    /** The car reports a new trip, given as its JSON. */
    public static void addTrip(String vin, String trip) {
        StandInServer.current.vehicles.get(vin).trips.add(com.google.gson.JsonParser.parseString(trip).getAsJsonObject());
    }

    public static String profile(String vin) {
        return String.valueOf(StandInServer.current.vehicles.get(vin).chargingProfile);
    }

    /** The newest service execution of the vehicle: its status JSON and the data it was sent with. */
    public static String lastExecution(String vin) {
        java.util.List<State.Execution> executions = StandInServer.current.vehicles.get(vin).executions;
        if (executions.isEmpty()) {
            return "";
        }
        State.Execution e = executions.get(executions.size() - 1);
        return e.toJson() + " " + e.data;
    }
}
