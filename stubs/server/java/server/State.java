// Stand-in backend's in-memory state: loaded from the data file, then changed only by requests.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

final class State {

    static final class Account {
        String mail;
        /** A second login id (phone-based markets), or null. */
        String phone;
        String password;
        String market;
        String language;
        String status;
        String gcid = UUID.randomUUID().toString();
        JsonObject salutation = new JsonObject();
        JsonObject profile = new JsonObject();
    }

    static final class Token {
        final Account account;
        final long expires;

        Token(Account account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    /** The relationship of a vehicle to the account that mapped it. */
    static final class Mapping {
        Account account;
        boolean confirmed;
        String registrationNumber = "";
        long codeIssued;
        int wrongCodes;
    }

    /** One remote-service execution; every status poll moves it one step on. */
    static final class Execution {
        static final String[] STEPS = {"INITIATED", "PENDING", "DELIVERED", "EXECUTED"};
        final String eventId = UUID.randomUUID().toString();
        final String type;
        final String data;
        final long created = System.currentTimeMillis();
        long updated = created;
        int step;

        Execution(String type, String data) {
            this.type = type;
            this.data = data;
        }

        boolean done() {
            return step == STEPS.length - 1;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("serviceType", type);
            o.addProperty("status", STEPS[step]);
            o.addProperty("eventId", eventId);
            o.addProperty("creationTime", time(created));
            o.addProperty("lastUpdate", time(updated));
            return o;
        }
    }

    static final class Vehicle {
        String vin;
        JsonObject vehicle;
        JsonObject status;
        JsonObject location;
        JsonObject chargingProfile;
        String securityCode;
        String basicType;
        String series;
        String market;
        Mapping mapping;
        final List<Execution> executions = new ArrayList<>();
        final List<JsonObject> destinations = new ArrayList<>();
        /** Push registrations, key account mail + "|" + uuid. */
        final Map<String, JsonObject> push = new LinkedHashMap<>();
        final Map<String, JsonObject> climateTimers = new LinkedHashMap<>();
        final List<JsonObject> trips = new ArrayList<>();
        /** Trips before this time (ms) are left out of the all-trips figures. */
        long statisticsReset;

        boolean ownedBy(Account a) {
            return mapping != null && mapping.confirmed && mapping.account == a;
        }
    }

    final Map<String, String> clients = new HashMap<>();
    final long tokenLifetimeSeconds;
    final long codeLifetimeSeconds;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Vehicle> vehicles = new LinkedHashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Account> refreshTokens = new HashMap<>();
    final Map<String, Account> activationTokens = new HashMap<>();
    final Map<String, Account> resetTokens = new HashMap<>();
    final List<JsonObject> pois = new ArrayList<>();
    final List<JsonObject> stations = new ArrayList<>();
    final JsonArray updates;
    final JsonObject help;
    final JsonObject codetable;
    final JsonObject community;
    private final SecureRandom random = new SecureRandom();

    private State(JsonObject d) {
        for (JsonElement c : d.getAsJsonArray("clients")) {
            clients.put(str(c, "id"), str(c, "secret"));
        }
        tokenLifetimeSeconds = d.has("tokenLifetimeSeconds") ? d.get("tokenLifetimeSeconds").getAsLong() : 3600;
        codeLifetimeSeconds = d.has("securityCodeLifetimeSeconds") ? d.get("securityCodeLifetimeSeconds").getAsLong() : 86400;
        for (JsonElement e : d.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.mail = str(o, "mail");
            a.password = str(o, "password");
            a.market = str(o, "market");
            a.language = str(o, "language");
            a.status = str(o, "status");
            if (o.has("salutation")) {
                a.salutation = o.getAsJsonObject("salutation");
            }
            if (o.has("profile")) {
                a.profile = o.getAsJsonObject("profile");
            }
            accounts.put(a.mail.toLowerCase(Locale.ROOT), a);
            a.phone = str(o, "phone");
            if (a.phone != null) {
                accounts.put(a.phone, a);
            }
        }
        String now = time(System.currentTimeMillis());
        for (JsonElement e : d.getAsJsonArray("vehicles")) {
            JsonObject o = e.getAsJsonObject();
            Vehicle v = new Vehicle();
            v.vehicle = o.getAsJsonObject("vehicle");
            v.vin = str(v.vehicle, "vin");
            v.status = o.has("status") ? o.getAsJsonObject("status") : new JsonObject();
            v.status.addProperty("vin", v.vin);
            if (!v.status.has("updateTime")) {
                v.status.addProperty("updateTime", now);
            }
            v.location = o.getAsJsonObject("location");
            v.chargingProfile = o.has("chargingProfile") ? o.getAsJsonObject("chargingProfile") : null;
            v.securityCode = str(o, "securityCode");
            v.basicType = str(o, "basicType");
            v.series = str(o, "series");
            v.market = str(o, "market");
            if (o.has("account")) {
                v.mapping = new Mapping();
                v.mapping.account = account(str(o, "account"));
                v.mapping.confirmed = true;
                v.mapping.registrationNumber = str(v.vehicle, "licensePlate");
            }
            if (o.has("trips")) {
                o.getAsJsonArray("trips").forEach(t -> v.trips.add(t.getAsJsonObject()));
            }
            vehicles.put(v.vin, v);
        }
        d.getAsJsonArray("pois").forEach(p -> pois.add(p.getAsJsonObject()));
        d.getAsJsonArray("chargingStations").forEach(p -> stations.add(p.getAsJsonObject()));
        updates = d.getAsJsonArray("updates");
        help = d.getAsJsonObject("help");
        codetable = d.getAsJsonObject("codetable");
        community = d.has("community") ? d.getAsJsonObject("community") : new JsonObject();
    }

    static State load(Path file) throws IOException {
        return new State(JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8))
                .getAsJsonObject());
    }

    Account account(String mail) {
        return mail == null ? null : accounts.get(mail.trim().toLowerCase(Locale.ROOT));
    }

    /** The account of a valid "Bearer <token>" header, else null (missing, unknown or expired). */
    Account bearer(String header) {
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        Token t = accessTokens.get(header.substring(7).trim());
        if (t == null || t.expires < System.currentTimeMillis()) {
            return null;
        }
        return t.account;
    }

    /** Issues a new access token (and keeps or makes the refresh token) in the OAuth answer shape. */
    JsonObject grant(Account a, String refreshToken) {
        String access = secret(24);
        accessTokens.put(access, new Token(a, System.currentTimeMillis() + tokenLifetimeSeconds * 1000));
        if (refreshToken == null) {
            refreshToken = secret(24);
            refreshTokens.put(refreshToken, a);
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", tokenLifetimeSeconds);
        o.addProperty("refresh_token", refreshToken);
        o.addProperty("scope", "authenticate_user vehicle_data remote_services");
        o.addProperty("gcid", a.gcid);
        return o;
    }

    String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String time(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static long parseTime(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(s).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
