/*
 * Maps a JSON "market" array onto a list of markets, each a country code with its language codes,
 * and turns these codes into human-readable names through java.util.Locale.
 */
package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Locale;

public class MarketList {

  /**
   * Starts as an empty list, so a response without "market" gives an empty list rather than null.
   */
  @SerializedName("market")
  ArrayList <Market> markets = new ArrayList<Market>();
  
  public ArrayList <Market> getMarketList(){
    return markets;
  }
  
  public void setMarketList(ArrayList <Market> markets)
  {
    this.markets = markets;
  }

  public static class Market {

    @SerializedName("country")
    private String country;
    
    @SerializedName("language")
    private ArrayList <String> languageList;
    
    public String getCountry(){
      return country;
    }
    
    public void setCountry(String country){
      this.country = country;
    }

    public ArrayList <String> getLanguageList(){
      return languageList;
    }
    
    public void setLanguageList(ArrayList <String> languageList){
      this.languageList = languageList;
    }
    
    /**
     * Names the country in the first listed language, e.g. language "de" with country "DE" gives
     * "Deutschland"; an empty language list makes get(0) throw IndexOutOfBoundsException.
     */
    public String getCountryDisplayName(){
      Locale eng = new Locale(getLanguageList().get(0), getCountry());
      return eng.getDisplayCountry( eng );
    }
    
    /**
     * Names each language in its own tongue, in list order; "fr" with country "CH" yields
     * "français".
     */
    public ArrayList <String> getLanguageListDisplayNames(){
      ArrayList <String> result = new ArrayList <String>();
      Locale displayLocale = null;
      Locale languageLocale = null;
      for(String tempLanguage : getLanguageList()){
        displayLocale = new Locale(tempLanguage, getCountry());
        languageLocale = new Locale(tempLanguage);
        result.add(languageLocale.getDisplayLanguage(displayLocale));
      }
      
      return result;
    }
    
  }
  
}
