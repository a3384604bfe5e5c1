// Stand-in backend's account side: OAuth token grants, account creation and activation, password
// reset, salutation and profile (stacks B and A' of the app).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import server.StandInServer.Req;
import server.StandInServer.Res;

final class AccountApi {

    private static final String LOC = "gcdm/public/cdp/([^/]*)/";
    private static final String[] PROFILE_KEYS = {"salutation", "firstName", "lastName", "language", "country"};

    private final State state;

    AccountApi(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route("POST", "(gcdm|webapi)/oauth/token", false, this::token);
        s.route("POST", LOC + "customers", false, this::createAccount);
        s.route("GET", "gcdm/public/activation/([^/]+)", false, this::activate);
        s.route("POST", LOC + "workflows/mailAdministrations/customers/resend", false, this::resendActivation);
        s.route("POST", LOC + "customers/userAccount/password/reset", false, this::requestReset);
        s.route("GET", LOC + "userAccounts", false, this::userAccounts);
        s.route("POST", LOC + "workflows/passwordResets/tokens/([^/]+)/confirmation", false,
                r -> resetPassword(state.resetTokens.get(r.group(2)), r.group(2), r.text()));
        s.route("POST", LOC + "workflows/passwordResets/customers/confirmation", false, this::resetByMtan);
        s.route("GET", LOC + "policies/([^/]+)/versionCurrent", false, this::policy);
        s.route("GET", "api/setting/codetable/v1/([^/]+)", false, r -> Res.ok(state.codetable));
        s.route("GET", "gcdm/protected/cdp/([^/]*)/customers/userAccount", true, this::userAccount);
        s.route("GET", "gcdm/protected/cdp/([^/]*)/customers/salutation", true, r -> Res.ok(r.account.salutation));
        s.route("PUT", "gcdm/protected/cdp/([^/]*)/customers/salutation", true, this::updateSalutation);
        s.route("GET", "api/me/profile/v1/validation", true, this::validateProfile);
        s.route("POST", "api/me/profile/v1", true, this::updateProfile);
    }

    /** POST {gcdm|webapi}/oauth/token: password and refresh-token grants, client checked by Basic auth. */
    private Res token(Req r) {
        String basic = r.headers.getFirst("Authorization");
        if (basic != null && basic.regionMatches(true, 0, "Basic ", 0, 6)) {
            String[] client = new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8)
                    .split(":", 2);
            if (client.length != 2 || !client[1].equals(state.clients.get(client[0]))) {
                return Res.json(401, StandInServer.error("invalid_client", "Unknown client or wrong client secret"));
            }
        }
        Map<String, String> form = r.form();
        r.query.forEach(form::putIfAbsent);
        String grant = form.getOrDefault("grant_type", "");
        if (grant.equals("password")) {
            State.Account a = state.account(form.get("username"));
            if (a == null || !a.password.equals(form.get("password"))) {
                return Res.json(400, StandInServer.error("invalid_grant", "Bad user credentials"));
            }
            return Res.ok(state.grant(a, null));
        }
        if (grant.equals("refresh_token")) {
            String refresh = form.get("refresh_token");
            State.Account a = refresh == null ? null : state.refreshTokens.get(refresh);
            if (a == null) {
                return Res.json(400, StandInServer.error("invalid_grant", "Invalid refresh token"));
            }
            return Res.ok(state.grant(a, refresh));
        }
        return Res.json(400, StandInServer.error("unsupported_grant_type", grant));
    }

    /** POST gcdm/public/cdp/{lang}_{market}/customers: a new, unconfirmed account. */
    private Res createAccount(Req r) {
        JsonObject customer = r.json();
        JsonObject user = customer.has("userAccount") ? customer.getAsJsonObject("userAccount") : new JsonObject();
        String mail = State.str(user, "mail");
        String password = State.str(user, "password");
        if (mail == null || !mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return createError(400, "INVALID_FORMAT", "mail");
        }
        if (state.account(mail) != null) {
            return createError(409, "NOT_UNIQUE", "mail");
        }
        if (!complex(password)) {
            return createError(400, "PASSWORD_COMPLEXITY", "password");
        }
        String[] locale = r.group(1).split("_", 2);
        State.Account a = new State.Account();
        a.mail = mail;
        a.password = password;
        a.language = locale[0];
        a.market = locale.length > 1 ? locale[1] : "";
        a.status = "UNCONFIRMED";
        if (customer.has("salutation")) {
            a.salutation = customer.getAsJsonObject("salutation");
        }
        a.profile.addProperty("loginEmail", mail);
        for (String key : new String[] {"firstName", "lastName"}) {
            if (a.salutation.has(key)) {
                a.profile.add(key, a.salutation.get(key));
            }
        }
        if (a.salutation.has("honorific")) {
            a.profile.add("salutation", a.salutation.get("honorific"));
        }
        a.profile.addProperty("language", a.language);
        a.profile.addProperty("country", a.market);
        state.accounts.put(mail.toLowerCase(java.util.Locale.ROOT), a);
        sendActivation(a);
        user.addProperty("status", a.status);
        return Res.json(201, customer);
    }

    private void sendActivation(State.Account a) {
        String token = state.secret(16);
        state.activationTokens.put(token, a);
        System.out.println("[stand-in] activation mail to " + a.mail + ": gcdm/public/activation/" + token);
    }

    /** GET gcdm/public/activation/{token}: the link of the activation mail. */
    private Res activate(Req r) {
        State.Account a = state.activationTokens.remove(r.group(1));
        if (a == null) {
            return new Res(404, "text/plain", "Unknown or used activation link\n".getBytes(StandardCharsets.UTF_8));
        }
        a.status = "ACTIVATED";
        return new Res(200, "text/plain", ("Account " + a.mail + " activated\n").getBytes(StandardCharsets.UTF_8));
    }

    private Res resendActivation(Req r) {
        State.Account a = state.account(r.form().get("loginId"));
        if (a == null) {
            return gcdmError(404, "NOT_FOUND", "Unknown login id");
        }
        if (!"ACTIVATED".equals(a.status)) {
            sendActivation(a);
        }
        return Res.empty(204);
    }

    /** POST .../customers/userAccount/password/reset?loginId=: mails a reset link and an mTAN. */
    private Res requestReset(Req r) {
        State.Account a = state.account(r.query.get("loginId"));
        if (a == null) {
            return gcdmError(404, "NOT_FOUND", "Unknown login id");
        }
        String token = state.secret(16);
        String mtan = state.digits(6);
        state.resetTokens.put(token, a);
        state.resetTokens.put(mtan, a);
        System.out.println("[stand-in] password reset for " + a.mail + ": token " + token + ", mTAN " + mtan);
        return Res.empty(204);
    }

    private Res userAccounts(Req r) {
        State.Account a = state.account(r.query.get("loginId"));
        if (a == null) {
            return gcdmError(404, "NOT_FOUND", "Unknown login id");
        }
        JsonObject o = new JsonObject();
        o.addProperty("loginId", a.mail);
        o.addProperty("phone", a.phone);
        o.addProperty("status", a.status);
        return Res.ok(o);
    }

    private Res resetByMtan(Req r) {
        String mtan = r.headers.getFirst("X-c2b-mTAN");
        State.Account a = mtan == null ? null : state.resetTokens.get(mtan);
        if (a != null && a != state.account(r.query.get("loginId"))) {
            a = null;
        }
        return resetPassword(a, mtan, r.text());
    }

    private Res resetPassword(State.Account a, String token, String password) {
        if (a == null) {
            return gcdmError(404, "TOKEN_INVALID", "Unknown or used reset token");
        }
        if (password.equals(a.password)) {
            return gcdmError(400, "PASSWORD_HISTORY", "The password was used before");
        }
        if (!complex(password)) {
            return gcdmError(400, "PASSWORD_COMPLEXITY", "The password is too simple");
        }
        a.password = password;
        state.resetTokens.values().removeIf(x -> x == a);
        return Res.empty(204);
    }

    private Res policy(Req r) {
        String[] locale = r.group(1).split("_", 2);
        JsonObject element = new JsonObject();
        element.addProperty("language", locale[0]);
        element.addProperty("title", r.group(2));
        JsonObject o = new JsonObject();
        o.addProperty("policyReferenceId", r.group(2) + "_" + (locale.length > 1 ? locale[1] : "") + "_1");
        JsonArray elements = new JsonArray();
        elements.add(element);
        o.add("languageElements", elements);
        return Res.ok(o);
    }

    private Res userAccount(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("mail", r.account.mail);
        o.addProperty("status", r.account.status);
        return Res.ok(o);
    }

    private Res updateSalutation(Req r) {
        JsonObject name = r.json();
        for (String key : new String[] {"firstName", "lastName", "honorific"}) {
            if (name.has(key)) {
                r.account.salutation.add(key, name.get(key));
                r.account.profile.add(key.equals("honorific") ? "salutation" : key, name.get(key));
            }
        }
        return Res.ok(r.account.salutation);
    }

    /** GET api/me/profile/v1/validation: the stored profile and its missing attributes (none when complete). */
    private Res validateProfile(Req r) {
        return Res.ok(profileAnswer(r.account));
    }

    private Res updateProfile(Req r) {
        JsonObject update = r.json();
        if (update.has("customer")) {
            update.getAsJsonObject("customer").entrySet().forEach(e -> r.account.profile.add(e.getKey(), e.getValue()));
        }
        if (r.account.profile.has("salutation")) {
            r.account.salutation.add("honorific", r.account.profile.get("salutation"));
        }
        for (String key : new String[] {"firstName", "lastName"}) {
            if (r.account.profile.has(key)) {
                r.account.salutation.add(key, r.account.profile.get(key));
            }
        }
        return Res.ok(profileAnswer(r.account));
    }

    private JsonObject profileAnswer(State.Account a) {
        JsonArray missing = new JsonArray();
        JsonObject customer = a.profile.deepCopy();
        for (String key : PROFILE_KEYS) {
            String value = a.profile.has(key) && !a.profile.get(key).isJsonNull() ? a.profile.get(key).getAsString() : "";
            customer.addProperty(key, value);
            if (value.isEmpty()) {
                JsonObject attr = new JsonObject();
                attr.addProperty("attributeName", key);
                boolean coded = key.equals("salutation");
                attr.addProperty("type", coded ? "ENUM" : "STRING");
                attr.addProperty("minLength", 1);
                attr.addProperty("maxLength", coded ? 2 : 40);
                attr.addProperty("codeTableName", coded ? "SALUTATION" : null);
                attr.add("enumValues", coded ? codeKeys("SALUTATION") : new JsonArray());
                missing.add(attr);
            }
        }
        JsonObject attributes = new JsonObject();
        attributes.add("mandatoryAttributes", missing);
        attributes.add("mandatoryAttributeChoices", new JsonArray());
        JsonObject o = new JsonObject();
        o.add("customer", customer);
        o.add("missingAttributesCustomer", attributes);
        return o;
    }

    /** The keys of the named code table (the same in every language). */
    private JsonArray codeKeys(String table) {
        JsonArray keys = new JsonArray();
        for (com.google.gson.JsonElement t : state.codetable.getAsJsonArray("languageTables").get(0).getAsJsonObject()
                .getAsJsonArray("codeTables")) {
            if (table.equals(State.str(t.getAsJsonObject(), "name"))) {
                t.getAsJsonObject().getAsJsonArray("items").forEach(i -> keys.add(i.getAsJsonObject().get("key")));
            }
        }
        return keys;
    }

    private static boolean complex(String password) {
        return password != null && password.length() >= 8 && password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*");
    }

    private Res createError(int status, String code, String field) {
        JsonObject reason = new JsonObject();
        reason.addProperty("constraint", code);
        reason.addProperty("code", code);
        reason.addProperty("field", field);
        JsonObject o = gcdmBody(code, "Customer not created: " + code);
        JsonArray reasons = new JsonArray();
        reasons.add(reason);
        o.add("reasons", reasons);
        return Res.json(status, o);
    }

    private Res gcdmError(int status, String code, String message) {
        return Res.json(status, gcdmBody(code, message));
    }

    private JsonObject gcdmBody(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorcode", code);
        o.addProperty("logkey", state.secret(4));
        o.addProperty("message", message);
        return o;
    }
}
