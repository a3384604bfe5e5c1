package de.torvatec.android.remote.communication.config;

import android.content.Context;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.rest.CDComm;

import us.bmw.remote.R;

/**
 * The server environment: the base URL of the server (string resource server_base_url, ending in
 * a slash) and the environment's name (string resource server_environment: INT_ECE, PROD_ECE,
 * INT_US, PROD_US, INT_CN, PROD_CN or any other name for a plain environment). All other URL
 * getters give paths relative to the base URL.
 */
public class BuildEnvironment extends EnvironmentConfig {

    private String name;
    private String baseUrl;
    private String clientId;
    private String clientSecret;

    /**
     * This must run before any other getter. Until then name is null, and isProduction, isUs and
     * isChina throw NullPointerException.
     */
    public void initialize(Context context) {
        name = context.getString(R.string.server_environment);
        baseUrl = context.getString(R.string.server_base_url);
        clientId = context.getString(R.string.server_client_id);
        clientSecret = context.getString(R.string.server_client_secret);
        // Only the name and base URL are logged, not the client id or secret.
        L.info("BuildEnvironment", "Environment %s at %s", name, baseUrl);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** The REST client of the communicate layer, on the base URL. */
    public CDComm getRestClient() {
        // A new client is built on every call.
        return new CDComm(baseUrl);
    }

    public String getServerUrl() {
        return baseUrl;
    }

    /**
     * These paths are empty, so a URL built on one of them is the base URL alone.
     */
    public String getUrl() {
        return "";
    }

    public String getServiceBaseUrl() {
        return "";
    }

    public String getVehicleUrl() {
        return "";
    }

    public String getPoiUrl() {
        return "";
    }

    public String getImageBaseUrl() {
        return "";
    }

    public String getWebApiPath() {
        return "";
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public boolean isProduction() {
        // This and the checks below look at the name only: PROD_US is production and US. A name
        // with none of PROD_, _US or _CN is non-production, outside US and China.
        return name.startsWith("PROD_");
    }

    public boolean isUs() {
        return name.endsWith("_US");
    }

    public boolean isChina() {
        return name.endsWith("_CN");
    }

    /**
     * Every China-specific switch below follows isChina.
     */
    public boolean isChinaHub() {
        return isChina();
    }

    public boolean isChinaEnvironment() {
        return isChina();
    }

    public boolean isPhoneBasedLogin() {
        return isChina();
    }

    public boolean isEmailRegistrationEnabled() {
        return !isChina();
    }

    public boolean isPlayServicesNotRequired() {
        return isChina();
    }

    public boolean isShortDistanceMarket() {
        return isChina();
    }

    public boolean usesImperialUnits() {
        return isUs();
    }

    /** The US and China servers confirm the vehicle relationships themselves. */
    public boolean skipsRelationshipCheck() {
        return isUs() || isChina();
    }

    /**
     * These three give the same value in every environment.
     */
    public boolean trustsVehicleList() {
        return false;
    }

    public boolean isOfflineMode() {
        return false;
    }

    public boolean isBmwiEnabled() {
        return true;
    }

    @Override
    public String toString() {
        return name;
    }
}
