/*
 * Turns the address fields of points of interest into display strings whose part order depends on
 * a country code. There are two kinds of output: a single comma-separated line
 * (getLocalizedAddress) and up to four separate lines (getLocalizedAddressLine1 to 4). Each public
 * overload takes a Poi DTO, a PoiRecord, a ChargingstationRecord or an AllPoiRecord. The line
 * overloads only read fields and pass them to private helpers that choose the order. Single-line
 * results are built with connectIfNotEmpty. The charging-station result and line helpers 2 to 4
 * also go through cleanSeparators. The class keeps no state apart from the SE constant, but
 * Japanese ordering reads the JVM default locale each time it is called.
 */
package de.torvatec.android.communicate.common;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.sqlite.AllPoiRecord;
import de.torvatec.android.communicate.sqlite.ChargingstationRecord;
import de.torvatec.android.communicate.sqlite.PoiRecord;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.Poi.PoiType;

import java.util.Locale;

/**
 * Stateless static utility: every member is static and the only field is a constant, so the
 * methods need no call order and can be used from any thread.
 */
@Deprecated
public class AddressFormatter {

    /**
     * Separator between address parts. cleanSeparators searches for the exact patterns "null, "
     * and ", , ", so it relies on this value being comma plus space.
     */
    private static final String SE = ", ";

    /**
     * Tidies a string built by concatenation. It removes the text "null" that Java writes for null
     * parts, collapses doubled separators and drops one trailing comma. Example: "null, 10115,
     * Berlin" becomes "10115, Berlin".
     */
    private static String cleanSeparators(String s) {
        // The order matters: removing "null, " first drops a null part together with its
        // separator. A plain "null" left at the end, as in "Rome, null", is removed by the third
        // replacement.
        String ret = s.replaceAll("null, ", "");
        ret = ret.replaceAll(", , ", ", ");
        ret = ret.replaceAll("null", "");
        ret = ret.trim();

        // Only one trailing comma is cut, after trimming. Example: "Rome, null" becomes "Rome, "
        // after the null removal, then "Rome," after trim, then "Rome".
        if (ret.length() > 0 && ret.substring(ret.length() - 1).equals(",")) {
            ret = ret.substring(0, ret.length() - 1);
        }

        return ret;
    }

    /**
     * Looks up the full record behind a combined POI entry and formats it with the matching
     * overload. It returns an empty string for bikes.
     */
    public static String getLocalizedAddress(AllPoiRecord rec) {
        String ret;
        // The type string is matched exactly against enum constant names, and equals is called on
        // it, so getType() must not return null.
        if (rec.getType().equals(PoiType.CHARGING_STATION.name())) {
            // Loads the charging-station record by the entry's original ID and uses the
            // charging-station formatter, which cleans its result.
            ret = getLocalizedAddress(ChargingstationRecord.get(rec.getOrigID()));
        } else if (rec.getType().equals(PoiType.BIKE.name())) {
            L.f("implement getLocalizedAddress() for Bike !");
            // Bike entries have no formatter, so callers get an empty string rather than an
            // address.
            ret = "";
        } else {
            // Every other type string, including unknown ones, is treated as a PoiRecord ID.
            ret = getLocalizedAddress(PoiRecord.get(rec.getOrigID()));
        }
        return ret;
    }

    /**
     * Single-line address for a charging station. It starts from a street-first default, replaces
     * it based on the country code, and always finishes with cleanSeparators.
     */
    public static String getLocalizedAddress(ChargingstationRecord rec) {
        // Default for a null, empty or unlisted country. Example: street "Hauptstr", number "5",
        // postal "10115", city "Berlin" gives "Hauptstr 5, 10115, Berlin".
        String ret = connectIfNotEmpty(SE,
                connectIfNotEmpty(" ", rec.getStreet(), rec.getStreetNumber()),
                rec.getPostalCode(), rec.getCity());

        // Null and empty are checked before any equals call, so a missing country keeps the
        // default without throwing.
        if (rec.getCountry() != null && !rec.getCountry().equals("")) {
            if (rec.getCountry().equals("AT")
                    || rec.getCountry().equals("BE")
                    || rec.getCountry().equals("CZ")
                    || rec.getCountry().equals("DK")
                    || rec.getCountry().equals("DE")
                    || rec.getCountry().equals("GR")
                    || rec.getCountry().equals("KW")
                    || rec.getCountry().equals("NL")
                    || rec.getCountry().equals("NO")
                    || rec.getCountry().equals("PL")
                    || rec.getCountry().equals("PT")) {

                // Same order as the default, written out so each listed country has an explicit
                // branch.
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", rec.getStreet(), rec.getStreetNumber()),
                        rec.getPostalCode(), rec.getCity());
            } else if (rec.getCountry().equals("FR") || rec.getCountry().equals("MC")) {
                // French order: additional info first, then house number before street. Example:
                // "Bat A, 12 Rue Victor, 75001, Paris".
                ret = connectIfNotEmpty(SE,
                        rec.getAdditionalInfo(),
                        connectIfNotEmpty(" ", rec.getStreetNumber(), rec.getStreet()),
                        rec.getPostalCode(), rec.getCity());
            } else if (rec.getCountry().equals("LU")) {
                // Like the French order but without additional info.
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", rec.getStreetNumber(), rec.getStreet()),
                        rec.getPostalCode(), rec.getCity());
            } else if (rec.getCountry().equals("IT")) {
                // City and county are joined with + rather than passed as separate parts. A null
                // county therefore yields "Roma, null", which cleanSeparators at the end reduces
                // to "Roma".
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", rec.getStreet(), rec.getStreetNumber()),
                        rec.getPostalCode(), rec.getCity() + SE + rec.getCounty());
            } else if (rec.getCountry().equals("UK") || rec.getCountry().equals("GB")) {
                // Additional info and number-first street are followed by city and postal code
                // joined with +, for example "Flat 2, 10 High St, London, SW1A 1AA".
                ret = connectIfNotEmpty(SE,
                        rec.getAdditionalInfo(),
                        connectIfNotEmpty(" ", rec.getStreetNumber(), rec.getStreet()),
                        rec.getCity() + SE + rec.getPostalCode());
            } else if (rec.getCountry().equals("IE")) {
                // Number-first street, then city, then postal code; no additional info.
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", rec.getStreetNumber(), rec.getStreet()),
                        rec.getCity(), rec.getPostalCode());
            } else if (rec.getCountry().equals("RU")) {
                // Reverse order: postal code and city first, street and number last.
                ret = connectIfNotEmpty(SE,
                        rec.getPostalCode(), rec.getCity(),
                        connectIfNotEmpty(" ", rec.getStreet(), rec.getStreetNumber()));
            } else if (rec.getCountry().equals("USA")
                    || rec.getCountry().equals("US")
                    || rec.getCountry().equals("AU")
                    || rec.getCountry().equals("CA")
                    || rec.getCountry().equals("CN")
                    || rec.getCountry().equals("HK")
                    || rec.getCountry().equals("MO")
                    || rec.getCountry().equals("SG")
                    || rec.getCountry().equals("ZA")
                    || rec.getCountry().equals("MC")
                    || rec.getCountry().equals("IN")
                    || rec.getCountry().equals("TW")
                    || rec.getCountry().equals("NZ")
                    || rec.getCountry().equals("PR")) {
                // Number-first street, then city, then postal code, for example "1600 Main St,
                // Springfield, 62701".
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", rec.getStreetNumber(), rec.getStreet()),
                        rec.getCity(), rec.getPostalCode());
            } else if (rec.getCountry().equals("JP")) {
                // The street name is not used here, only the street number. With a Japanese
                // default locale the order runs postal-city-number; otherwise it is reversed.
                ret = isJapanese() ? connectIfNotEmpty(SE,
                        rec.getPostalCode(), rec.getCity(), rec.getStreetNumber())
                        : connectIfNotEmpty(SE,
                        rec.getStreetNumber(), rec.getCity(), rec.getPostalCode());
            } else if (rec.getCountry().equals("AE")) {
                // Only the city and the country code itself, for example "Dubai, AE".
                ret = connectIfNotEmpty(SE, rec.getCity(), rec.getCountry());
                // Korea
            } else if (rec.getCountry().equals("KR")) {
                // Each part is a separate element, going from county down to number, then postal
                // code and the country code. Blank parts are skipped.
                ret = connectIfNotEmpty(SE,
                        rec.getCounty(),
                        rec.getCity(),
                        rec.getStreet(),
                        rec.getStreetNumber(),
                        rec.getPostalCode(),
                        rec.getCountry());
            }
        }
        // Removes any "null" text and trailing comma that the + joins in the IT and UK branches
        // can leave.
        return cleanSeparators(ret);
    }

    /**
     * Returns the localized string representation of an address by the given poi
     * <p/>
     * The address parts are ordered depending on the country and joined by
     * ", " (comma space).
     */
    public static String getLocalizedAddress(PoiRecord poi) {
        // Same default as the charging-station overload. This overload has no additional-info
        // field, and its result is returned without cleanSeparators.
        String ret = connectIfNotEmpty(SE,
                connectIfNotEmpty(" ", poi.getStreet(), poi.getStreetNumber()),
                poi.getPostalCode(), poi.getCity());

        if (poi.getCountry() != null && !poi.getCountry().equals("")) {
            if (poi.getCountry().equals("AT")
                    || poi.getCountry().equals("BE")
                    || poi.getCountry().equals("CZ")
                    || poi.getCountry().equals("DK")
                    || poi.getCountry().equals("DE")
                    || poi.getCountry().equals("GR")
                    || poi.getCountry().equals("KW")
                    || poi.getCountry().equals("NL")
                    || poi.getCountry().equals("NO")
                    || poi.getCountry().equals("PL")
                    || poi.getCountry().equals("PT")) {
                // Same order as the default, for the listed countries.
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", poi.getStreet(), poi.getStreetNumber()),
                        poi.getPostalCode(), poi.getCity());
            } else if (poi.getCountry().equals("FR") || poi.getCountry().equals("MC")) {
                // French order without additional info, which this record type does not provide
                // here.
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", poi.getStreetNumber(), poi.getStreet()),
                        poi.getPostalCode(), poi.getCity());
            } else if (poi.getCountry().equals("LU")) {
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", poi.getStreetNumber(), poi.getStreet()),
                        poi.getPostalCode(), poi.getCity());
            } else if (poi.getCountry().equals("IT")) {
                // Unlike the charging-station overload, the region is a separate element, so a
                // missing region is dropped by connectIfNotEmpty rather than by cleaning.
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", poi.getStreet(), poi.getStreetNumber()),
                        poi.getPostalCode(), poi.getCity(), poi.getRegion());
            } else if (poi.getCountry().equals("UK") || poi.getCountry().equals("GB")) {
                // Number-first street, city, postal code, as separate elements; no additional
                // info.
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", poi.getStreetNumber(), poi.getStreet()),
                        poi.getCity(), poi.getPostalCode());
            } else if (poi.getCountry().equals("IE")) {
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", poi.getStreetNumber(), poi.getStreet()),
                        poi.getCity(), poi.getPostalCode());
            } else if (poi.getCountry().equals("RU")) {
                // Postal code and city first, street and number last.
                ret = connectIfNotEmpty(SE,
                        poi.getPostalCode(), poi.getCity(),
                        connectIfNotEmpty(" ", poi.getStreet(), poi.getStreetNumber()));
            } else if (poi.getCountry().equals("USA")
                    || poi.getCountry().equals("US")
                    || poi.getCountry().equals("AU")
                    || poi.getCountry().equals("CA")
                    || poi.getCountry().equals("CN")
                    || poi.getCountry().equals("HK")
                    || poi.getCountry().equals("MO")
                    || poi.getCountry().equals("SG")
                    || poi.getCountry().equals("ZA")
                    || poi.getCountry().equals("MC")
                    || poi.getCountry().equals("IN")
                    || poi.getCountry().equals("TW")
                    || poi.getCountry().equals("NZ")
                    || poi.getCountry().equals("PR")) {
                // Number-first street, then city, then postal code.
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", poi.getStreetNumber(), poi.getStreet()),
                        poi.getCity(), poi.getPostalCode());
            } else if (poi.getCountry().equals("JP")) {
                // Uses only the street number; the order depends on whether the default locale is
                // Japanese.
                ret = isJapanese() ? connectIfNotEmpty(SE,
                        poi.getPostalCode(), poi.getCity(), poi.getStreetNumber())
                        : connectIfNotEmpty(SE,
                        poi.getStreetNumber(), poi.getCity(), poi.getPostalCode());
            } else if (poi.getCountry().equals("AE")) {
                // City followed by the country code itself.
                ret = connectIfNotEmpty(SE, poi.getCity(), poi.getCountry());
                // Korea
            } else if (poi.getCountry().equals("KR")) {
                // Region down to number, then postal code and country code, each as its own
                // element.
                ret = connectIfNotEmpty(SE,
                        poi.getRegion(),
                        poi.getCity(),
                        poi.getStreet(),
                        poi.getStreetNumber(),
                        poi.getPostalCode(),
                        poi.getCountry());
            }
        }

        // Returned as joined: null and blank parts were already skipped, so no further cleaning
        // runs.
        return ret;
    }

    /**
     * Joins the non-blank elements with the separator. A null or empty varargs array gives "".
     * Example: (", ", "Main St", null, "10115", "  ") gives "Main St, 10115". Nested calls let a
     * blank inner join, such as street plus number, vanish from the outer join.
     */
    private static String connectIfNotEmpty(String seperator, String... elements) {
        if (elements == null || elements.length == 0) {
            return "";
        } else {
            StringBuilder ret = new StringBuilder();
            for (String elem : elements) {
                // Blankness is tested on the trimmed value, but the element is appended untrimmed,
                // so its inner and outer spaces are kept.
                if (elem == null || elem.trim().isEmpty()) {
                    continue;
                }

                // A separator is written only before the second and later kept elements, so the
                // result never starts or ends with one.
                if (ret.length() > 0) {
                    ret.append(seperator);
                }
                ret.append(elem);
            }

            return ret.toString();
        }
    }

    /**
     * Returns the localized string representation of an address by the given poi
     * <p/>
     * The returned address will contain (street - number) - zip - city joined by
     * ", " (comma space); in UK there will be (postbox) - (housenumber - street) - city - zip.
     */
    public static String getLocalizedAddress(Poi poi) {
        // Street and number are joined with connectIfNotEmpty as well, so a null or blank part is
        // dropped together with its space: a missing number gives "Main St".
        String ret = connectIfNotEmpty(SE,
                connectIfNotEmpty(" ", poi.getStreet(), poi.getStreetNumber()),
                poi.getPostalCode(),
                poi.getCity());

        // Null and empty countries are excluded before equals is called, so they keep the default.
        if (poi.getCountry() != null && !poi.getCountry().equals("")) {
            if (poi.getCountry().equals("AT")
                    || poi.getCountry().equals("BE")
                    || poi.getCountry().equals("CZ")
                    || poi.getCountry().equals("DK")
                    || poi.getCountry().equals("DE")
                    || poi.getCountry().equals("GR")
                    || poi.getCountry().equals("KW")
                    || poi.getCountry().equals("NL")
                    || poi.getCountry().equals("NO")
                    || poi.getCountry().equals("PL")
                    || poi.getCountry().equals("PT")) {
                // Unlike the record overloads, the result is not passed through cleanSeparators;
                // missing parts are dropped by connectIfNotEmpty instead.
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", poi.getStreet(), poi.getStreetNumber()),
                        poi.getPostalCode(),
                        poi.getCity());
            } else if (poi.getCountry().equals("FR") || poi.getCountry().equals("MC")) {
                // The French order puts additional info first, which this DTO provides, unlike the
                // PoiRecord overload.
                ret = connectIfNotEmpty(SE,
                        poi.getAdditionalInfo(),
                        connectIfNotEmpty(" ", poi.getStreetNumber(), poi.getStreet()),
                        poi.getPostalCode(),
                        poi.getCity());
            } else if (poi.getCountry().equals("LU")) {
                // Number-first street, postal code, city; no additional info.
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", poi.getStreetNumber(), poi.getStreet()),
                        poi.getPostalCode(),
                        poi.getCity());
            } else if (poi.getCountry().equals("IT")) {
                // The region is a separate trailing element.
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", poi.getStreet(), poi.getStreetNumber()),
                        poi.getPostalCode(),
                        poi.getCity(),
                        poi.getRegion());
            } else if (poi.getCountry().equals("UK") || poi.getCountry().equals("GB")) {
                // Additional info leads, as the method's doc describes; it is skipped when blank.
                ret = connectIfNotEmpty(SE,
                        poi.getAdditionalInfo(),
                        connectIfNotEmpty(" ", poi.getStreetNumber(), poi.getStreet()),
                        poi.getCity(),
                        poi.getPostalCode());
            } else if (poi.getCountry().equals("IE")) {
                // Number-first street, then city, then postal code.
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", poi.getStreetNumber(), poi.getStreet()),
                        poi.getCity(),
                        poi.getPostalCode());
            } else if (poi.getCountry().equals("RU")) {
                // Postal code and city first, street and number last.
                ret = connectIfNotEmpty(SE,
                        poi.getPostalCode(),
                        poi.getCity(),
                        connectIfNotEmpty(" ", poi.getStreet(), poi.getStreetNumber()));
            } else if (poi.getCountry().equals("USA")
                    || poi.getCountry().equals("US")
                    || poi.getCountry().equals("AU")
                    || poi.getCountry().equals("CA")
                    || poi.getCountry().equals("CN")
                    || poi.getCountry().equals("HK")
                    || poi.getCountry().equals("MO")
                    || poi.getCountry().equals("SG")
                    || poi.getCountry().equals("ZA")
                    || poi.getCountry().equals("MC")
                    || poi.getCountry().equals("IN")
                    || poi.getCountry().equals("TW")
                    || poi.getCountry().equals("NZ")
                    || poi.getCountry().equals("PR")) {
                // Number-first street, then city, then postal code.
                ret = connectIfNotEmpty(SE,
                        connectIfNotEmpty(" ", poi.getStreetNumber(), poi.getStreet()),
                        poi.getCity(),
                        poi.getPostalCode());
            } else if (poi.getCountry().equals("JP")) {
                // Only the street number is used; the order depends on whether the default locale
                // is Japanese.
                ret = isJapanese() ? connectIfNotEmpty(SE,
                        poi.getPostalCode(),
                        poi.getCity(),
                        poi.getStreetNumber())
                        : connectIfNotEmpty(SE,
                        poi.getStreetNumber(),
                        poi.getCity(),
                        poi.getPostalCode());

            } else if (poi.getCountry().equals("AE")) {
                // City followed by the country code itself.
                ret = connectIfNotEmpty(SE, poi.getCity(), poi.getCountry());
            } else if (poi.getCountry().equals("KR")) {
                // Region down to number, then postal code and country code.
                ret = connectIfNotEmpty(SE,
                        poi.getRegion(),
                        poi.getCity(),
                        poi.getStreet(),
                        poi.getStreetNumber(),
                        poi.getPostalCode(),
                        poi.getCountry());
            }
        }

        // Empty parts were already skipped by connectIfNotEmpty.
        return ret;
    }

    /**
     * Builds the first display line by plain string concatenation, so null parts appear as text.
     * The result is returned without cleanSeparators and usually ends with a space. Example for
     * DE: "Hauptstr 5 ".
     */
    private static String getLocalizedAddressLine1(
            String streetName, String countryId, String streetNumber, String postal, String city, String additionalInfo) {
        // Default for a null, empty or unlisted country, and also for AE and KR, whose branches
        // below are empty.
        String result = streetName + " " + streetNumber + " ";

        if (countryId != null && !countryId.equals("")) {
            if (countryId.equals("AT")
                    || countryId.equals("BE")
                    || countryId.equals("CZ")
                    || countryId.equals("DK")
                    || countryId.equals("DE")
                    || countryId.equals("GR")
                    || countryId.equals("KW")
                    || countryId.equals("NL")
                    || countryId.equals("NO")
                    || countryId.equals("PL")
                    || countryId.equals("PT")) {
                // Same as the default for these countries.
                result = streetName + " " + streetNumber + " ";
            } else if (countryId.equals("FR") || countryId.equals("MC")) {
                result = additionalInfo + " ";
            } else if (countryId.equals("LU")) {
                // Unlike the other branches, no trailing space is added here.
                result = streetNumber + " " + streetName;
            } else if (countryId.equals("IT")) {
                result = streetName + " " + streetNumber + " ";
            } else if (countryId.equals("UK") || countryId.equals("GB")) {
                result = additionalInfo + " ";
            } else if (countryId.equals("IE")) {
                // Number before street.
                result = streetNumber + " " + streetName + " ";
            } else if (countryId.equals("RU")) {
                result = postal + " " + city + " ";
            } else if (countryId.equals("USA")
                    || countryId.equals("US")
                    || countryId.equals("AU")
                    || countryId.equals("CA")
                    || countryId.equals("CN")
                    || countryId.equals("HK")
                    || countryId.equals("MO")
                    || countryId.equals("SG")
                    || countryId.equals("ZA")
                    || countryId.equals("MC")
                    || countryId.equals("IN")
                    || countryId.equals("TW")
                    || countryId.equals("NZ")
                    || countryId.equals("PR")) {
                // Number before street, for example "1600 Main St ".
                result = streetNumber + " " + streetName + " ";
            } else if (countryId.equals("JP")) {
                result = isJapanese() ? postal + " " + city : streetNumber + " ";
            } else if (countryId.equals("AE")) {
            } else if (countryId.equals("KR")) {
            }
        }
        // AE and KR fall through here with the default assigned at the start.
        return result;
    }


    /**
     * Builds the second display line. The province parameter receives the region or county,
     * depending on the overload. Concatenated null parts are removed by cleanSeparators at the
     * end. Default order: province, postal code, city.
     */
    private static String getLocalizedAddressLine2(
            String streetName, String streetNumber, String postalCode, String province, String city, String countryId) {
        String result = province + " " + postalCode + " " + city;

        if (countryId != null && !countryId.equals("")) {
            if (countryId.equals("AT")
                    || countryId.equals("BE")
                    || countryId.equals("CZ")
                    || countryId.equals("DK")
                    || countryId.equals("DE")
                    || countryId.equals("GR")
                    || countryId.equals("KW")
                    || countryId.equals("NL")
                    || countryId.equals("NO")
                    || countryId.equals("PL")
                    || countryId.equals("PT")) {
                // The province is left out for these countries.
                result = postalCode + " " + city + " ";
            } else if (countryId.equals("FR") || countryId.equals("MC")) {
                result = streetNumber + " " + streetName + " ";
            } else if (countryId.equals("LU")) {
                // Same as the default countries, without the province.
                result = postalCode + " " + city + " ";
            } else if (countryId.equals("IT")) {
                // Province comes after the city.
                result = postalCode + " " + city + " " + province + " ";
            } else if (countryId.equals("UK") || countryId.equals("GB")) {
                result = streetNumber + " " + streetName + " ";
            } else if (countryId.equals("IE")) {
                // City before postal code.
                result = city + " " + postalCode + " ";
            } else if (countryId.equals("RU")) {
                result = streetName + " " + streetNumber + " ";
            } else if (countryId.equals("USA")
                    || countryId.equals("US")
                    || countryId.equals("AU")
                    || countryId.equals("CA")
                    || countryId.equals("CN")
                    || countryId.equals("HK")
                    || countryId.equals("MO")
                    || countryId.equals("SG")
                    || countryId.equals("ZA")
                    || countryId.equals("MC")
                    || countryId.equals("IN")
                    || countryId.equals("TW")
                    || countryId.equals("NZ")
                    || countryId.equals("PR")) {
                // Example: "Springfield, IL 62701 ". With a null province, cleanSeparators turns
                // "Springfield, null 62701 " into "Springfield,  62701".
                result = city + ", " + province + " " + postalCode + " ";
            } else if (countryId.equals("JP")) {
                // A Japanese locale puts only the street number here; otherwise city and postal
                // code.
                result = isJapanese() ? streetNumber + " " : city + " " + postalCode + " ";
            } else if (countryId.equals("AE")) {
            } else if (countryId.equals("KR")) {
            }
        }

        // Also trims the trailing space, and removes a trailing comma if one is left.
        return cleanSeparators(result);
    }

    /**
     * Third line. Only FR/MC (postal code and city) and UK/GB (city) produce text; every other
     * country gets "".
     */
    private static String getLocalizedAddressLine3(String countryId, String postalCode, String city) {
        String result = "";

        if (countryId != null && !countryId.equals("")) {
            if (countryId.equals("FR") || countryId.equals("MC")) {
                result = postalCode + " " + city + " ";
            } else if (countryId.equals("UK") || countryId.equals("GB")) {
                result = city + " ";
            }
        }

        return cleanSeparators(result);
    }

    /**
     * Fourth line. Only UK/GB get content, the postal code; all others get "".
     */
    private static String getLocalizedAddressLine4(String countryId, String postalCode) {
        String result = "";

        // The null and empty checks run before equals, so a null country returns "" without
        // throwing.
        if (countryId != null && !countryId.equals("") && (countryId.equals("UK") || countryId.equals("GB"))) {
            result = postalCode + " ";
        }
        return cleanSeparators(result);
    }

    public static String getLocalizedAddressLine1(final Poi poi) {
        return getLocalizedAddressLine1(
                poi.getStreet(),
                poi.getCountry(),
                poi.getStreetNumber(),
                poi.getPostalCode(),
                poi.getCity(),
                poi.getAdditionalInfo());
    }

    /**
     * The DTO's region is passed as the province.
     */
    public static String getLocalizedAddressLine2(final Poi poi) {
        return getLocalizedAddressLine2(
                poi.getStreet(),
                poi.getStreetNumber(),
                poi.getPostalCode(),
                poi.getRegion(),
                poi.getCity(),
                poi.getCountry());
    }

    public static String getLocalizedAddressLine3(final Poi poi) {
        return getLocalizedAddressLine3(
                poi.getCountry(),
                poi.getPostalCode(),
                poi.getCity());
    }

    public static String getLocalizedAddressLine4(final Poi poi) {
        return getLocalizedAddressLine4(
                poi.getCountry(),
                poi.getPostalCode());
    }

    public static String getLocalizedAddressLine1(final ChargingstationRecord poi) {
        return getLocalizedAddressLine1(
                poi.getStreet(),
                poi.getCountry(),
                poi.getStreetNumber(),
                poi.getPostalCode(),
                poi.getCity(),
                poi.getAdditionalInfo());
    }

    /**
     * The charging station's county is passed as the province.
     */
    public static String getLocalizedAddressLine2(final ChargingstationRecord poi) {
        return getLocalizedAddressLine2(
                poi.getStreet(),
                poi.getStreetNumber(),
                poi.getPostalCode(),
                poi.getCounty(),
                poi.getCity(),
                poi.getCountry());
    }

    public static String getLocalizedAddressLine3(final ChargingstationRecord poi) {
        return getLocalizedAddressLine3(
                poi.getCountry(),
                poi.getPostalCode(),
                poi.getCity());
    }

    public static String getLocalizedAddressLine4(final ChargingstationRecord poi) {
        return getLocalizedAddressLine4(
                poi.getCountry(),
                poi.getPostalCode());
    }

    /**
     * The default locale must equal ja_JP or plain ja exactly. Any other locale, including other
     * ja variants, counts as non-Japanese. The locale is read on every call.
     */
    private static boolean isJapanese() {
        return Locale.getDefault().equals(Locale.JAPAN) || Locale.getDefault().equals(Locale.JAPANESE);
    }

    public static String getLocalizedAddressLine1(final PoiRecord poi) {
        return getLocalizedAddressLine1(
                poi.getStreet(),
                poi.getCountry(),
                poi.getStreetNumber(),
                poi.getPostalCode(),
                poi.getCity(),
                "");
    }

    /**
     * The record's region is passed as the province.
     */
    public static String getLocalizedAddressLine2(final PoiRecord poi) {
        return getLocalizedAddressLine2(
                poi.getStreet(),
                poi.getStreetNumber(),
                poi.getPostalCode(),
                poi.getRegion(),
                poi.getCity(),
                poi.getCountry());
    }

    public static String getLocalizedAddressLine3(final PoiRecord poi) {
        return getLocalizedAddressLine3(
                poi.getCountry(),
                poi.getPostalCode(),
                poi.getCity());
    }

    public static String getLocalizedAddressLine4(final PoiRecord poi) {
        return getLocalizedAddressLine4(
                poi.getCountry(),
                poi.getPostalCode());
    }

    public static String getLocalizedAddressLine1(final AllPoiRecord poi) {
        return getLocalizedAddressLine1(
                poi.getStreet(),
                poi.getCountry(),
                poi.getStreetNumber(),
                poi.getPostalCode(),
                poi.getCity(),
                "");
    }

    /**
     * The county is passed as the province, as in the charging-station overload.
     */
    public static String getLocalizedAddressLine2(final AllPoiRecord poi) {
        return getLocalizedAddressLine2(
                poi.getStreet(),
                poi.getStreetNumber(),
                poi.getPostalCode(),
                poi.getCounty(),
                poi.getCity(),
                poi.getCountry());
    }

    public static String getLocalizedAddressLine3(final AllPoiRecord poi) {
        return getLocalizedAddressLine3(
                poi.getCountry(),
                poi.getPostalCode(),
                poi.getCity());
    }

    public static String getLocalizedAddressLine4(final AllPoiRecord poi) {
        return getLocalizedAddressLine4(
                poi.getCountry(),
                poi.getPostalCode());
    }
}
