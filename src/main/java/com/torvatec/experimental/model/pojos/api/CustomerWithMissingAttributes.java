package com.torvatec.experimental.model.pojos.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * POJO class for partial customer data.
 *
 * In this server response we only have a subset of the required user
 * data; we only have the following current values : loginEmail,
 * salutation, firstName, lastName, language, country,
 * preferredCommunicationChannel.
 *
 * In addition we get some meta data which describes the
 * missing or inconsistent parts of the user profile that need to be
 * (re)entered/edited.
 */
public final class CustomerWithMissingAttributes implements Serializable {

    /**
     * Nested POJO class for the actual customer data.
     */
    public static final class Customer implements Serializable {

        /**
         * Only the current values listed in the class comment are read; Gson ignores other profile
         * fields in the body.
         */
        @SerializedName("loginEmail")
        private String loginEmail;

        @SerializedName("salutation")
        private String salutation;

        @SerializedName("firstName")
        private String firstName;

        @SerializedName("lastName")
        private String lastName;

        @SerializedName("language")
        private String language;

        @SerializedName("country")
        private String country;

        @SerializedName("preferredCommunicationChannel")
        private String preferredCommunicationChannel;

        public String getLoginEmail() {
            return loginEmail;
        }

        public String getSalutation() {
            return salutation;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getLanguage() {
            return language;
        }

        public String getCountry() {
            return country;
        }

        public String getPreferredCommunicationChannel() {
            return preferredCommunicationChannel;
        }
    }

    /**
     * Nested POJO class for the meta data of the missing attributes.
     */
    public static final class MissingAttributes implements Serializable {

        /**
         * Nested POJO class for a single attribute that is either missing
         * or inconsistent.
         */
        public static final class Attribute implements Serializable {

            /**
             * A type string outside these names becomes null, so callers must null-check
             * getType().
             */
            public enum Type {

                STRING,
                ENUM

            }

            @SerializedName("attributeName")
            private String attributeName;

            @SerializedName("type")
            private Type type;

            /**
             * Primitive ints stay 0 when the body omits them, so an absent length cannot be told
             * apart from a zero one.
             */
            @SerializedName("minLength")
            private int minLength;

            @SerializedName("maxLength")
            private int maxLength;

            @SerializedName("codeTableName")
            private String codeTableName;

            /**
             * Null rather than empty when omitted; the getter hands out the deserialised list
             * itself, not a copy.
             */
            @SerializedName("enumValues")
            private List<String> enumValues;

            public String getAttributeName() {
                return attributeName;
            }

            public Type getType() {
                return type;
            }

            public int getMinLength() {
                return minLength;
            }

            public int getMaxLength() {
                return maxLength;
            }

            public String getCodeTableName() {
                return codeTableName;
            }

            public List<String> getEnumValues() {
                return enumValues;
            }
        }

        /**
         * Each entry describes one attribute that must be (re)entered or edited before the profile
         * is complete.
         */
        @SerializedName("mandatoryAttributes")
        private List<Attribute> mandatoryAttributes;

        /**
         * These are plain strings, not Attribute objects, and are null when absent.
         */
        @SerializedName("mandatoryAttributeChoices")
        private List<String> mandatoryAttributeChoices;

        public List<Attribute> getMandatoryAttributes() {
            return mandatoryAttributes;
        }

        public List<String> getMandatoryAttributeChoices() {
            return mandatoryAttributeChoices;
        }
    }

    /**
     * Both sections are null when missing from the response; the getters apply no defaults.
     */
    @SerializedName("customer")
    private Customer customer;

    /**
     * The JSON key differs from the field name, so only this annotation keeps the mapping.
     */
    @SerializedName("missingAttributesCustomer")
    private MissingAttributes missingAttributesCustomer;

    public CustomerWithMissingAttributes.Customer getCustomer() {
        return customer;
    }

    public CustomerWithMissingAttributes.MissingAttributes getMissingAttributesCustomer() {
        return missingAttributesCustomer;
    }
}
