/*
 * Sorts form views by the attribute name in each view's tag, using a fixed list of names.
 * VehicleMappingProfileCompletionActivity keeps its fields in a TreeSet with this comparator, so
 * the form shows them in list order, not in the order the server sent them.
 */
package com.torvatec.remote.vehiclemapping.ui.ProfileCompletion;

import android.view.View;

import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes.MissingAttributes.Attribute;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Helper class to sort the attributes.
 */
public class AttributeOrder implements Comparator {

    /**
     * A name's index in this list is its sort key. Lookups are exact and case-sensitive, so
     * "FirstName" would not match "firstName".
     */
    private static final List<String> attributeOrder = Arrays.asList("loginEmail", "language", "country",

                                                                     "salutation", "firstName", "alternateFirstName", "lastName",

                                                                     "alternateLastName", "middleName", "alternateMiddleName",

                                                                     "academicTitle1", "academicTitle2", "namePrefix1", "namePrefix2",

                                                                     "nameSuffix", "nameSupplement", "preferredCommunicationChannel", "birthDate",

                                                                     "birthCountry", "birthProvince", "birthCity", "accountType",

                                                                     "coName", "company", "alternateCompany", "companyDepartment",

                                                                     "alternateCompanyDepartment", "streetName", "addrLine1", "addrLine2",

                                                                     "addrLine3", "streetNumber", "streetNumberSuffix", "poBox",

                                                                     "cityName", "postalCode", "district", "region",

                                                                     "location", "buildingName", "floor", "room",

                                                                     "privatePhoneNumber", "officePhoneNumber", "mobilePhoneNumber"
    );
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareViews((View) lhs, (View) rhs);
    }

    /**
     * Compares list indexes, so firstName (4) sorts before lastName (6). A name missing from the
     * list gets -1 from indexOf and sorts before every listed name. Two such missing names compare
     * as equal.
     */
    public int compareViews(View lhs, View rhs) {
        int lhsIndex = attributeOrder.indexOf(((Attribute) lhs.getTag()).getAttributeName());
        int rhsIndex = attributeOrder.indexOf(((Attribute) rhs.getTag()).getAttributeName());
        return Integer.valueOf(lhsIndex).compareTo(rhsIndex);
    }

}
