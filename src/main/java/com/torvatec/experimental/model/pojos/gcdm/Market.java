/*
 * Holds one market string that only the constructor sets and getMarket reads back; the class is
 * final and Serializable.
 */
package com.torvatec.experimental.model.pojos.gcdm;

import java.io.Serializable;

public final class Market implements Serializable {

    private String market;

    public Market(String market) {
        this.market = market;
    }

    public String getMarket() {
        return market;
    }
}
