package de.torvatec.android.communicate.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import de.torvatec.android.remote.communication.config.BuildEnvironment;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.android.remote.model.dto.VehicleList;

import java.util.Locale;

/**
 * Which market the app, the device or a vehicle belongs to.
 */
public class CountryUtils {

	/** The app runs against the European server (neither the US nor the Chinese one). */
	public static boolean isEurope(Context context) {
		BuildEnvironment environment = EnvironmentConfig.getEnvironment(context);
		// A plain environment, neither US nor China, also counts as Europe.
		return !environment.isUs() && !environment.isChina();
	}

	/** Bike sharing is offered in Germany only: the device's network (else locale) country is DE. */
	public static boolean showBikes(Context context) {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The network country can be missing or empty, for example with no SIM or network, which
		// is why the locale is the fallback.
		String country = telephony == null ? null : telephony.getNetworkCountryIso();
		if (country == null || country.length() == 0) {
			country = Locale.getDefault().getCountry();
		}
		// The network ISO code is lower case, so the compare ignores case.
		return "DE".equalsIgnoreCase(country);
	}

	public static boolean isKorea(VehicleList.Vehicle vehicle) {
		// A null vehicle or a null country code gives false.
		return vehicle != null && "KR".equalsIgnoreCase(vehicle.getCountryCode());
	}
}
