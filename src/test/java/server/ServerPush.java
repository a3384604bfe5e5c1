package server;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support: the push registrations the stand-in server holds for a vehicle.
 */
public final class ServerPush {

    private ServerPush() {
    }

    /** The push registrations the server holds for the vehicle (pushInformation as sent). */
    public static List<String> registrations(String vin) {
        List<String> out = new ArrayList<>();
        // Each entry is the stored object's toString. An unknown vin throws a
        // NullPointerException.
        StandInServer.current.vehicles.get(vin).push.values().forEach(o -> out.add(o.toString()));
        return out;
    }
}
