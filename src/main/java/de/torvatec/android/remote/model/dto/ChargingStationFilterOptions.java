/*
 * Carries charging-station filter choices as four arrays that Gson maps to the operators,
 * plugType, authenticationMethods and paymentMethods keys. clone() goes through the copy
 * constructor, which reuses the same array objects.
 */
package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

public class ChargingStationFilterOptions
{
    @SerializedName("operators")
    private String[] mOperators;
    @SerializedName("plugType")
    private Poi.ConnectorTypes[] mPlugType;
    @SerializedName("authenticationMethods")
    private String[] mAuthenticationMethods;
    @SerializedName("paymentMethods")
    private String[] mPaymentMethods;

    /**
     * Leaves all four arrays null, so callers check before reading their lengths.
     */
    public ChargingStationFilterOptions()
    {
    }

    /**
     * Assigns each array reference, not a copy. Writing an element of one instance's array, such
     * as getOperators()[0], is therefore seen by its clone, while a setter replaces the reference
     * only in its own instance.
     */
    public ChargingStationFilterOptions(ChargingStationFilterOptions options)
    {
        mOperators = options.getOperators();
        mPlugType = options.getPlugType();
        mAuthenticationMethods = options.getAuthenticationMethods();
        mPaymentMethods = options.getPaymentMethods();
    }

    @Override
    public ChargingStationFilterOptions clone()
    {
        return new ChargingStationFilterOptions(this);
    }

    public String[] getOperators()
    {
        return mOperators;
    }

    public void setOperators(String[] operators)
    {
        mOperators = operators;
    }

    public Poi.ConnectorTypes[] getPlugType()
    {
        return mPlugType;
    }

    public void setPlugType(Poi.ConnectorTypes[] plugType)
    {
        mPlugType = plugType;
    }

    public String[] getAuthenticationMethods()
    {
        return mAuthenticationMethods;
    }

    public void setAuthenticationMethods(String[] authenticationMethods)
    {
        mAuthenticationMethods = authenticationMethods;
    }

    public String[] getPaymentMethods()
    {
        return mPaymentMethods;
    }

    public void setPaymentMethods(String[] paymentMethods)
    {
        mPaymentMethods = paymentMethods;
    }
}
