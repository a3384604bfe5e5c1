package server;

/**
 * Test support: lets time pass for a pending mapping on the stand-in server, as a security code
 * shown in the car long ago would.
 */
public final class ServerMapping {

    private ServerMapping() {
    }

    /** Starts a mapping of the vehicle for another account, as its owner adding it would. */
    public static void startFor(String mail, String vin) {
        State.Mapping m = new State.Mapping();
        // The account and the vehicle must both exist on the current server state; an unknown vin
        // throws a NullPointerException.
        m.account = StandInServer.current.account(mail);
        m.codeIssued = System.currentTimeMillis();
        StandInServer.current.vehicles.get(vin).mapping = m;
    }

    /** Dates the pending mapping's security code back past its lifetime. */
    public static void expireCode(String vin) {
        State state = StandInServer.current;
        // Moves codeIssued back by the lifetime plus one second; e.g. a 300 s lifetime moves it
        // back by 301000 ms. The vehicle needs a pending mapping.
        state.vehicles.get(vin).mapping.codeIssued -= state.codeLifetimeSeconds * 1000 + 1000;
    }
}
