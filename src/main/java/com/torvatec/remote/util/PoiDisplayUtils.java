/*
 * Turns point-of-interest and contact data into display text and colors. Availability maps both to
 * a localized label and to a color, and applyPoiAvailability sets both on one TextView. The other
 * helpers build "label : value" strings and a too-far message with a distance in the user's unit.
 */
package com.torvatec.remote.util;

import android.content.Context;
import android.widget.TextView;

import com.torvatec.remote.map.data.ContactAddressItem;

import de.torvatec.android.communicate.common.AddressUtils;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.android.remote.model.dto.Poi;

import java.text.DecimalFormat;

import us.bmw.remote.R;

public class PoiDisplayUtils
{
  public static String getConcatenatedAddress(ContactAddressItem item)
  {
    String address;
    // A null item yields an empty string rather than null, so callers can show the result
    // directly.
    if (item == null)
    {
      address = "";
    }
    else
    {
      String street = item.getStreet();
      // City goes first and street second into the helper that joins them without a comma.
      address = AddressUtils.getConcatenatedAddressWithoutComma(item.getCity(), street);
    }
    return address;
  }

  public static void applyPoiAvailability(TextView textView, Poi poi)
  {
    // With a null poi the view keeps whatever text and color it already had.
    if (poi != null)
    {
      Poi.Availability availability = poi.getAvailability();
      Context context = textView.getContext();
      String str = getAvailabilityText(context, availability);
      textView.setText(str);
      int color = getAvailabilityColor(context, availability);
      textView.setTextColor(color);
    }
  }

  public static String getAvailabilityText(Context context, Poi.Availability availability)
  {
    if (availability != null)
    {
      switch (availability)
      {
      case AVAILABLE:
      // CRITICAL shares the available label, so only the color, yellow versus green, tells the two
      // apart.
      case CRITICAL:
        return context.getString(R.string.SID_CE_COMMON_CHARGINGSTATION_STATE_AVAILABLE);
      case OCCUPIED:
        return context.getString(R.string.SID_CE_COMMON_NOT_AVAILABLE);
      case UNKNOWN:
        return context.getString(R.string.SID_CE_COMMON_UNKNOWN);
      default:
        break;
      }
    }
    return context.getString(R.string.SID_CE_COMMON_UNKNOWN);
  }

  public static int getAvailabilityColor(Context context, Poi.Availability availability)
  {
    if (availability != null)
    {
      switch (availability)
      {
      case AVAILABLE:
        return context.getResources().getColor(R.color.OLD_Green);
      case CRITICAL:
        return context.getResources().getColor(R.color.Yellow);
      case OCCUPIED:
        return context.getResources().getColor(R.color.OLD_Red);
      case UNKNOWN:
        return context.getResources().getColor(R.color.Blue01);
      default:
        break;
      }
    }
    // A null availability gets the unknown label but a translucent white color instead of the blue
    // used for UNKNOWN.
    return context.getResources().getColor(R.color.White_transparent_35);
  }

  public static String formatLabelWithResource(Context context, String label, int resourceId)
  {
    Object[] arguments = new Object[2];
    arguments[0] = label;
    arguments[1] = context.getString(resourceId);
    // For example, the label "Status" and a resource reading "Open" give "Status : Open", with
    // spaces around the colon.
    return String.format("%1$s : %2$s", arguments);
  }

  public static String formatLabel(String label, String value)
  {
    return String.format("%1$s : %2$s", new Object[] { label, value });
  }

  // The base distance is 1 or 1.5 depending on the environment, converted to the configured unit
  public static String getTooFarDistanceText(Context context)
  {
    // The "#.#" pattern keeps at most one decimal and drops a trailing zero, so 1.0 prints as "1"
    // and 0.932 prints as "0.9".
    DecimalFormat format = new DecimalFormat("#.#");
    double distance = UnitUtils.convertDistance(context, EnvironmentConfig.getEnvironment(context).isShortDistanceMarket() ? 1.0 : 1.5);
    Integer unit = UnitUtils.pickForUnit(context, Integer.valueOf(R.string.SID_CE_COMMON_UNIT_DISTANCE_KILOMETER), Integer.valueOf(R.string.SID_CE_COMMON_UNIT_DISTANCE_MILE));
    // The number and the unit label are joined with a space into one argument for the localized
    // message.
    return context.getString(R.string.SID_CE_COMMON_MOBILITY_LS1_OVERVIEW_LOC_CAR_TOO_FAR_WITH_DISTANCE, format.format(distance) + " " + context.getString(unit.intValue()));
  }
}
