// Stand-in backend's search and file side: POI search, charging-station search, live data and
// filter options, the update configuration per client and market, the password-reset help file.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import server.StandInServer.Req;
import server.StandInServer.Res;

final class SearchApi {

    private final State state;

    SearchApi(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route("GET", "(?:.*/)?pois/search", true, this::searchPois);
        s.route("GET", "(?:.*/)?pois/bikes", true, this::searchBikes);
        s.route("GET", "(?:.*/)?chargingstations/search", true, this::searchStations);
        s.route("GET", "(?:.*/)?chargingstations/dynamic", true, this::dynamic);
        s.route("GET", "(?:.*/)?chargingstations/filter", true, this::filterOptions);
        s.route("GET", "(?:.*/)?chargingstations/(\\d+)", true, this::station);
        s.route("GET", "clients/([^/]+)/configuration/([^/]+)", false, this::updateConfiguration);
        s.route("GET", "help/PasswordResetHelp.json", false, r -> Res.ok(state.help));
    }

    /** GET pois/search?lat=&lon=&radius=(m)&query=&maxresults=: by distance and text. */
    private Res searchPois(Req r) {
        List<JsonObject> found = near(state.pois, r, 1);
        String query = r.query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        found.removeIf(p -> !matches(p, query));
        JsonArray list = new JsonArray();
        found.stream().limit((long) r.num("maxresults", 20)).forEach(p -> {
            JsonObject o = p.deepCopy();
            o.add("web", p.get("website"));
            if (p.has("phoneNumbers") && p.getAsJsonArray("phoneNumbers").size() > 0) {
                o.add("phone", p.getAsJsonArray("phoneNumbers").get(0).getAsJsonObject().get("number"));
            }
            o.addProperty("formattedAddress", address(p));
            list.add(o);
        });
        return Res.ok(VehicleApi.wrap("pois", list));
    }

    /** GET pois/bikes?lat=&lon=&radius=(km)&maxresults=&category=: POIs of that category, nearest first. */
    private Res searchBikes(Req r) {
        List<JsonObject> found = near(state.pois, r, 1000);
        found.removeIf(p -> !r.query.getOrDefault("category", "").equalsIgnoreCase(State.str(p, "category")));
        JsonArray list = new JsonArray();
        found.stream().limit((long) r.num("maxresults", 100)).forEach(list::add);
        return Res.ok(VehicleApi.wrap("pois", list));
    }

    private static boolean matches(JsonObject p, String query) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[] {"name", "street", "postalCode", "city", "category", "operator"}) {
            text.append(' ').append(p.has(key) ? p.get(key).getAsString() : "");
        }
        String haystack = text.toString().toLowerCase(Locale.ROOT);
        return query.isEmpty() || Arrays.stream(query.split("\\s+")).allMatch(haystack::contains);
    }

    private static String address(JsonObject p) {
        String street = (State.str(p, "street") + " " + (p.has("streetNumber") ? State.str(p, "streetNumber") : "")).trim();
        return street + ", " + State.str(p, "postalCode") + " " + State.str(p, "city");
    }

    /**
     * The entries within radius (times unit metres) of lat/lon, nearest first, each with its
     * "distance" in metres; all entries when no position is given.
     */
    private static List<JsonObject> near(List<JsonObject> all, Req r, double unit) {
        double lat = r.num("lat", Double.NaN);
        double lon = r.num("lon", Double.NaN);
        double radius = r.num("radius", 0) * unit;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : all) {
            JsonObject o = p.deepCopy();
            if (!Double.isNaN(lat) && !Double.isNaN(lon)) {
                double d = State.distance(lat, lon, p.get("lat").getAsDouble(), p.get("lon").getAsDouble());
                if (radius > 0 && d > radius) {
                    continue;
                }
                o.addProperty("distance", Math.round(d));
            }
            out.add(o);
        }
        out.sort(Comparator.comparingDouble(o -> o.has("distance") ? o.get("distance").getAsDouble() : 0));
        return out;
    }

    /** Charging stations with their connector counts and availability worked out. */
    private static JsonObject live(JsonObject s) {
        int total = 0;
        int free = 0;
        for (JsonElement c : s.getAsJsonArray("connectors")) {
            total += c.getAsJsonObject().get("totalCount").getAsInt();
            free += c.getAsJsonObject().get("availableCount").getAsInt();
        }
        s.addProperty("totalConnectors", total);
        s.addProperty("availableConnectors", free);
        s.addProperty("availability", free == 0 ? "OCCUPIED" : free * 4 <= total ? "CRITICAL" : "AVAILABLE");
        s.addProperty("overAllAvailability", s.get("availability").getAsString());
        return s;
    }

    /** GET chargingstations/search?lat=&lon=&radius=(km)&limit=&<filters>: the static station data. */
    private Res searchStations(Req r) {
        if (!r.query.containsKey("radius")) {
            r.query.put("radius", "300");
        }
        List<JsonObject> found = near(state.stations, r, 1000);
        found.removeIf(s -> !accepted(s, r.query));
        JsonArray list = new JsonArray();
        found.stream().limit((long) r.num("limit", 100)).forEach(s -> list.add(live(s)));
        return Res.ok(VehicleApi.wrap("chargingstations", list));
    }

    private static boolean accepted(JsonObject s, Map<String, String> q) {
        for (String flag : new String[] {"freeCharge", "open24h", "preferredPartner"}) {
            if ("true".equals(q.get(flag)) && !(s.has(flag) && s.get(flag).getAsBoolean())) {
                return false;
            }
        }
        return oneOf(q.get("location"), values(s, "location", null))
                && oneOf(q.get("access"), values(s, "access", null))
                && oneOf(q.get("operator"), values(s, "operator", null))
                && oneOf(q.get("plugType"), values(s, "connectors", "type"))
                && oneOf(q.get("authenticationMethod"), values(s, "authenticationMethods", "id"))
                && oneOf(q.get("paymentMethod"), values(s, "paymentMethods", null))
                && (q.getOrDefault("supportedChargingModes", "").matches("[\\d,]*")
                        || oneOf(q.get("supportedChargingModes"), values(s, "supportedChargingModes", null)));
    }

    /** True when no filter is asked for, or the station has one of the comma-separated values. */
    private static boolean oneOf(String wanted, Set<String> has) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        return Arrays.stream(wanted.split(",")).map(String::trim).anyMatch(has::contains);
    }

    private static Set<String> values(JsonObject s, String key, String inner) {
        Set<String> out = new LinkedHashSet<>();
        JsonElement e = s.get(key);
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(inner == null ? x.getAsString() : x.getAsJsonObject().get(inner).getAsString());
            }
        } else {
            out.add(e.getAsString());
        }
        return out;
    }

    /**
     * GET chargingstations/dynamic?ids=1,2: the stations asked for with their live data (stack C's
     * update stores the whole station, so the static fields come along); unknown ids are left out.
     */
    private Res dynamic(Req r) {
        Set<String> ids = new LinkedHashSet<>(Arrays.asList(r.query.getOrDefault("ids", "").split(",")));
        JsonArray list = new JsonArray();
        for (JsonObject s : state.stations) {
            if (ids.contains(s.get("id").getAsString())) {
                list.add(live(s.deepCopy()));
            }
        }
        return Res.ok(VehicleApi.wrap("chargingstations", list));
    }

    private Res station(Req r) {
        for (JsonObject s : state.stations) {
            if (s.get("id").getAsString().equals(r.group(1))) {
                return Res.ok(VehicleApi.wrap("chargingstation", live(s.deepCopy())));
            }
        }
        return Res.empty(404);
    }

    /**
     * GET chargingstations/filter?lat=&lon=&radius=(km): the filter values of the stations around, as
     * lists (stack A) and as chargingstationFilter items (stack C).
     */
    private Res filterOptions(Req r) {
        List<JsonObject> found = near(state.stations, r, 1000);
        Set<String> operators = new LinkedHashSet<>();
        Set<String> payments = new LinkedHashSet<>();
        Map<String, String> plugs = new LinkedHashMap<>();
        Map<String, String> auths = new LinkedHashMap<>();
        for (JsonObject s : found) {
            operators.addAll(values(s, "operator", null));
            payments.addAll(values(s, "paymentMethods", null));
            for (JsonElement c : s.getAsJsonArray("connectors")) {
                plugs.put(State.str(c, "type"), State.str(c, "label"));
            }
            for (JsonElement a : s.getAsJsonArray("authenticationMethods")) {
                auths.put(State.str(a, "id"), State.str(a, "label"));
            }
        }
        JsonObject o = new JsonObject();
        o.add("operators", array(operators));
        o.add("plugType", array(plugs.keySet()));
        o.add("authenticationMethods", array(auths.keySet()));
        o.add("paymentMethods", array(payments));
        JsonObject filter = new JsonObject();
        filter.add("operators", items(operators.stream().collect(LinkedHashMap::new, (m, x) -> m.put(x, x), Map::putAll)));
        filter.add("plugTypes", items(plugs));
        filter.add("authenticationMethods", items(auths));
        filter.add("paymentMethods", items(payments.stream().collect(LinkedHashMap::new, (m, x) -> m.put(x, x), Map::putAll)));
        o.add("chargingstationFilter", filter);
        return Res.ok(o);
    }

    private static JsonArray array(Set<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    private static JsonArray items(Map<String, String> idToLabel) {
        JsonArray a = new JsonArray();
        idToLabel.forEach((id, label) -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("label", label);
            a.add(o);
        });
        return a;
    }

    /** GET /clients/{clientId}/configuration/{marketId}: 404 when nothing is configured. */
    private Res updateConfiguration(Req r) {
        for (JsonElement e : state.updates) {
            if (State.str(e, "client").equals(r.group(1)) && State.str(e, "market").equalsIgnoreCase(r.group(2))) {
                return Res.ok(VehicleApi.wrap("marketConfiguration", e.getAsJsonObject().get("marketConfiguration")));
            }
        }
        return Res.empty(404);
    }
}
