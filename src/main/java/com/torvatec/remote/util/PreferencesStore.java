/*
 * Keeps app settings and small cached objects in Android SharedPreferences through static getters
 * and setters keyed by fixed strings. Most values live in one private general file.
 * Charging-station visibility and the vehicle finder position go to a per-vehicle file chosen by
 * getVehiclePreferences. Every write calls commit(), so it is saved synchronously before the
 * setter returns. The dropped pin and the temporary charging profile are stored as Gson JSON, and
 * the last map camera is stored as floats guarded by a validity flag.
 */
package com.torvatec.remote.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velmeto.api.maps.model.LatLng;
import com.torvatec.remote.map.manager.CameraState;
import com.google.gson.Gson;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;
import de.torvatec.android.remote.model.dto.VehicleStatus.Position;

public class PreferencesStore
{
  public static void setVehicleMappingRunning(Context context, boolean running)
  {
    getPreferences(context).edit().putBoolean("VEHICLE_MAPPING_RUNNING", running).commit();
  }

  public static boolean isVehicleMappingRunning(Context context)
  {
    return getPreferences(context).getBoolean("VEHICLE_MAPPING_RUNNING", false);
  }

  // Only the hash code of the value is stored
  public static void setHash(Context context, String value)
  {
    // Callers compare a later value.hashCode() against getHash. A null value throws
    // NullPointerException here.
    int hash = value.hashCode();
    getPreferences(context).edit().putInt("HASH", hash).commit();
  }

  public static int getHash(Context context)
  {
    return getPreferences(context).getInt("HASH", -1);
  }

  public static void setPinRetriesLeft(Context context, int retriesLeft)
  {
    getPreferences(context).edit().putInt("PIN_RETRIES_LEFT", retriesLeft).commit();
  }

  public static int getPinRetriesLeft(Context context)
  {
    // -1 means no retry count has been stored yet.
    return getPreferences(context).getInt("PIN_RETRIES_LEFT", -1);
  }

  public static int getUnitsConfig(Context context)
  {
    if (getPreferences(context) != null)
      return getPreferences(context).getInt("UNITS_CONFIG", 0);
    return 0;
  }

  public static void setUnitsConfig(Context context, int unitsConfig)
  {
    getPreferences(context).edit().putInt("UNITS_CONFIG", unitsConfig).commit();
  }

  public static boolean hasUnitsConfig(Context context)
  {
    // Lets callers tell a stored 0 apart from the 0 that getUnitsConfig returns when no value
    // exists.
    return getPreferences(context).contains("UNITS_CONFIG");
  }

  public static boolean isPinActive(Context context)
  {
    // The PIN counts as active until it is explicitly switched off.
    return getPreferences(context).getBoolean("PIN_ACTIVE", true);
  }

  public static void setPinActive(Context context, boolean active)
  {
    getPreferences(context).edit().putBoolean("PIN_ACTIVE", active).commit();
  }

  public static Poi getDroppedPin(Context context)
  {
    Poi poi = null;
    String str = getPreferences(context).getString("DROPPED_PIN", "");
    // An absent or empty entry yields null instead of a parse attempt.
    if ((str != null) && (!str.isEmpty()))
    {
      Gson gson = new Gson();
      poi = gson.fromJson(str, Poi.class);
    }
    return poi;
  }

  public static void setDroppedPin(Context context, Poi poi)
  {
    // A null poi is written as the JSON text "null", which getDroppedPin reads back as null.
    String str = new Gson().toJson(poi);
    getPreferences(context).edit().putString("DROPPED_PIN", str).commit();
  }

  public static boolean isChargingStationsVisible(Context context, String vehicleId)
  {
    Vehicle vehicle = VehicleServiceProxy.getInstance().getVehicle(vehicleId);
    // Unknown vehicles are treated as conventional, so the stations are hidden by default
    boolean conventional = vehicle != null ? VehicleStatusHelper.isConventionalVehicle(vehicle) : true;
    // A choice stored explicitly in the vehicle's own file wins over this type-based default.
    return getVehiclePreferences(context, vehicleId).getBoolean("CHARGING_STATIONS_VISIBLE", !conventional);
  }

  public static void setChargingStationsVisible(Context context, String vehicleId, boolean visible)
  {
    getVehiclePreferences(context, vehicleId).edit().putBoolean("CHARGING_STATIONS_VISIBLE", visible).commit();
  }

  public static String getPoiSearchTerm(Context context)
  {
    return getPreferences(context).getString("poi_search_term", "");
  }

  public static void setPoiSearchTerm(Context context, String searchTerm)
  {
    getPreferences(context).edit().putString("poi_search_term", searchTerm).commit();
  }

  public static CameraState getLastMapPosition(Context context)
  {
    CameraState cameraState;
    // Without the validity flag no camera is returned, even if old coordinates are still stored.
    if (!getPreferences(context).getBoolean("last_valid", false))
    {
      cameraState = null;
    }
    else
    {
      // Coordinates are kept as floats, so only about seven significant digits survive. For
      // example, a latitude of 48.1371079 comes back near 48.13711.
      double latitude = getPreferences(context).getFloat("last_lat", 0.0F);
      double longitude = getPreferences(context).getFloat("last_lng", 0.0F);
      // 12.75 is used only when the flag is set but no zoom was saved.
      float zoom = getPreferences(context).getFloat("last_zoom", 12.75F);
      Position position = new Position(latitude, longitude);
      cameraState = new CameraState(position, zoom);
    }
    return cameraState;
  }

  public static void setLastMapPosition(Context context, CameraState cameraState)
  {
    // The flag and all three values go through one editor and one commit, so the flag and the
    // position are saved together.
    getPreferences(context).edit().putBoolean("last_valid", true).putFloat("last_lat", (float)cameraState.getPosition().getLatitude()).putFloat("last_lng", (float)cameraState.getPosition().getLongitude()).putFloat("last_zoom", cameraState.getZoom()).commit();
  }

  public static void clearLastMapPosition(Context context)
  {
    // Only the flag is reset. The old coordinates stay stored but getLastMapPosition ignores them.
    getPreferences(context).edit().putBoolean("last_valid", false).commit();
  }

  public static void setAppRunningInBackgroundTimeout(Context context, boolean running)
  {
    getPreferences(context).edit().putBoolean("app_running_bg_timeout", running).commit();
  }

  public static boolean isAppRunningInBackgroundTimeout(Context context)
  {
    return getPreferences(context).getBoolean("app_running_bg_timeout", false);
  }

  public static void setAppRunningInBackgroundData(Context context, boolean running)
  {
    getPreferences(context).edit().putBoolean("app_running_bg_data", running).commit();
  }

  public static boolean isAppRunningInBackgroundData(Context context)
  {
    return getPreferences(context).getBoolean("app_running_bg_data", false);
  }

  public static void clearAllPreferences(Context context)
  {
    // Only the general file is cleared. Per-vehicle files from getVehiclePreferences keep their
    // values.
    getPreferences(context).edit().clear().commit();
  }

  private static SharedPreferences getPreferences(Context context)
  {
    return context.getSharedPreferences("MYBMW_PREFERENCES", Context.MODE_PRIVATE);
  }

  // Falls back to the general preferences when no vehicle id is given
  private static SharedPreferences getVehiclePreferences(Context context, String vehicleId)
  {
    // A blank id such as "  " also falls back. Otherwise the file name is the prefix with the id
    // appended, so each vehicle id gets its own file.
    if ((vehicleId != null) && (vehicleId.trim().length() != 0))
      return context.getSharedPreferences("PHEV_PREFERENCES" + vehicleId, Context.MODE_PRIVATE);
    return getPreferences(context);
  }

  public static void setVehicleFinderCarPosition(Context context, LatLng latLng, String vehicleId)
  {
    // Both coordinates are cast to float, so they lose precision the same way the map position
    // does.
    getVehiclePreferences(context, vehicleId).edit().putFloat("vehicle_finder_car_position_lat", (float)latLng.latitude).putFloat("vehicle_finder_car_position_lng", (float)latLng.longitude).commit();
  }

  public static LatLng getVehicleFinderCarPosition(Context context, String vehicleId)
  {
    LatLng latLng = null;
    // Only the longitude key is checked, because the setter writes both keys in the same commit.
    if (getVehiclePreferences(context, vehicleId).contains("vehicle_finder_car_position_lng"))
    {
      double latitude = getVehiclePreferences(context, vehicleId).getFloat("vehicle_finder_car_position_lat", 0.0F);
      double longitude = getVehiclePreferences(context, vehicleId).getFloat("vehicle_finder_car_position_lng", 0.0F);
      latLng = new LatLng(latitude, longitude);
    }
    return latLng;
  }

  public static void setTemporaryChargingProfile(Context context, ChargingProfile chargingProfile)
  {
    if (chargingProfile == null)
    {
      // Putting a null string removes the key in SharedPreferences, so the getter then returns
      // null.
      getPreferences(context).edit().putString("TEMPORARY_CHARGING_PROFILE", null).commit();
    }
    else
    {
      String str = new Gson().toJson(chargingProfile);
      getPreferences(context).edit().putString("TEMPORARY_CHARGING_PROFILE", str).commit();
    }
  }

  public static ChargingProfile getTemporaryChargingProfile(Context context)
  {
    ChargingProfile chargingProfile = null;
    String str = getPreferences(context).getString("TEMPORARY_CHARGING_PROFILE", null);
    if (str != null)
      chargingProfile = new Gson().fromJson(str, ChargingProfile.class);
    return chargingProfile;
  }

  public static void registerPreferenceListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener)
  {
    // A null listener is ignored. Listeners hear changes to the general file only, not to
    // per-vehicle files.
    if (listener != null)
      getPreferences(context).registerOnSharedPreferenceChangeListener(listener);
  }

  public static void unregisterPreferenceListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener)
  {
    getPreferences(context).unregisterOnSharedPreferenceChangeListener(listener);
  }

  public static String getPoiSearchTermKey()
  {
    // This is the same key that getPoiSearchTerm and setPoiSearchTerm use, so a change listener
    // can recognise search-term updates by key.
    return "poi_search_term";
  }
}
