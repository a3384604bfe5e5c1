/*
 * Supplies the market list read from the MarketList.json asset, parsed with Gson, sorted by
 * country display name and cached in the instance on the first getMarkets call. getCountryIndex
 * and getLanguageIndex look up positions in that sorted list and return -1 when nothing matches,
 * so the indexes match the cached order.
 */
package com.torvatec.remote.login.logic;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.MarketList;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;

public class MarketListProvider {

    private final String marketListFileName = "MarketList.json";
    private ArrayList<MarketList.Market> markets = null;
    private Context context;

    public MarketListProvider(Context inContext) {
        context = inContext;
    }
    
    public ArrayList<MarketList.Market> getMarkets() {

        // Cached per instance; a new MarketListProvider reads and parses the asset again.
        if (markets == null) {
            // load it once, it's file based
            markets = loadMarketList().getMarketList();
            Collections.sort(markets, new MarketCountryComparator());
        }

        return markets;
    }

    private MarketList loadMarketList() {
        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        MarketList cachedMarkets = null;

        // Open and parse failures caught here are only logged, leaving cachedMarkets null.
        try {
            is = assetManager.open(marketListFileName);
            String fileContent = readStream(is);
            cachedMarkets = (new Gson()).fromJson(fileContent, MarketList.class);
        } catch (IOException e) {
            L.e("CachedMarketsProvider", e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    L.e("CachedMarketsProvider", "Could not close stream %s", is.toString());
                    L.e("CachedMarketsProvider", e.getMessage());
                }
            }
        }

        return cachedMarkets;
    }

    /**
     * On a read error the text copied so far is returned instead of an exception.
     */
    public String readStream(InputStream is) {
        StringWriter wr = new StringWriter();
        try {
            IOUtils.copy(is, wr);
        } catch (IOException e) {
            L.e("CachedMarketsProvider", e.getMessage());
        }

        return wr.toString();
    }

    /**
     * Matches on getCountry, not the display name used for sorting; the index is a position in the
     * sorted list, e.g. the third market after sorting yields 2.
     */
    public int getCountryIndex(String countryName) {

        int i = 0;

        for (MarketList.Market m : getMarkets()) {
            if (m.getCountry().equals(countryName)) {
                return i;
            }
            ++i;
        }

        return -1;
    }

    /**
     * A negative countryIndex, as getCountryIndex returns on a miss, short-circuits to -1; an
     * index past the end of the list throws from get.
     */
    public int getLanguageIndex(int countryIndex, String language) {

        if (countryIndex < 0) {
            return -1;
        }

        int i = 0;

        for (String lang : getMarkets().get(countryIndex).getLanguageList()) {
            if (lang.equals(language)) {
                return i;
            }
            ++i;
        }

        return -1;
    }
}
