/*
 * Holds trip statistics that Gson reads from a JSON object whose "allTrips" key fills one
 * StatisticsDataAllTrips. That class keeps plain totals beside nested comparison groups:
 * CommunityData, ChargeCycleRange and TotalElectricDistance. Each group pairs community low,
 * average and high values with a user figure. Copies go through clone(). The outer clone calls the
 * copy constructor, which clones every non-null nested group and copies numbers and strings, so a
 * copy's groups can be changed through setters without touching the source's groups. Numbers
 * inside the nested groups start at -1, while the outer doubles start at 0.0.
 */
package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wrapper whose only state is the statistics object; getData returns null until setData is called
 * or Gson has read an "allTrips" key into it.
 */
public class AllTripsContainer
{
    /**
     * Gson takes the JSON key from the annotation, so renaming the field does not change what is
     * read or written.
     */
    @SerializedName("allTrips")
    private StatisticsDataAllTrips data;

    /**
     * Returns the held object itself, so setters called on the result change this container's
     * data; call clone() on it for a detached copy.
     */
    public StatisticsDataAllTrips getData()
    {
        return data;
    }

    /**
     * Stores the given reference as is, null included; nothing is copied.
     */
    public void setData(StatisticsDataAllTrips data)
    {
        this.data = data;
    }

    /**
     * Statistics block that is Serializable, as are its three nested group types. Its only
     * declared constructor copies another instance, so Java code makes new ones by copying an
     * existing instance or through clone().
     */
    public static class StatisticsDataAllTrips implements Serializable
    {
        //**************** all trips *******************************
        
        @SerializedName("avgCombinedConsumption")
        private CommunityData avgCombinedConsumption;
        
        /**
         * Same CommunityData type as avgCombinedConsumption and avgRecuperation; it is null when
         * the JSON lacks the key, and the copy constructor then leaves the copy's field null too.
         */
        @SerializedName("avgElectricConsumption")
        private CommunityData avgElectricConsumption;
        
        @SerializedName("avgRecuperation")
        private CommunityData avgRecuperation;

        /**
         * The outer doubles keep 0.0 when their key is absent, unlike the nested group values that
         * start at -1, so a reading of 0 here may mean either a real zero or a missing key.
         */
        @SerializedName("totalSavedFuel")
        private double totalSavedFuel;

        @SerializedName("savedCO2")
        private double savedCO2;

        @SerializedName("savedCO2greenEnergy")
        private double savedCO2greenEnergy;

        /**
         * userTotal and communityTotal sit at the allTrips level and are separate from the
         * userTotal key inside the electricDistance and totalElectricDistance objects.
         */
        @SerializedName("userTotal")
        private double userTotal;

        @SerializedName("communityTotal")
        private double communityTotal;

        /**
         * The copy constructor copies the string fields by reference; String is immutable, so a
         * copy cannot change the source's text.
         */
        @SerializedName("rangeUnit")
        private String rangeUnit;
        
        /**
         * date has a setter; resetDate below does not.
         */
        @SerializedName("date")
        private String date;
        
        /**
         * Final and without a setter, so once an instance exists its reset date cannot be changed
         * through this class; in code only the copy constructor assigns it.
         */
        @SerializedName("resetDate")
        private final String resetDate;
        
        
        //**************** chargecycleRange *******************************
        @SerializedName("communityLow")
        private double communityLow;

        /**
         * These community values read keys at the allTrips level. The same key names inside the
         * "chargecycleRange" object fill ChargeCycleRange instead, and the two sets are stored and
         * copied independently.
         */
        @SerializedName("communityAverage")
        private double communityAverage;

        @SerializedName("communityHigh")
        private double communityHigh;

        @SerializedName("userAverage")
        private double userAverage;


        @SerializedName("userCurrentChargeCycle")
        private double userCurrentChargeCycle;
        
        /**
         * The JSON key is spelled "chargecycleRange" with a lower-case c, and Gson matches key
         * names case-sensitively, so the incoming key must use exactly this spelling.
         */
        @SerializedName("chargecycleRange")
        private ChargeCycleRange chargeCycleRange;

        //****************** electricDistance **************************************
        @SerializedName("electricDistance")
        private TotalElectricDistance electricalDistance;

        //****************** totalElectricDistance **************************************
        @SerializedName("totalElectricDistance")
        private TotalElectricDistance totalElectricalDistance;
        
        //****************** totaldistance **************************************
        @SerializedName("totalDistance")
        private double totalDistance;

        /**
         * Copy constructor. values must not be null, or the first getter call throws a
         * NullPointerException. All fields are carried over.
         */
        public StatisticsDataAllTrips(StatisticsDataAllTrips values)
        {
            // Each nested group is cloned rather than assigned, so the copy gets its own instance;
            // with plain assignment, a setter call on the copy's group would also change the
            // source. A null group stays null.
            if (values.getAvgCombinedConsumption() != null)
            {
                this.avgCombinedConsumption = values.getAvgCombinedConsumption().clone();
            }
            else
            {
                this.avgCombinedConsumption = null;
            }
            
            if (values.getAvgElectricConsumption() != null)
            {
                this.avgElectricConsumption = values.getAvgElectricConsumption().clone();
            }
            else
            {
                this.avgElectricConsumption = null;
            }

            if (values.getAvgRecuperation() != null)
            {
                this.avgRecuperation = values.getAvgRecuperation().clone();
            }
            else
            {
                this.avgRecuperation = null;
            }

            // The primitive doubles are copied by value, so later setters on either object affect
            // only that object.
            this.totalSavedFuel = values.getTotalSavedFuel();
            this.savedCO2 = values.getSavedCO2();
            this.savedCO2greenEnergy = values.getSavedCO2greenEnergy();
            this.userTotal = values.getUserTotal();
            this.communityTotal = values.getCommunityTotal();

            this.rangeUnit = values.getRangeUnit();
            
            this.date = values.getDate();
            // Java requires the final resetDate to be definitely assigned in every constructor;
            // without this line the class does not compile.
            this.resetDate = values.getResetDate();
            
            // There is no else branch here because the field's default is already null, which
            // gives the same result as the explicit null branches above.
            if (values.getChargeCycleRange() != null)
            {
                this.chargeCycleRange = values.getChargeCycleRange().clone();
            }
            
            if (values.getTotalElectricalDistance() != null)
            {
                this.totalElectricalDistance = values.getTotalElectricalDistance().clone();
            }

            // electricalDistance and totalElectricalDistance share the TotalElectricDistance type
            // but are cloned separately, so the copy holds two separate instances even if the
            // source's two fields point to one object.
            if (values.getElectricalDistance() != null)
            {
                this.electricalDistance = values.getElectricalDistance().clone();
            }

            // The top-level community values are copied here, apart from the values inside
            // chargeCycleRange, which its own clone() copies.
            this.totalDistance = values.getTotalDistance();
            this.communityLow = values.getCommunityLow();
            this.communityAverage = values.getCommunityAverage();
            this.communityHigh = values.getCommunityHigh();
            this.userAverage = values.getUserAverage();
            this.userCurrentChargeCycle = values.getUserCurrentChargeCycle();
        }

        /**
         * Delegates to the copy constructor. Example: if the source's avgRecuperation has
         * communityAverage 12.5, the clone gets a new CommunityData holding 12.5, and setting the
         * clone's value to 13 leaves the source at 12.5.
         */
        @Override
        public StatisticsDataAllTrips clone()
        {
            return new StatisticsDataAllTrips(this);
        }

        public double getTotalDistance()
        {
            return totalDistance;
        }

        public void setTotalDistance(double totalDistance)
        {
            this.totalDistance = totalDistance;
        }

        /**
         * Returns the held group itself, not a copy, so setters on the result change this object.
         */
        public CommunityData getAvgCombinedConsumption()
        {
            return avgCombinedConsumption;
        }

        /**
         * Stores the caller's reference, so the caller's later changes to that object show up
         * here, unlike an object built by the copy constructor.
         */
        public void setAvgCombinedConsumption(CommunityData avgCombinedConsumption)
        {
            this.avgCombinedConsumption = avgCombinedConsumption;
        }

        public CommunityData getAvgElectricConsumption()
        {
            return avgElectricConsumption;
        }

        public void setAvgElectricConsumption(CommunityData avgElectricConsumption)
        {
            this.avgElectricConsumption = avgElectricConsumption;
        }

        public CommunityData getAvgRecuperation()
        {
            return avgRecuperation;
        }

        public void setAvgRecuperation(CommunityData avgRecuperation)
        {
            this.avgRecuperation = avgRecuperation;
        }

        /**
         * Null when the JSON had no "chargecycleRange" object, so callers check before reading its
         * values.
         */
        public ChargeCycleRange getChargeCycleRange()
        {
            return chargeCycleRange;
        }

        public void setChargeCycleRange(ChargeCycleRange chargeCycleRange)
        {
            this.chargeCycleRange = chargeCycleRange;
        }

        /**
         * Filled from the JSON key "electricDistance", while getTotalElectricalDistance reads
         * "totalElectricDistance"; both use the user-total layout of TotalElectricDistance.
         */
        public TotalElectricDistance getElectricalDistance()
        {
            return electricalDistance;
        }

        public void setElectricalDistance(TotalElectricDistance electricalDistance)
        {
            this.electricalDistance = electricalDistance;
        }

        public TotalElectricDistance getTotalElectricalDistance()
        {
            return totalElectricalDistance;
        }

        public void setTotalElectricalDistance(TotalElectricDistance totalElectricalDistance)
        {
            this.totalElectricalDistance = totalElectricalDistance;
        }

        public double getCommunityLow()
        {
            return communityLow;
        }

        public void setCommunityLow(double communityLow)
        {
            this.communityLow = communityLow;
        }

        public double getCommunityAverage()
        {
            return communityAverage;
        }

        public void setCommunityAverage(double communityAverage)
        {
            this.communityAverage = communityAverage;
        }

        public double getCommunityHigh()
        {
            return communityHigh;
        }

        public void setCommunityHigh(double communityHigh)
        {
            this.communityHigh = communityHigh;
        }

        public double getUserAverage()
        {
            return userAverage;
        }

        public void setUserAverage(double userAverage)
        {
            this.userAverage = userAverage;
        }

        public double getUserCurrentChargeCycle()
        {
            return userCurrentChargeCycle;
        }

        public void setUserCurrentChargeCycle(double userCurrentChargeCycle)
        {
            this.userCurrentChargeCycle = userCurrentChargeCycle;
        }

        public double getTotalSavedFuel()
        {
            return totalSavedFuel;
        }

        public void setTotalSavedFuel(double totalSavedFuel)
        {
            this.totalSavedFuel = totalSavedFuel;
        }

        public double getSavedCO2()
        {
            return savedCO2;
        }

        public void setSavedCO2(double savedCO2)
        {
            this.savedCO2 = savedCO2;
        }

        public double getSavedCO2greenEnergy()
        {
            return savedCO2greenEnergy;
        }

        public void setSavedCO2greenEnergy(double savedCO2greenEnergy)
        {
            this.savedCO2greenEnergy = savedCO2greenEnergy;
        }

        public double getUserTotal()
        {
            return userTotal;
        }

        public void setUserTotal(double userTotal)
        {
            this.userTotal = userTotal;
        }

        public double getCommunityTotal()
        {
            return communityTotal;
        }

        public void setCommunityTotal(double communityTotal)
        {
            this.communityTotal = communityTotal;
        }

        public String getRangeUnit()
        {
            return rangeUnit;
        }

        public void setRangeUnit(String rangeUnit)
        {
            this.rangeUnit = rangeUnit;
        }

        public String getDate()
        {
            return date;
        }

        /**
         * No setter matches this getter, so the reset date is fixed for each instance.
         */
        public String getResetDate()
        {
            return resetDate;
        }

        public void setDate(String date)
        {
            this.date = date;
        }

        /**
         * Group read from the "chargecycleRange" key. It holds community low, average and high
         * values plus the user's average, current cycle and high. Every value starts at -1 when an
         * instance is built through the no-arg constructor, which Gson uses for a class that has
         * one, so a key missing from the JSON reads -1.
         */
        public static class ChargeCycleRange implements Serializable
        {
            //**************** chargecycleRange *******************************
            @SerializedName("communityLow")
            private double communityLow = -1;

            @SerializedName("communityAverage")
            private double communityAverage = -1;

            /**
             * Gson uses the annotation value communityHigh, so the lower-case h in the field and
             * its accessors has no effect on JSON mapping.
             */
            @SerializedName("communityHigh")
            private double communityhigh = -1;

            @SerializedName("userAverage")
            private double userAverage = -1;

            /**
             * The annotation fixes the JSON key as userCurrentChargeCycle, whatever the field is
             * called.
             */
            @SerializedName("userCurrentChargeCycle")
            private double userCurrenctChargeCycle = -1;

            /**
             * Only this group carries userHigh; the outer class has no top-level field for it.
             */
            @SerializedName("userHigh")
            private double userHigh = -1;

            public double getUserHigh()
            {
                return userHigh;
            }

            public void setUserHigh(double userHigh)
            {
                this.userHigh = userHigh;
            }

            /**
             * Gets the community low
             *
             * @return the value
             */
            public double getCommunityLow()
            {
                return communityLow;
            }

            /**
             * Sets the community low
             *
             * @param communityLow the value
             */
            public void setCommunityLow(double communityLow)
            {
                this.communityLow = communityLow;
            }

            /**
             * Gets the community average
             *
             * @return the average
             */
            public double getCommunityAverage()
            {
                return communityAverage;
            }

            /**
             * Sets the community average
             *
             * @param communityAverage the average
             */
            public void setCommunityAverage(double communityAverage)
            {
                this.communityAverage = communityAverage;
            }

            /**
             * Gets the community high
             *
             * @return the high
             */
            public double getCommunityhigh()
            {
                return communityhigh;
            }

            /**
             * Sets the community high
             *
             * @param communityhigh the high
             */
            public void setCommunityhigh(double communityhigh)
            {
                this.communityhigh = communityhigh;
            }

            /**
             * Gets the user average
             *
             * @return the value
             */
            public double getUserAverage()
            {
                return userAverage;
            }

            /**
             * Sets the user average
             *
             * @param userAverage the average
             */
            public void setUserAverage(double userAverage)
            {
                this.userAverage = userAverage;
            }

            /**
             * Gets the user current charge cycle
             *
             * @return the value
             */
            public double getUserCurrenctChargeCycle()
            {
                return userCurrenctChargeCycle;
            }

            /**
             * Sets the current user charge cycle
             *
             * @param userCurrenctChargeCycle the value
             */
            public void setUserCurrenctChargeCycle(double userCurrenctChargeCycle)
            {
                this.userCurrenctChargeCycle = userCurrenctChargeCycle;
            }

            /**
             * Clones this object
             */
            @Override
            public ChargeCycleRange clone()
            {
                // Copies each value through the setters into a fresh object whose fields start at
                // -1. Any field added to this class must also be set here, or clones keep -1 for
                // it.
                ChargeCycleRange newChargeCycleRange = new ChargeCycleRange();

                newChargeCycleRange.setCommunityAverage(communityAverage);
                newChargeCycleRange.setCommunityhigh(communityhigh);
                newChargeCycleRange.setCommunityLow(communityLow);
                newChargeCycleRange.setUserAverage(userAverage);
                newChargeCycleRange.setUserCurrenctChargeCycle(userCurrenctChargeCycle);
                newChargeCycleRange.setUserHigh(userHigh);

                return newChargeCycleRange;
            }
        }

        /**
         * Comparison group used for the three averages of the outer class: combined consumption,
         * electric consumption and recuperation. Unlike ChargeCycleRange, it has no current-cycle
         * or high user value.
         */
        public static class CommunityData implements Serializable
        {
            @SerializedName("communityLow")
            private double communityLow = -1;

            @SerializedName("communityAverage")
            private double communityAverage = -1;

            @SerializedName("communityHigh")
            private double communityhigh = -1;

            @SerializedName("userAverage")
            private double userAverage = -1;

            /**
             * Gets the community low
             * 
             * @return the value
             */
            public double getCommunityLow()
            {
                return communityLow;
            }

            /**
             * Sets the community low
             * 
             * @param communityLow the value
             */
            public void setCommunityLow(double communityLow)
            {
                this.communityLow = communityLow;
            }

            /**
             * Gets the community average
             * 
             * @return the average
             */
            public double getCommunityAverage()
            {
                return communityAverage;
            }

            /**
             * Sets the community average
             * 
             * @param communityAverage the average
             */
            public void setCommunityAverage(double communityAverage)
            {
                this.communityAverage = communityAverage;
            }

            /**
             * Gets the community high
             * 
             * @return the high
             */
            public double getCommunityhigh()
            {
                return communityhigh;
            }

            /**
             * Sets the community high
             * 
             * @param communityhigh the high
             */
            public void setCommunityhigh(double communityhigh)
            {
                this.communityhigh = communityhigh;
            }

            /**
             * Gets the user average
             * 
             * @return the value
             */
            public double getUserAverage()
            {
                return userAverage;
            }

            /**
             * Sets the user average
             * 
             * @param userAverage the average
             */
            public void setUserAverage(double userAverage)
            {
                this.userAverage = userAverage;
            }

            /**
             * Clones this object
             */
            @Override
            public CommunityData clone()
            {
                // Same pattern as ChargeCycleRange.clone(); the four setters cover all four
                // fields, and anything not set here stays -1 in the copy.
                CommunityData newCommunityData = new CommunityData();

                newCommunityData.setCommunityAverage(communityAverage);
                newCommunityData.setCommunityhigh(communityhigh);
                newCommunityData.setCommunityLow(communityLow);
                newCommunityData.setUserAverage(userAverage);

                return newCommunityData;
            }
        }

        /**
         * Distance group used for both electricDistance and totalElectricDistance; it holds
         * userTotal where the other groups hold userAverage.
         */
        public static class TotalElectricDistance implements Serializable
        {
            @SerializedName("communityLow")
            private double communityLow = -1;

            @SerializedName("communityAverage")
            private double communityAverage = -1;

            @SerializedName("communityHigh")
            private double communityhigh = -1;

            @SerializedName("userTotal")
            private double userTotal = -1;

            /**
             * Gets the community low
             * @return the value
             */
            public double getCommunityLow()
            {
                return communityLow;
            }

            /**
             * Sets the community low
             * @param communityLow the value
             */
            public void setCommunityLow(double communityLow)
            {
                this.communityLow = communityLow;
            }

            /**
             * Gets the community average
             * @return the average
             */
            public double getCommunityAverage()
            {
                return communityAverage;
            }

            /**
             * Sets the community average
             * @param communityAverage the average
             */
            public void setCommunityAverage(double communityAverage)
            {
                this.communityAverage = communityAverage;
            }

            /**
             * Gets the community high
             * @return the high
             */
            public double getCommunityhigh()
            {
                return communityhigh;
            }

            /**
             * Sets the community high
             * @param communityhigh the high
             */
            public void setCommunityhigh(double communityhigh)
            {
                this.communityhigh = communityhigh;
            }

            /**
             * Gets the user total
             * @return the value
             */
            public double getUserTotal()
            {
                return userTotal;
            }

            /**
             * Sets the user total
             * @param userTotal the total
             */
            public void setUserTotal(double userTotal)
            {
                this.userTotal = userTotal;
            }

            /**
             * Clones this object
             */
            @Override
            public TotalElectricDistance clone()
            {
                // Builds a fresh instance and copies all four values. For example, userTotal 340.0
                // in the source gives 340.0 in the clone, which is a separate object.
                TotalElectricDistance newTotalElectricDistance = new TotalElectricDistance();

                newTotalElectricDistance.setCommunityAverage(communityAverage);
                newTotalElectricDistance.setCommunityhigh(communityhigh);
                newTotalElectricDistance.setCommunityLow(communityLow);
                newTotalElectricDistance.setUserTotal(userTotal);

                return newTotalElectricDistance;
            }
        }
    }
}
