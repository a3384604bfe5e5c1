/*
 * Raw Comparator that orders markets by country display name using String.compareTo, so the order
 * is case-sensitive and by character code rather than locale-aware; a non-Market argument throws
 * ClassCastException.
 */
package com.torvatec.remote.login.logic;

import de.torvatec.android.remote.model.dto.MarketList;

import java.util.Comparator;

public class MarketCountryComparator implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareCountries((MarketList.Market) arg0, (MarketList.Market) arg1);
    }

    public int compareCountries(MarketList.Market order1, MarketList.Market order2) {
        return order1.getCountryDisplayName().compareTo(order2.getCountryDisplayName());
    }
}
