// Stand-in backend's vehicle side: vehicle list, mapping by VIN and security code, remote-service
// activation, remote-service executions and their effects, status, charging profile, range map,
// destinations sent to the car, vehicle images and push registrations (stacks A, B and C).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import server.StandInServer.Req;
import server.StandInServer.Res;

final class VehicleApi {

    /** Any prefix a client's path getter may put before "vehicles/". */
    private static final String V = "(?:.*/)?vehicles/([^/]+)/";
    private static final String MAP = "api/me/mapping/v1/([^/]+)";
    private static final String[] REMOTE = {"doorLock", "doorUnlock", "hornBlow", "lightFlash", "vehicleFinder",
            "climateNow", "sendPoi"};
    private static final Map<String, String> CAPABILITY = Map.of("DOOR_LOCK", "doorLock", "DOOR_UNLOCK", "doorUnlock",
            "HORN_BLOW", "hornBlow", "LIGHT_FLASH", "lightFlash", "VEHICLE_FINDER", "vehicleFinder",
            "CLIMATE_NOW", "climateNow", "CLIMATE_CONTROL", "climateControl", "CHARGING_CONTROL", "chargingControl");

    private final State state;

    VehicleApi(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route("GET", "webapi/v1/user/vehicles/([^/]+)", true, this::vehicle);
        s.route("GET", "(?:.*/)?vehicles/?", true, this::vehicleList);
        s.route("POST", "/?api/vehicle/remoteservice/v1/([^/]+)", true, this::changeActivation);
        s.route("GET", "api/me/mapping/v1/status", true, this::relationships);
        s.route("GET", "api/vehicle/v1/([^/]+)", true, this::vehicleType);
        s.route("GET", MAP + "/preconditions", true, this::preconditions);
        s.route("POST", MAP, true, this::startMapping);
        s.route("POST", MAP + "/token", true, this::postCode);
        s.route("POST", MAP + "/resend", true, this::resendCode);
        s.route("DELETE", MAP, true, this::deleteMapping);
        s.route("POST", V + "executeService", true, this::execute);
        s.route("GET", V + "serviceExecutionStatus", true, this::executionStatus);
        s.route("GET", V + "serviceExecutionHistory", true, this::history);
        s.route("GET", V + "status", true, r -> owned(r, v -> Res.ok(wrap("vehicleStatus", v.status))));
        s.route("GET", V + "chargingprofile", true, this::chargingProfile);
        s.route("GET", V + "rangemap", true, this::rangeMap);
        s.route("POST", V + "sendpoi", true, this::sendPoi);
        s.route("GET", V + "destinations", true, this::destinations);
        s.route("GET", V + "image", true, this::image);
        s.route("GET", V + "statistics/lastTrip", true, this::lastTrip);
        s.route("GET", V + "statistics/allTrips", true, this::allTrips);
        s.route("POST", V + "statistics/reset", true, r -> owned(r, v -> {
            v.statisticsReset = System.currentTimeMillis();
            return Res.empty(204);
        }));
        s.route("POST", V + "updatePush", true, this::updatePush);
        s.route("GET", V + "updatePush", true, this::pushRegistrations);
    }

    interface VehicleHandler {
        Res handle(State.Vehicle v) throws Exception;
    }

    /** Runs the handler for a vehicle of the bearer's account, else answers 404. */
    private Res owned(Req r, VehicleHandler h) throws Exception {
        State.Vehicle v = state.vehicles.get(r.group(1));
        if (v == null || !v.ownedBy(r.account)) {
            JsonObject detail = new JsonObject();
            detail.addProperty("code", 404);
            detail.addProperty("description", "Unknown VIN " + r.group(1));
            return Res.json(404, wrap("error", detail));
        }
        return h.handle(v);
    }

    private JsonObject vehicleJson(State.Vehicle v) {
        JsonObject o = v.vehicle.deepCopy();
        o.addProperty("licensePlate", v.mapping.registrationNumber);
        o.add("vehicleStatus", v.status);
        return o;
    }

    private Res vehicleList(Req r) {
        JsonArray list = new JsonArray();
        state.vehicles.values().stream().filter(v -> v.ownedBy(r.account)).forEach(v -> list.add(vehicleJson(v)));
        return Res.ok(wrap("vehicles", list));
    }

    private Res vehicle(Req r) throws Exception {
        return owned(r, v -> Res.ok(wrap("vehicle", vehicleJson(v))));
    }

    /** POST /api/vehicle/remoteservice/v1/{VIN} {"operation":"ACTIVATE"|"DEACTIVATE"}. */
    private Res changeActivation(Req r) {
        State.Vehicle v = state.vehicles.get(r.group(1));
        String op = State.str(r.json(), "operation");
        JsonObject answer = new JsonObject();
        if (v == null || !v.ownedBy(r.account) || !("ACTIVATE".equals(op) || "DEACTIVATE".equals(op))) {
            answer.addProperty("status", "ERROR");
            return Res.ok(answer);
        }
        String from = op.equals("ACTIVATE") ? "NOT_ACTIVATED" : "ACTIVATED";
        String to = op.equals("ACTIVATE") ? "ACTIVATED" : "NOT_ACTIVATED";
        for (String key : REMOTE) {
            if (from.equals(State.str(v.vehicle, key))) {
                v.vehicle.addProperty(key, to);
            }
        }
        answer.addProperty("status", "OK");
        return Res.ok(answer);
    }

    private Res relationships(Req r) {
        JsonArray list = new JsonArray();
        for (State.Vehicle v : state.vehicles.values()) {
            if (v.mapping == null || v.mapping.account != r.account) {
                continue;
            }
            boolean active = false;
            for (String key : REMOTE) {
                active |= "ACTIVATED".equals(State.str(v.vehicle, key));
            }
            JsonObject o = new JsonObject();
            o.addProperty("vin", v.vin);
            o.addProperty("registrationNumber", v.mapping.registrationNumber);
            o.addProperty("relationshipStatus", v.mapping.confirmed ? "CONFIRMED" : "UNCONFIRMED");
            o.addProperty("remoteServiceStatus", active ? "ACTIVE" : "INACTIVE");
            o.addProperty("connectivityStatus", "ACTIVE");
            list.add(o);
        }
        return Res.ok(wrap("vehicleRelationship", list));
    }

    /** GET api/vehicle/v1/{VIN}: the full VIN or its last 7 characters. */
    private Res vehicleType(Req r) {
        String vin = r.group(1);
        for (State.Vehicle v : state.vehicles.values()) {
            if ((vin.length() == 17 && v.vin.equals(vin)) || (vin.length() == 7 && v.vin.endsWith(vin))) {
                JsonObject o = new JsonObject();
                o.addProperty("vin", v.vin);
                o.add("brand", v.vehicle.get("brand"));
                o.addProperty("basicType", v.basicType);
                o.add("modelName", v.vehicle.get("model"));
                o.add("driveTrain", v.vehicle.get("driveTrain"));
                o.addProperty("series", v.series);
                o.add("bodyType", v.vehicle.get("bodytype"));
                JsonArray list = new JsonArray();
                list.add(o);
                return Res.ok(list);
            }
        }
        return Res.json(404, mapping("FAILURE"));
    }

    /** GET .../preconditions (the full VIN or its last 7 characters): null when this account already has the vehicle. */
    private Res preconditions(Req r) {
        State.Vehicle v = state.vehicles.get(r.group(1));
        for (State.Vehicle each : state.vehicles.values()) {
            if (r.group(1).length() == 7 && each.vin.endsWith(r.group(1))) {
                v = each;
            }
        }
        if (v == null) {
            return Res.json(404, mapping("FAILURE"));
        }
        if (v.ownedBy(r.account)) {
            return Res.ok(null);
        }
        JsonObject o = new JsonObject();
        o.addProperty("marketChange", !v.market.equalsIgnoreCase(r.account.market));
        o.addProperty("policyId", "VEHICLE_MAPPING_" + v.market);
        return Res.ok(o);
    }

    /** POST api/me/mapping/v1/{VIN}: starts an unconfirmed relationship; the car shows the security code. */
    private Res startMapping(Req r) {
        State.Vehicle v = state.vehicles.get(r.group(1));
        if (v == null) {
            return Res.json(404, mapping("FAILURE"));
        }
        if (v.mapping != null && v.mapping.confirmed) {
            return Res.ok(mapping("EXISTS"));
        }
        if (v.mapping != null && v.mapping.account != r.account && !expired(v.mapping)) {
            return Res.ok(mapping("ANOTHER_RELATIONSHIP_ORDER_IN_PROGRESS"));
        }
        State.Mapping m = new State.Mapping();
        m.account = r.account;
        String plate = State.str(r.json(), "licensePlate");
        m.registrationNumber = plate == null ? "" : plate;
        m.codeIssued = System.currentTimeMillis();
        v.mapping = m;
        System.out.println("[stand-in] security code shown in vehicle " + v.vin + ": " + v.securityCode);
        return Res.ok(mapping("OK"));
    }

    private boolean expired(State.Mapping m) {
        return System.currentTimeMillis() - m.codeIssued > state.codeLifetimeSeconds * 1000;
    }

    private State.Mapping pending(Req r, State.Vehicle v) {
        return v != null && v.mapping != null && !v.mapping.confirmed && v.mapping.account == r.account ? v.mapping : null;
    }

    /** POST .../token {"token": security code}: confirms the relationship. */
    private Res postCode(Req r) {
        State.Vehicle v = state.vehicles.get(r.group(1));
        State.Mapping m = pending(r, v);
        if (m == null) {
            return Res.json(404, mapping("RELATIONSHIP_NOT_EXISTS_FOR_VIN_GCID"));
        }
        if (expired(m)) {
            return Res.json(400, mapping("SECURITY_TOKEN_EXPIRED"));
        }
        if (m.wrongCodes >= 3) {
            return Res.json(400, mapping("MAX_RETRY_COUNT_EXCEEDED"));
        }
        if (!v.securityCode.equals(State.str(r.json(), "token"))) {
            m.wrongCodes++;
            return Res.json(400, mapping("SECURITYTOKEN_NOT_MATCHING"));
        }
        m.confirmed = true;
        return Res.ok(mapping("OK"));
    }

    private Res resendCode(Req r) {
        State.Vehicle v = state.vehicles.get(r.group(1));
        State.Mapping m = pending(r, v);
        if (m == null) {
            return Res.json(404, mapping("RELATIONSHIP_NOT_EXISTS_FOR_VIN_GCID"));
        }
        m.codeIssued = System.currentTimeMillis();
        m.wrongCodes = 0;
        System.out.println("[stand-in] security code shown in vehicle " + v.vin + ": " + v.securityCode);
        return Res.ok(mapping("OK"));
    }

    private Res deleteMapping(Req r) {
        State.Vehicle v = state.vehicles.get(r.group(1));
        if (v == null || v.mapping == null || v.mapping.account != r.account) {
            return Res.json(404, mapping("RELATIONSHIP_NOT_EXISTS_FOR_VIN_GCID"));
        }
        v.mapping = null;
        v.push.keySet().removeIf(k -> k.startsWith(r.account.mail + "|"));
        return Res.ok(mapping("OK"));
    }

    private static JsonObject mapping(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("mappingStatus", status);
        return o;
    }

    /** POST vehicles/{vin}/executeService, form serviceType=..[&data=..]: starts an execution. */
    private Res execute(Req r) throws Exception {
        return owned(r, v -> {
            Map<String, String> form = r.rawForm("serviceType", "extendedStatusUpdates", "count", "data");
            String type = form.get("serviceType");
            if (type == null || !CAPABILITY.containsKey(type)) {
                return Res.empty(400);
            }
            String capability = State.str(v.vehicle, CAPABILITY.get(type));
            if (capability == null || capability.equals("NOT_SUPPORTED") || capability.equals("NOT_ACTIVATED")) {
                return Res.empty(403);
            }
            State.Execution e = new State.Execution(type, form.get("data"));
            v.executions.add(e);
            return Res.ok(wrap("serviceStatus", e.toJson()));
        });
    }

    /** GET vehicles/{vin}/serviceExecutionStatus?serviceType=T: each poll moves the newest execution on. */
    private Res executionStatus(Req r) throws Exception {
        return owned(r, v -> {
            String type = r.query.get("serviceType");
            for (int i = v.executions.size() - 1; i >= 0; i--) {
                State.Execution e = v.executions.get(i);
                if (e.type.equals(type)) {
                    if (!e.done()) {
                        e.step++;
                        e.updated = System.currentTimeMillis();
                        if (e.done()) {
                            apply(v, e);
                        }
                    }
                    return Res.ok(wrap("serviceStatus", e.toJson()));
                }
            }
            return Res.empty(404);
        });
    }

    /** What an executed service changes in the vehicle. */
    private void apply(State.Vehicle v, State.Execution e) {
        JsonObject s = v.status;
        switch (e.type) {
            case "DOOR_LOCK":
                s.addProperty("doorLockState", "SECURED");
                s.addProperty("updateReason", "VEHICLE_SECURED");
                break;
            case "DOOR_UNLOCK":
                s.addProperty("doorLockState", "UNLOCKED");
                s.addProperty("updateReason", "VEHICLE_UNSECURED");
                break;
            case "VEHICLE_FINDER":
                JsonObject position = v.location.deepCopy();
                position.addProperty("status", "OK");
                s.add("position", position);
                s.addProperty("updateReason", "ON_DEMAND");
                break;
            case "CHARGING_CONTROL":
                v.chargingProfile = unwrapProfile(e.data);
                break;
            case "CLIMATE_CONTROL":
                JsonObject timer = JsonParser.parseString(e.data).getAsJsonObject().getAsJsonObject("timer");
                v.climateTimers.put(State.str(timer, "position"), timer);
                break;
            default:
                s.addProperty("updateReason", "ON_DEMAND");
        }
        s.addProperty("updateTime", State.time(e.updated));
    }

    private static JsonObject unwrapProfile(String data) {
        JsonObject o = JsonParser.parseString(data).getAsJsonObject();
        for (String key : new String[] {"chargingProfile", "weeklyPlanner"}) {
            if (o.has(key) && o.get(key).isJsonObject()) {
                return o.getAsJsonObject(key);
            }
        }
        return o;
    }

    private Res history(Req r) throws Exception {
        return owned(r, v -> {
            JsonArray list = new JsonArray();
            for (int i = v.executions.size() - 1; i >= 0; i--) {
                list.add(v.executions.get(i).toJson());
            }
            return Res.ok(wrap("serviceExecutionHistory", list));
        });
    }

    /** The profile under the key of either client stack (A: chargingProfile, C: weeklyPlanner). */
    private Res chargingProfile(Req r) throws Exception {
        return owned(r, v -> {
            if (v.chargingProfile == null) {
                return Res.empty(404);
            }
            JsonObject o = wrap("chargingProfile", v.chargingProfile);
            o.add("weeklyPlanner", v.chargingProfile);
            return Res.ok(o);
        });
    }

    /** GET vehicles/{vin}/rangemap: polygons around the last position for the remaining range. */
    private Res rangeMap(Req r) throws Exception {
        return owned(r, v -> {
            JsonObject pos = v.status.getAsJsonObject("position");
            int km = v.status.has("remainingRangeElectric") ? v.status.get("remainingRangeElectric").getAsInt()
                    : v.status.has("remainingRangeFuel") ? v.status.get("remainingRangeFuel").getAsInt() : 0;
            if (pos == null || km <= 0) {
                return Res.empty(404);
            }
            double lat = pos.get("lat").getAsDouble();
            double lon = pos.get("lon").getAsDouble();
            JsonArray maps = new JsonArray();
            String[] types = {"COMFORT", "ECO_PRO"};
            double[] share = {0.7, 0.9};
            for (int t = 0; t < types.length; t++) {
                JsonArray line = new JsonArray();
                for (int i = 0; i <= 36; i++) {
                    double a = Math.toRadians(i * 10);
                    double d = km * share[t] * (0.85 + 0.15 * Math.cos(3 * a)) / 111.32;
                    line.add(point(lat + d * Math.cos(a), lon + d * Math.sin(a) / Math.cos(Math.toRadians(lat))));
                }
                JsonObject m = new JsonObject();
                m.addProperty("type", types[t]);
                m.add("polylines", line);
                maps.add(m);
            }
            JsonObject spider = new JsonObject();
            spider.add("center", point(lat, lon));
            spider.add("rangemaps", maps);
            return Res.ok(wrap("rangeSpider", spider));
        });
    }

    private static JsonObject point(double lat, double lon) {
        JsonObject p = new JsonObject();
        p.addProperty("lat", lat);
        p.addProperty("lon", lon);
        return p;
    }

    /** POST vehicles/{vin}/sendpoi data={poi}: kept as the vehicle's newest destination. */
    private Res sendPoi(Req r) throws Exception {
        return owned(r, v -> {
            String data = r.rawForm("data").get("data");
            if (data == null && r.text().trim().startsWith("{")) {
                data = r.text();
            }
            if (data == null) {
                return Res.empty(400);
            }
            JsonObject poi = JsonParser.parseString(data).getAsJsonObject();
            if (!poi.has("lat") && poi.size() == 1 && poi.entrySet().iterator().next().getValue().isJsonObject()) {
                poi = poi.entrySet().iterator().next().getValue().getAsJsonObject();
            }
            JsonObject destination = poi.deepCopy();
            destination.addProperty("type", "DESTINATION");
            destination.addProperty("createdAt", State.time(System.currentTimeMillis()));
            v.destinations.add(0, destination);
            v.status.add("lastDestination", poi);
            return Res.empty(204);
        });
    }

    private Res destinations(Req r) throws Exception {
        return owned(r, v -> {
            JsonArray list = new JsonArray();
            v.destinations.forEach(list::add);
            return Res.ok(wrap("destinations", list));
        });
    }

    /** GET vehicles/{vin}/image?width=&height=&view=|angle=: a drawn PNG in the vehicle's colour. */
    private Res image(Req r) throws Exception {
        return owned(r, v -> {
            int w = (int) Math.max(16, Math.min(2048, r.num("width", 400)));
            int h = (int) Math.max(16, Math.min(2048, r.num("height", 200)));
            String view = r.query.getOrDefault("view", "angle " + r.query.getOrDefault("angle", "0"));
            Color paint;
            try {
                paint = Color.decode(State.str(v.vehicle, "colorCode"));
            } catch (RuntimeException e) {
                paint = Color.GRAY;
            }
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            boolean rear = view.startsWith("REAR");
            boolean inside = view.equals("DASHBOARD") || view.equals("DRIVERDOOR");
            g.setColor(paint);
            if (inside) {
                g.fillRoundRect(w / 10, h / 2, w * 8 / 10, h * 4 / 10, w / 10, h / 10);
                g.setColor(Color.DARK_GRAY);
                g.setStroke(new BasicStroke(Math.max(2, h / 30f)));
                g.drawOval(w / 5, h / 5, h / 2, h / 2);
            } else {
                g.fillRoundRect(w / 12, h * 4 / 10, w * 10 / 12, h * 3 / 10, h / 8, h / 8);
                int cabin = rear ? w / 2 : w / 4;
                g.fillRoundRect(cabin, h / 5, w * 4 / 10, h * 3 / 10, h / 6, h / 6);
                g.setColor(new Color(200, 225, 245));
                g.fillRoundRect(cabin + w / 40, h / 4, w * 4 / 10 - w / 20, h / 5, h / 10, h / 10);
                g.setColor(Color.BLACK);
                int d = h * 3 / 10;
                g.fillOval(w / 5, h * 6 / 10, d, d);
                g.fillOval(w * 4 / 5 - d, h * 6 / 10, d, d);
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new Res(200, "image/png", out.toByteArray());
        });
    }

    /** GET vehicles/{vin}/statistics/lastTrip: the newest trip with its electric share. */
    private Res lastTrip(Req r) throws Exception {
        return owned(r, v -> {
            if (v.trips.isEmpty()) {
                return Res.empty(404);
            }
            JsonObject t = v.trips.get(v.trips.size() - 1).deepCopy();
            double total = t.get("totalDistance").getAsDouble();
            t.addProperty("electricDistanceRatio", total > 0 ? Math.round(100 * t.get("electricDistance").getAsDouble() / total) : 0);
            t.add("rangeUnit", v.status.get("rangeUnit"));
            return Res.ok(wrap("lastTrip", t));
        });
    }

    /** GET vehicles/{vin}/statistics/allTrips: the trips since the last reset, against the community. */
    private Res allTrips(Req r) throws Exception {
        return owned(r, v -> {
            double distance = 0;
            double electric = 0;
            double[] weighted = new double[3];
            String[] metrics = {"avgCombinedConsumption", "avgElectricConsumption", "avgRecuperation"};
            int count = 0;
            long first = Long.MAX_VALUE;
            for (JsonObject t : v.trips) {
                long when = State.parseTime(State.str(t, "date"));
                if (when < v.statisticsReset) {
                    continue;
                }
                first = Math.min(first, when);
                double d = t.get("totalDistance").getAsDouble();
                distance += d;
                electric += t.get("electricDistance").getAsDouble();
                for (int i = 0; i < metrics.length; i++) {
                    weighted[i] += d * t.get(metrics[i]).getAsDouble();
                }
                count++;
            }
            JsonObject all = new JsonObject();
            for (int i = 0; i < metrics.length; i++) {
                JsonObject c = communityFigure(metrics[i]);
                c.addProperty("userAverage", distance > 0 ? weighted[i] / distance : 0);
                all.add(metrics[i], c);
            }
            JsonObject share = communityFigure("electricDistance");
            share.addProperty("userAverage", count > 0 ? electric / count : 0);
            share.addProperty("userTotal", electric);
            all.add("electricDistance", share);
            all.add("totalElectricDistance", wrap("userTotal", new JsonPrimitive(electric)));
            all.addProperty("totalDistance", distance);
            all.addProperty("totalSavedFuel", electric * 0.06);
            all.addProperty("savedCO2", electric * 0.14);
            all.addProperty("savedCO2greenEnergy", electric * 0.16);
            all.add("rangeUnit", v.status.get("rangeUnit"));
            all.addProperty("date", State.time(System.currentTimeMillis()));
            long since = v.statisticsReset > 0 ? v.statisticsReset : count > 0 ? first : System.currentTimeMillis();
            all.addProperty("resetDate", State.time(since));
            return Res.ok(wrap("allTrips", all));
        });
    }

    private JsonObject communityFigure(String metric) {
        return state.community.has(metric) ? state.community.getAsJsonObject(metric).deepCopy() : new JsonObject();
    }

    /** POST vehicles/{vin}/updatePush: stores or (pushType OFF) removes the device's registration. */
    private Res updatePush(Req r) throws Exception {
        return owned(r, v -> {
            String text = r.text().trim();
            String data = text.startsWith("{") ? text : r.rawForm("data").get("data");
            JsonObject info = data == null ? null : pushInfo(JsonParser.parseString(data));
            if (info == null || State.str(info, "uuid") == null) {
                return Res.empty(400);
            }
            String uuid = State.str(info, "uuid");
            String key = r.account.mail + "|" + uuid;
            if ("OFF".equals(State.str(info, "pushType"))) {
                // an unregistration may name the device id without the "_<VIN>" the registration had
                v.push.keySet().removeIf(k -> k.equals(key) || k.startsWith(key + "_"));
            } else {
                JsonObject stored = info.deepCopy();
                stored.addProperty("vin", v.vin);
                v.push.put(key, stored);
            }
            return Res.ok(info);
        });
    }

    private static JsonObject pushInfo(JsonElement e) {
        if (!e.isJsonObject()) {
            return null;
        }
        JsonObject o = e.getAsJsonObject();
        if (o.has("pushType")) {
            return o;
        }
        for (Map.Entry<String, JsonElement> child : o.entrySet()) {
            JsonObject found = pushInfo(child.getValue());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Res pushRegistrations(Req r) throws Exception {
        return owned(r, v -> {
            List<JsonObject> mine = new ArrayList<>();
            v.push.forEach((k, o) -> {
                if (k.startsWith(r.account.mail + "|")) {
                    mine.add(o);
                }
            });
            JsonArray list = new JsonArray();
            mine.forEach(list::add);
            return Res.ok(wrap("registrations", list));
        });
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }
}
