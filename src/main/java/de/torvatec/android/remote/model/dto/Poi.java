/*
 * Holds one point of interest, such as a destination, a favorite or a charging station, and
 * extends GeoAddress with contact, charging and display data. Fields marked with @SerializedName
 * are read and written by Gson under those JSON keys, while the other fields go by their own field
 * names. The copy constructor copies every field and deep-copies the phone number, connector and
 * authentication lists by cloning each element, and clone() simply calls it. Two orderings exist:
 * compareTo sorts by mY, and COMPARATOR only moves PLACEHOLDER entries behind all others. Equality
 * looks only at the name, ignoring case, and the local id.
 */
package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

import de.torvatec.android.common.util.WebApiUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Model Class:
 * Point of Interest or destination, also used for charging stations and favorites
 */
public class Poi extends GeoAddress implements Serializable, Comparable<Poi> {

    /**
     * Fixed so that Java serialization of stored Poi objects stays readable when the class
     * changes; changing it makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = -330698450523869809L;

    /**
     * Initial value of mId, kept until setId assigns a real id.
     */
    public static final long NO_ID = 0;

    /**
     * Local id, separate from mServerId, which is bound to the JSON key "id"; equals compares this
     * value.
     */
    private long mId = NO_ID;

    /**
     * Overwritten by both constructors, so this default only matters if an instance is created
     * without them, for example by reflection.
     */
    private PoiType mType = PoiType.UNDEFINED;

    private Reachability mReachability = Reachability.UNKNOWN;

    /**
     * mLevel, mX and mY carry no JSON names; mY is the sole key of compareTo.
     */
    private int mLevel;

    private float mX;

    private float mY;


    @SerializedName("organization")
    private String mOrganization;

    @SerializedName("key")
    private int mKey;

    @SerializedName("region")
    private String mRegion;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("website")
    private String mWeb;

    @SerializedName("category")
    private String mCategory;

    @SerializedName("useAsDestination")
    private boolean mUseAsDestination;

    @SerializedName("subject")
    private String mSubject;

    @SerializedName("additionalInfo")
    private String mAdditionalInfo;

    /**
     * Deep-copied element by element in the copy constructor, so edits to a copy's numbers do not
     * reach the source.
     */
    @SerializedName("phoneNumbers")
    private List<PhoneNumber> mPhoneNumbers;

    @SerializedName("type")
    private DestinationType mDestinationType;

    @SerializedName("openingHours")
    private String mOpeningTimes;

    // all information for charging stations

    @SerializedName("id")
    private long mServerId;

    @SerializedName("preferredPartner")
    private boolean mPreferredPartner;

    @SerializedName("preferredPartnerUrl")
    private String mPreferredPartnerUrl;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("provider")
    private String mProvider;

    @SerializedName("operator")
    private String mOperator;

    @SerializedName("paymentMethods")
    private String[] mPaymentTypes;

    @SerializedName("availability")
    private Availability mAvailability;

    /**
     * Boxed so that a key missing from the JSON stays null; the getters turn null into -1.
     */
    @SerializedName("totalConnectors")
    private Integer mTotalConnectors;

    @SerializedName("availableConnectors")
    private Integer mAvailableConnectors;

    @SerializedName("overAllAvailability")
    private Integer mOverAllAvailability;


    /**
     * Each Connector keeps its own poi reference, which clone passes along unchanged.
     */
    @SerializedName("connectors")
    private List<Connector> mConnectors;

    @SerializedName("access")
    private Access mAccess;


    // charging station attributes
    @SerializedName("authenticationMethods")
    private List<AuthenticationMethod> mAuthenticationMethods;

    @SerializedName("freeCharge")
    private boolean mFreeCharge;

    @SerializedName("greenEnergy")
    private boolean mGreenEnergy;

    /**
     * Bound to the JSON key "location", not "locationType".
     */
    @SerializedName("location")
    private LocationType locationType;

    @SerializedName("serviceType")
    private ServiceType mServiceType;

    @SerializedName("open24h")
    private boolean mOpen24h;

    @SerializedName("rating")
    private double mRating;

    /**
     * Not named for JSON, so toString and the copy constructor are the only places in this class
     * that read it besides its accessors.
     */
    private boolean isFavorite;

    private boolean userEdited;

    private ChargingStationType chargingStationType;
    private boolean mImported;

    /**
     * Only the type is set; mId stays NO_ID, mReachability UNKNOWN, and all lists and boxed counts
     * stay null.
     */
    public Poi(PoiType type) {
        mType = type;
    }

    /**
     * Non-placeholders sort before placeholders and every other pair counts as equal, so a stable
     * sort such as Collections.sort keeps the rest in their input order; for example [PLACEHOLDER
     * a, HOME b, WORK c] becomes [b, c, a].
     */
    public static final Comparator<Poi> COMPARATOR = new Comparator<Poi>() {
        @Override
        public int compare(Poi poi1, Poi poi2) {

            // placeholders are sorted last
            if (poi2.getType() == PoiType.PLACEHOLDER && poi1.getType() != PoiType.PLACEHOLDER) {
                // poi2 is a placeholder and poi1 is not, so poi1 comes first.
                return -1;
            }
            if (poi1.getType() == PoiType.PLACEHOLDER && poi2.getType() != PoiType.PLACEHOLDER) {
                return 1;
            }
            // Reached when both are placeholders or neither is.
            return 0;
        }
    };

    /**
     * @return this instance
     */
    public GeoAddress getLocation() {
        // Returns the Poi itself, not a copy, so setting coordinates on the result changes this
        // object.
        return this;
    }

    /**
     * Copies only latitude and longitude; name, street and the other address data stay as they
     * were. Passing null throws a NullPointerException.
     */
    public void setLocation(GeoAddress location) {
        ((GeoAddress) this).setLatitude(location.getLatitude());
        ((GeoAddress) this).setLongitude(location.getLongitude());
    }


    public void setLocation(double latitude, double longitude) {
        ((GeoAddress) this).setLatitude(latitude);
        ((GeoAddress) this).setLongitude(longitude);
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        // A null or rejected address leaves the previous value in place rather than clearing it.
        // Gson fills the field by reflection and does not call this setter, so deserialized values
        // skip the check.
        if (email != null && WebApiUtils.isEmailAddress(email))
            mEmail = email;
    }

    public String getWeb() {
        return mWeb;
    }


    public void setWeb(String web) {
        // Same rule as setEmail: a null or rejected URL keeps the old value.
        if (web != null && WebApiUtils.isWebUrl(web))
            mWeb = web;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        this.mCategory = category;
    }

    public void setFreeCharge(boolean freeCharge) {
        this.mFreeCharge = freeCharge;
    }

    public Reachability getReachability() {
        return mReachability;
    }

    public void setReachability(Reachability reachability) {
        this.mReachability = reachability;
    }


    /**
     * Backed by mSlice, which is declared below the accessors and has no JSON name.
     */
    public int getSlice() {
        return mSlice;
    }

    public void setSlice(int mSlice) {
        this.mSlice = mSlice;
    }

    private int mSlice;

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public float getX() {
        return mX;
    }

    public void setX(float x) {
        this.mX = x;
    }

    public float getY() {
        return mY;
    }

    public void setY(float y) {
        this.mY = y;
    }

    public String getPreferredPartnerUrl() {
        return mPreferredPartnerUrl;
    }

    public void setPreferredPartnerUrl(String preferredPartnerUrl) {
        mPreferredPartnerUrl = preferredPartnerUrl;
    }

    public Access getAccess() {
        return mAccess;
    }

    public void setAccess(Access access) {
        mAccess = access;
    }

    public PoiType getType() {
        return mType;
    }

    public void setType(PoiType type) {
        this.mType = type;
    }

    /**
     * Copy constructor; the GeoAddress part is handled by super(poi). Strings and enums are
     * shared, which is harmless because they are immutable. The mPaymentTypes array is also
     * shared, so writing into its elements affects both objects.
     */
    public Poi(Poi poi) {
        super(poi);
        // clone members
        mEmail = poi.getEmail();
        mWeb = poi.getWeb();
        mKey = poi.getKey();
        mServerId = poi.getServerId();
        mPreferredPartner = poi.isPreferredPartner();
        mDescription = poi.getDescription();
        mProvider = poi.getProvider();
        mSubject = poi.getSubject();
        mOpeningTimes = poi.getOpeningTimes();
        mOperator = poi.getOperator();
        mPaymentTypes = poi.getPaymentTypes();
        mAvailability = poi.getAvailability();
        mTotalConnectors = poi.getTotalConnectors();
        mAvailableConnectors = poi.getAvailableConnectors();
        mOverAllAvailability = poi.getOverAllAvailability();
        chargingStationType = poi.getChargingStationType();
        isFavorite = poi.isFavorite();
        userEdited = poi.isUserEdited();
        locationType = poi.getLocationType();
        mAccess = poi.getAccess();
        mFreeCharge = poi.isFreeCharge();
        mGreenEnergy= poi.isGreenEnergy();
        mOpen24h = poi.isOpen24h();
        mPreferredPartnerUrl = poi.getPreferredPartnerUrl();
        mServiceType = poi.getServiceType();
        mRating = poi.getRating();

        // A null list stays null in the copy. Otherwise each connector is cloned, and a null
        // element would throw here.
        List<Connector> connectors = poi.getConnectors();
        if (connectors != null) {
            List<Connector> connList = new ArrayList<Connector>();
            for (Connector conn : connectors)
                connList.add(conn.clone());
            mConnectors = connList;
        }

        mAdditionalInfo = poi.getAdditionalInfo();
        mOrganization = poi.getOrganization();
        mRegion = poi.getRegion();
        mUseAsDestination = poi.isUseAsDestination();

        // Same deep copy as the connector list; null remains null.
        if (poi.getPhoneNumbers() != null) {
            List<PhoneNumber> phoneList = new ArrayList<PhoneNumber>();
            for (PhoneNumber phone : poi.getPhoneNumbers())
                phoneList.add(phone.clone());
            mPhoneNumbers = phoneList;
        }

        // Cloned methods keep the poi reference of the source element, not this new instance.
        List<AuthenticationMethod> authentificationList = poi.getAuthenticationMethods();

        if (authentificationList != null) {
            List<AuthenticationMethod> methodList = new ArrayList<AuthenticationMethod>();
            for (AuthenticationMethod auth : authentificationList)
                methodList.add(auth.clone());
            mAuthenticationMethods = methodList;
        }
        mCategory = poi.getCategory();
        mImported = poi.isImported();

        // copy internal fields
        mId = poi.getId();
        // Copies the type, reachability and display fields (slice, level, x, y) so that the copy
        // sorts and compares like the source.
        mType = poi.getType();
        mReachability = poi.getReachability();

        mSlice = poi.getSlice();
        mLevel = poi.getLevel();
        mX = poi.getX();
        mY = poi.getY();
        mDestinationType = poi.getDestinationType();

    }

    /**
     * Orders by mY alone using Float.compare, so mY 1.5 against 2.0 gives a negative result. Equal
     * mY gives 0 even when equals would be false.
     */
    @Override
    public int compareTo(Poi another) {
        // Compares by mY.
        return Float.compare(mY, another.getY());
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getProvider() {
        return mProvider;
    }

    public void setProvider(String provider) {
        this.mProvider = provider;
    }

    public String[] getPaymentTypes() {
        return mPaymentTypes;
    }

    public void setPaymentTypes(String[] payments) {
        mPaymentTypes = payments;
    }

    public Availability getAvailability() {
        return mAvailability;
    }

    public void setAvailability(Availability availability) {
        this.mAvailability = availability;
    }

    public String getOpeningTimes() {
        return mOpeningTimes;
    }

    public void setOpeningTimes(String openingtimes) {
        this.mOpeningTimes = openingtimes;
    }

    public long getServerId() {
        return mServerId;
    }

    public void setServerId(long serverId) {
        this.mServerId = serverId;
    }

    public String getOperator() {
        return mOperator;
    }

    public void setOperator(String operator) {
        this.mOperator = operator;
    }

    /**
     * Returns -1 while the value was never set or was missing from the JSON; after
     * setTotalConnectors the field is boxed and never null again.
     */
    public int getTotalConnectors() {
        return mTotalConnectors != null ? mTotalConnectors : -1;
    }

    public void setTotalConnectors(int conn) {
        mTotalConnectors = conn;
    }

    /**
     * Same -1 rule for a missing value as getTotalConnectors.
     */
    public int getAvailableConnectors() {
        return mAvailableConnectors != null ? mAvailableConnectors : -1;
    }

    public void setAvailableConnectors(int available) {
        mAvailableConnectors = available;
    }

    /**
     * Same -1 rule for a missing value as getTotalConnectors.
     */
    public int getOverAllAvailability() {
        return mOverAllAvailability != null ? mOverAllAvailability : -1;
    }

    public void setOverAllAvailability(int overallAvailability) {
        this.mOverAllAvailability = overallAvailability;
    }


    public List<Connector> getConnectors() {
        return mConnectors;
    }

    public void setConnectors(List<Connector> connectors) {
        this.mConnectors = connectors;
    }


    public boolean isImported() {
        return mImported;
    }

    public void setImported(boolean imported) {
        this.mImported = imported;
    }

    @Override
    public String toString() {
        // Produces for example "5/12 Fav:true - type:CHARGING_STATION - pref:false " followed by
        // name;street from GeoAddress.
        return getId() + "/" + getServerId() + " Fav:" + isFavorite + " - type:" + mType + " - pref:" + isPreferredPartner() + " " + getName() + ";" + getStreet();
    }

    public boolean isPreferredPartner() {
        return mPreferredPartner;
    }

    public void setPreferedPartner(boolean preferrdPartner) {
        this.mPreferredPartner = preferrdPartner;
    }

    public int getKey() {
        return mKey;
    }

    public void setKey(int key) {
        this.mKey = key;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        this.mSubject = subject;
    }

    public String getAdditionalInfo() {
        return mAdditionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.mAdditionalInfo = additionalInfo;
    }

    public String getOrganization() {
        return mOrganization;
    }

    public void setOrganization(String organization) {
        this.mOrganization = organization;
    }

    public String getRegion() {
        return mRegion;
    }

    public void setRegion(String region) {
        this.mRegion = region;
    }

    public boolean isUseAsDestination() {
        return mUseAsDestination;
    }

    public void setUseAsDestination(boolean useasdestination) {
        this.mUseAsDestination = useasdestination;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return mPhoneNumbers;
    }

    public void setPhoneNumbers(List<PhoneNumber> phoneNumbers) {
        this.mPhoneNumbers = phoneNumbers;
    }

    public DestinationType getDestinationType() {
        return mDestinationType;
    }

    public void setDestinationType(DestinationType destinationtype) {
        this.mDestinationType = destinationtype;
    }

    public double getRating() {
        return mRating;
    }

    public void setRating(double rating) {
        mRating = rating;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument gives false. Otherwise the result is true only when the other name is
        // non-null, matches this name ignoring case, and the local ids are equal. For example
        // "Home" with id 3 and "HOME" with id 3 are equal, but the same names with ids 3 and 0 are
        // not.
        Poi poi = (Poi) o;

        return (poi != null && poi.getName() != null && poi.getName().equalsIgnoreCase(getName()) && poi.getId() == getId());
    }

    /**
     * Built through the copy constructor rather than Object.clone, so the same deep-copy rules
     * apply.
     */
    public Poi clone() {
        return new Poi(this);
    }

    public ChargingStationType getChargingStationType() {
        return chargingStationType;
    }

    public void setChargingStationType(ChargingStationType chargingStationType) {
        this.chargingStationType = chargingStationType;
    }

    public boolean isOpen24h() {
        return mOpen24h;
    }

    public void setOpen24h(boolean open24h) {
        mOpen24h = open24h;
    }

    public boolean isFreeCharge() {
        return mFreeCharge;
    }

    public LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }

    public boolean isGreenEnergy() {
        return mGreenEnergy;
    }

    public void setGreenEnergy(boolean greenEnergy) {
        this.mGreenEnergy = greenEnergy;
    }

    public List<AuthenticationMethod> getAuthenticationMethods() {
        return mAuthenticationMethods;
    }

    public void setAuthenticationMethods(
            List<AuthenticationMethod> authenticationMethods) {
        this.mAuthenticationMethods = authenticationMethods;
    }

    public ServiceType getServiceType() {
        return mServiceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.mServiceType = serviceType;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
    public boolean isUserEdited() {
        return userEdited;
    }

    public void setUserEdited(boolean userEdited) {
        this.userEdited = userEdited;
    }

    /**
     * One phone number with a free-text type, bound to the JSON keys "number" and "type".
     */
    public static class PhoneNumber implements Serializable {

        private static final long serialVersionUID = -8604230215112211349L;

        @SerializedName("number")
        private String mNumber;

        @SerializedName("type")
        private String mType;

        public PhoneNumber(String number, String type) {
            mNumber = number;
            mType = type;
        }

        /**
         * Both fields are immutable strings, so copying the references is enough for an
         * independent copy.
         */
        public PhoneNumber(PhoneNumber numberIn) {
            this.mNumber = numberIn.getNumber();
            this.mType = numberIn.getType();
        }

        public String getNumber() {
            return mNumber;
        }

        public void setNumber(String number) {
            this.mNumber = number;
        }

        public String getType() {
            return mType;
        }

        public void setType(String type) {
            this.mType = type;
        }

        public PhoneNumber clone() {
            return new PhoneNumber(this);
        }
    }

    /**
     * Id and label of one authentication option, plus a final reference to a Poi. Because Poi is
     * Serializable, Java serialization writes that referenced Poi along with the method.
     */
    public static class AuthenticationMethod implements Serializable {

        private static final long serialVersionUID = 3930180517507242135L;

        @SerializedName("id")
        private String mId;

        @SerializedName("label")
        private String mLabel;

        final Poi poi;

        /**
         * Takes the owning Poi separately and copies only id and label from authMethod; clone
         * passes the existing owner through.
         */
        public AuthenticationMethod(Poi poi, AuthenticationMethod authMethod) {
            this.poi = poi;
            this.mId = authMethod.getmId();
            this.mLabel = authMethod.getmLabel();
        }

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getmLabel() {
            return mLabel;
        }

        public void setmLabel(String mLabel) {
            this.mLabel = mLabel;
        }

        public AuthenticationMethod clone() {
            return new AuthenticationMethod(poi, this);
        }
    }

    /**
     * One connector type at a station, with its total count and an availability value.
     */
    public static class Connector implements Serializable {

        private static final long serialVersionUID = 3441580828364828882L;

        @SerializedName("type")
        private ConnectorTypes mType;


        @SerializedName("totalCount")
        private int mConnecterCount;

        @SerializedName("availableCount")
        private Availability mAvailability;

        final Poi poi;

        /**
         * Copies type, count and availability from conn and uses the given poi as owner; the -1
         * assignment is replaced by the count from conn on the next lines.
         */
        public Connector(Poi poi, Connector conn) {
            this.poi = poi;
            mConnecterCount = -1;
            mAvailability = conn.getAvailability();
            mConnecterCount = conn.getConnecterCount();
            mType = conn.getType();
        }

        public ConnectorTypes getType() {
            return mType;
        }

        public void setType(ConnectorTypes type) {
            this.mType = type;
        }

        public Availability getAvailability() {
            return mAvailability;
        }

        public void setAvailability(Availability avalaibility) {
            this.mAvailability = avalaibility;
        }

        public int getConnecterCount() {
            return mConnecterCount;
        }

        public void setConnecterCount(int connecterCount) {
            this.mConnecterCount = connecterCount;
        }

        /**
         * The copy keeps the same poi reference as this connector.
         */
        public Connector clone() {
            return new Connector(poi, this);
        }
    }

    /**
     * PLACEHOLDER is the only value treated specially in this file, by COMPARATOR. Gson writes
     * enums by constant name by default, so renaming a constant changes the JSON.
     */
    public enum PoiType {
        HOME, FRIEND, WORK, SCHOOL, CULTURE, RESTAURANT, SHOPPING, UNDEFINED, PLACEHOLDER, IMPORTED, CHARGING_STATION, BIKE, INTERMODAL, DESTINATION, DEALER, VEHICLE_POSITION, DROPPED_PIN;
    }

    public enum ChargingStationType {

        NORMAL, FAST, PREFERED

    }

    public enum ConnectorTypes {
        HOME_PLUG, CHADEMO, TYPE_1, TYPE_2, COMBO_1, COMBO_2, TYPE_CN, TYPE_3, CEE;
    }

    public enum Access {
        PUBLIC, RESTRICTED
    }


    public enum PaymentTypes {
        CREDIT_CARD, CASH;
    }

    public enum LocationType {
        INDOOR, OUTDOOR;
    }

    /**
     * Used both for a whole station and for each Connector.
     */
    public enum Availability {
        UNKNOWN, AVAILABLE, CRITICAL, OCCUPIED, OUT_OF_ORDER
    }

    /**
     * UNKNOWN is the default for every new Poi.
     */
    public enum Reachability {
        REACHABLE, NOT_REACHABLE, CHECK_REACHABLE, UNKNOWN
    }

    public enum DestinationType {
        INTERMODAL, DESTINATION
    }

    public enum ServiceType {
        SELF_SERVICE, VALET
    }

}
