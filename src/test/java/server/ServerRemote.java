package server;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support: the remote services the stand-in server received for a vehicle, and a change of
 * the vehicle's data (capabilities, hub) as the backend would make it.
 */
public final class ServerRemote {

    private ServerRemote() {
    }

    /** The service types of the vehicle's executions, oldest first. */
    public static List<String> executed(String vin) {
        // Holds the server state's lock while copying, so the list is read whole.
        synchronized (StandInServer.current) {
            List<String> types = new ArrayList<>();
            for (State.Execution e : StandInServer.current.vehicles.get(vin).executions) {
                types.add(e.type);
            }
            return types;
        }
    }

    public static void setVehicle(String vin, String field, String value) {
        synchronized (StandInServer.current) {
            // addProperty replaces a member of the same name.
            StandInServer.current.vehicles.get(vin).vehicle.addProperty(field, value);
        }
    }
}
