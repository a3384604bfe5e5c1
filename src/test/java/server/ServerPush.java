package server;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support: what the stand-in server holds for a vehicle's push messages and remote services.
 */
public final class ServerPush {

    private ServerPush() {
    }

    /** The push registrations the server holds for the vehicle (pushInformation as sent). */
    public static List<String> registrations(String vin) {
        List<String> out = new ArrayList<>();
        StandInServer.current.vehicles.get(vin).push.values().forEach(o -> out.add(o.toString()));
        return out;
    }

    /** The status of the vehicle's newest remote-service execution, as the last poll answered it (null: none). */
    public static String lastServiceStatus(String vin) {
        List<State.Execution> executions = StandInServer.current.vehicles.get(vin).executions;
        return executions.isEmpty() ? null : State.Execution.STEPS[executions.get(executions.size() - 1).step];
    }
}
