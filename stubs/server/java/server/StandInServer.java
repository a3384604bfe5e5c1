// Stand-in for the app's backend: one local HTTPS server that answers the account, token, vehicle,
// remote-service, POI, charging-station, image, push, update-check and help-file calls of the app's
// four client stacks (see README, "Stand-in server"). State comes from a data file and lives in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A request as the handlers see it: normalised path, decoded query, body, the bearer's account. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final Headers headers;
        final byte[] body;
        Matcher match;
        State.Account account;

        Req(String method, String path, Map<String, String> query, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        String group(int i) {
            return match.group(i);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject json() {
            JsonElement e = JsonParser.parseString(text().isEmpty() ? "{}" : text());
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** A properly encoded form body (the token endpoint, Retrofit @Field calls). */
        Map<String, String> form() {
            return parsePairs(text(), true);
        }

        /**
         * The stack-A form body: built from a Bundle without URL encoding, so values may hold raw JSON;
         * split only where a known key starts.
         */
        Map<String, String> rawForm(String... keys) {
            String s = text();
            List<int[]> starts = new ArrayList<>();
            for (int k = 0; k < keys.length; k++) {
                String key = keys[k] + "=";
                for (int at = s.indexOf(key); at >= 0; at = s.indexOf(key, at + 1)) {
                    if (at == 0 || s.charAt(at - 1) == '&') {
                        starts.add(new int[] {at, k});
                    }
                }
            }
            starts.sort((a, b) -> a[0] - b[0]);
            Map<String, String> out = new LinkedHashMap<>();
            for (int i = 0; i < starts.size(); i++) {
                int from = starts.get(i)[0] + keys[starts.get(i)[1]].length() + 1;
                int to = i + 1 < starts.size() ? starts.get(i + 1)[0] - 1 : s.length();
                out.put(keys[starts.get(i)[1]], s.substring(from, Math.max(from, to)));
            }
            return out;
        }

        double num(String key, double fallback) {
            try {
                return Double.parseDouble(query.get(key));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    /** An answer: status, content type and bytes (none for 204 and the like). */
    static final class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res json(int status, Object body) {
            String s = body instanceof JsonElement ? GSON.toJson((JsonElement) body) : GSON.toJson(body);
            return new Res(status, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Res ok(Object body) {
            return json(200, body);
        }

        static Res empty(int status) {
            return new Res(status, null, new byte[0]);
        }
    }

    interface Handler {
        Res handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean protect;
        final Handler handler;

        Route(String method, String regex, boolean protect, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.protect = protect;
            this.handler = handler;
        }
    }

    private volatile State state;
    private volatile List<Route> routes;
    private List<Route> building;
    private HttpsServer https;

    StandInServer(State state) {
        load(state);
    }

    /** Answers from this state from now on (the routes are bound to the state they were made with). */
    private synchronized void load(State state) {
        building = new ArrayList<>();
        new AccountApi(state).register(this);
        new VehicleApi(state).register(this);
        new SearchApi(state).register(this);
        this.state = state;
        routes = building;
    }

    /** Adds a route; the regex is matched against the whole normalised path (no leading slash). */
    void route(String method, String regex, boolean protect, Handler handler) {
        building.add(new Route(method, regex, protect, handler));
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 = a free port) with the state of the data file and
     * returns its base URL, e.g. https://127.0.0.1:8443/. The keystore is the one stubs/server/certs.sh
     * writes (system property standin.keystore, default target/standin/server.p12).
     */
    public static String start(String dataFile, int port) throws Exception {
        System.setProperty("java.awt.headless", "true");
        StandInServer server = new StandInServer(current = State.load(Path.of(dataFile)));
        server.listen(port);
        running = server;
        return "https://127.0.0.1:" + server.https.getAddress().getPort() + "/";
    }

    private static StandInServer running;
    private static String started;
    /** The state of the server this class loader started (tests change a vehicle's status by it). */
    static State current;

    /**
     * Starts the server once for this JVM on the port and data file the build gives (system
     * properties standin.port, standin.data), the port the app's base-URL setting was linked with;
     * returns its base URL. Tests and the run command call this.
     */
    public static synchronized String startForApp() throws Exception {
        if (started == null) {
            int port = Integer.parseInt(System.getProperty("standin.port", "0"));
            try {
                started = start(System.getProperty("standin.data", "stubs/server/data.json"), port);
                return started;
            } catch (java.net.BindException e) {
                // another class loader of this JVM (a Robolectric sandbox) started it already
                started = "https://127.0.0.1:" + port + "/";
            }
        }
        return started;
    }

    /** As startForApp, with the state of a running server made afresh from the data file (a test's start). */
    public static synchronized String startAfresh() throws Exception {
        String url = startForApp();
        if (running != null) {
            running.load(current = State.load(Path.of(System.getProperty("standin.data", "stubs/server/data.json"))));
        }
        return url;
    }

    public static void main(String[] args) throws Exception {
        String data = args.length > 0 ? args[0] : "stubs/server/data.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        System.out.println("Stand-in server: " + start(data, port));
        Thread.currentThread().join();
    }

    private void listen(int port) throws Exception {
        Path keystore = Path.of(System.getProperty("standin.keystore", "target/standin/server.p12"));
        char[] password = System.getProperty("standin.keystorePassword", "standin").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        https.createContext("/", this::serve);
        https.start();
    }

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = normalise(ex.getRequestURI().getRawPath());
            Req req = new Req(ex.getRequestMethod(), path, parsePairs(ex.getRequestURI().getRawQuery(), false),
                    ex.getRequestHeaders(), body);
            res = dispatch(req);
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.json(500, error("server_error", String.valueOf(e)));
        }
        if (res.type != null) {
            ex.getResponseHeaders().set("Content-Type", res.type);
        }
        boolean none = res.body.length == 0;
        ex.sendResponseHeaders(res.status, none ? -1 : res.body.length);
        if (!none) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body);
            }
        }
        ex.close();
    }

    private Res dispatch(Req req) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(req.method)) {
                continue;
            }
            req.match = m;
            synchronized (state) {
                if (route.protect) {
                    req.account = state.bearer(req.headers.getFirst("Authorization"));
                    if (req.account == null) {
                        return Res.json(401, error("invalid_token", "Access token missing, unknown or expired"));
                    }
                }
                return route.handler.handle(req);
            }
        }
        return pathKnown ? Res.json(405, error("method_not_allowed", req.method + " " + req.path))
                : Res.json(404, error("not_found", req.path));
    }

    /**
     * Drops base URLs that a client put in front of an already absolute path ("/https://host:port/x"),
     * collapses "//" and the leading slash.
     */
    static String normalise(String raw) {
        String p = raw == null ? "" : raw;
        Pattern base = Pattern.compile("^/*https?:/+[^/]+");
        for (Matcher m = base.matcher(p); m.find(); m = base.matcher(p)) {
            p = p.substring(m.end());
        }
        p = p.replaceAll("/{2,}", "/");
        return p.startsWith("/") ? p.substring(1) : p;
    }

    /** k=v&k=v; percent-decoded, '+' is a space only in form bodies (query strings may carry raw '+'). */
    static Map<String, String> parsePairs(String s, boolean plusIsSpace) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return out;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(k, plusIsSpace), decode(v, plusIsSpace));
        }
        return out;
    }

    private static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static JsonObject error(String code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("error_description", description);
        return o;
    }
}
