/*
 * Converts a Poi into the flat JSON object that Gson writes under the key "poi", and reads the
 * same shape back. The outer constructor wraps the Poi in a Poi2Car. Its copy constructor takes
 * each field across one by one and merges the street number into the street line. The formatted
 * address is never copied from the Poi, so it has a value only when Gson fills it while reading
 * JSON; otherwise getFormattedAddress builds one from street, postal code and city.
 */
package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A destination as it is sent to the car ({"poi": {...}}); local search results come back in the
 * same shape.
 */
public class PoiSenderContainer {

    /**
     * Gson names this member "poi", which produces the {"poi": {...}} wrapper around the flat
     * object.
     */
    @SerializedName("poi")
    private Poi2Car poi;

    /**
     * The Poi's values are taken at construction, so reassigning a field of the Poi afterwards
     * does not change this container.
     */
    public PoiSenderContainer(Poi poi) {
        this.poi = new Poi2Car(poi);
    }

    public static class Poi2Car {

        @SerializedName("lat")
        private double lat;

        @SerializedName("lon")
        private double lon;

        @SerializedName("name")
        private String name;

        @SerializedName("subject")
        private String subject;

        @SerializedName("street")
        private String street;

        @SerializedName("postalCode")
        private String postalCode;

        @SerializedName("city")
        private String city;

        @SerializedName("country")
        private String country;

        @SerializedName("region")
        private String region;

        /**
         * Not set by the Poi constructor; it holds a value only when it came in JSON, and
         * getFormattedAddress builds a replacement while it is null.
         */
        @SerializedName("formattedAddress")
        private String formattedAddress;

        @SerializedName("organization")
        private String organization;

        @SerializedName("email")
        private String email;

        @SerializedName("web")
        private String web;

        @SerializedName("category")
        private String category;

        @SerializedName("description")
        private String description;

        @SerializedName("additionalInfo")
        private String additionalInfo;

        @SerializedName("rating")
        private double rating;

        @SerializedName("phoneNumbers")
        private List<Poi.PhoneNumber> phoneNumbers;

        /**
         * Argument-free constructor that Gson can use when it builds instances while reading JSON;
         * every field keeps its default until Gson sets it.
         */
        Poi2Car() {
        }

        /**
         * Copies the Poi field by field and leaves formattedAddress null. A number is added to the
         * street, after one space, only when it is non-empty: street "Hauptstrasse" with number
         * "12" becomes "Hauptstrasse 12", while a null or empty number leaves "Hauptstrasse".
         */
        Poi2Car(Poi poi) {
            lat = poi.getLatitude();
            lon = poi.getLongitude();
            name = poi.getName();
            subject = poi.getSubject();
            // The street number travels in the street line.
            street = poi.getStreetNumber() == null || poi.getStreetNumber().isEmpty() ? poi.getStreet()
                    : poi.getStreet() + " " + poi.getStreetNumber();
            postalCode = poi.getPostalCode();
            city = poi.getCity();
            country = poi.getCountry();
            region = poi.getRegion();
            organization = poi.getOrganization();
            email = poi.getEmail();
            web = poi.getWeb();
            category = poi.getCategory();
            description = poi.getDescription();
            additionalInfo = poi.getAdditionalInfo();
            rating = poi.getRating();
            phoneNumbers = poi.getPhoneNumbers();
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getName() {
            return name;
        }

        public String getStreet() {
            return street;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getRegion() {
            return region;
        }

        /**
         * The address in one line as the server wrote it; built from street, postal code and city
         * when the server sent none.
         */
        public String getFormattedAddress() {
            // A non-null value from JSON wins, even when it is an empty string.
            if (formattedAddress != null) {
                return formattedAddress;
            }
            StringBuilder sb = new StringBuilder();
            // An empty or null street adds nothing, so no separator is written before the place.
            if (street != null && !street.isEmpty()) {
                sb.append(street);
            }
            // Missing parts become empty strings, and trim drops the lone space. Postal code
            // "80331" with no city gives "80331"; both missing give "", which is then skipped.
            String place = ((postalCode != null ? postalCode : "") + " " + (city != null ? city : "")).trim();
            if (!place.isEmpty()) {
                // The comma goes in only when a street came first. Street "Hauptstrasse 12" plus
                // place "80331 Berlin" gives "Hauptstrasse 12, 80331 Berlin"; with no street the
                // result is just "80331 Berlin", and with nothing at all it is an empty string.
                sb.append(sb.length() > 0 ? ", " : "").append(place);
            }
            return sb.toString();
        }

        public String getOrganization() {
            return organization;
        }

        public String getEmail() {
            return email;
        }

        public String getWeb() {
            return web;
        }

        public String getCategory() {
            return category;
        }

        public String getDescription() {
            return description;
        }

        public String getAdditionalInfo() {
            return additionalInfo;
        }

        public double getRating() {
            return rating;
        }

        public List<Poi.PhoneNumber> getPhoneNumbers() {
            return phoneNumbers;
        }

        /**
         * Replaces the whole list; Gson writes whichever list is held here when it serializes, and
         * by default leaves the field out when it is null.
         */
        public void setPhoneNumbers(List<Poi.PhoneNumber> phoneNumbers) {
            this.phoneNumbers = phoneNumbers;
        }
    }
}
