/*
 * Holds a vehicle's last-trip statistics as Gson reads them from a JSON response: the outer
 * container maps the "lastTrip" key onto a single StatisticsDataLastTrip. That object carries
 * distance, consumption, community-comparison and CO2 figures as doubles, plus a range unit and
 * date as strings and a whole-number duration. Copies are made through the copy constructor, which
 * clone() calls. The efficiency and electric-distance-ratio getters clamp their field and write
 * the clamped value back, so reading changes the stored value. All setters store what they are
 * given unchecked.
 */
package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Only the "lastTrip" object of the response is read, into data, which stays null when that key is
 * absent.
 */
public class LastTripContainer {

    @SerializedName("lastTrip")
    private StatisticsDataLastTrip data;

    public StatisticsDataLastTrip getData() {
        return data;
    }

    public void setData(StatisticsDataLastTrip data) {
        this.data = data;
    }

    /**
     * All numeric fields are primitives, so a key missing from the response leaves 0, or -1.0 for
     * the three fields given that start value below; rangeUnit and date stay null.
     */
    public static class StatisticsDataLastTrip implements Serializable{

        @SerializedName("totalDistance")
        private double							totalDistance;

        @SerializedName("electricDistance")
        private double							electricDistance;

        @SerializedName("avgCombinedConsumption")
        private double							avgCombinedConsumption;

        /**
         * With -1.0 as start value, an absent key yields -1.0 here rather than 0, which puts it
         * below any zero reading the response could send.
         */
        @SerializedName("avgElectricConsumption")
        private double							avgElectricConsumption = -1.0;

        @SerializedName("avgRecuperation")
        private double							avgRecuperation = -1.0;

        /**
         * Also starts at -1.0, which getEfficiencyValue returns unchanged because it already sits
         * at the lower clamp.
         */
        @SerializedName("efficiencyValue")
        private double							efficiencyValue = -1.0;

        @SerializedName("totalConsumptionValue")
        private double							totalConsumptionValue;

        @SerializedName("auxiliaryConsumptionValue")
        private double							auxiliaryConsumptionValue;

        @SerializedName("drivingModeValue")
        private double							drivingModeValue;

        @SerializedName("accelerationValue")
        private double							accelerationValue;

        @SerializedName("anticipationValue")
        private double							anticipationValue;

        @SerializedName("communityLow")
        private double							communityLow;

        @SerializedName("communityAverage")
        private double							communityAverage;

        @SerializedName("communityHigh")
        private double							communityHigh;

        @SerializedName("userAverage")
        private double							userAverage;

        @SerializedName("userCurrentChargeCycle")
        private double							userCurrentChargeCycle;

        @SerializedName("totalElectricDistance")
        private double							totalElectricDistance;

        @SerializedName("savedCO2")
        private double							savedCO2;

        @SerializedName("savedCO2greenEnergy")
        private double							savedCO2greenEnergy;

        @SerializedName("userTotal")
        private double							userTotal;

        @SerializedName("communityTotal")
        private double							communityTotal;

        /**
         * Kept as the raw string from the response; no conversion of the distance fields by this
         * unit happens in this class.
         */
        @SerializedName("rangeUnit")
        private String							rangeUnit;

        /**
         * Stored as text and never parsed here, so its format is whatever the response sends.
         */
        @SerializedName("date")
        private String							date;

        /**
         * The only int figure; it defaults to 0 when the key is absent.
         */
        @SerializedName("duration")
        private int duration;

        @SerializedName("chargingBehaviorValue")
        private double chargingBehaviorValue;

        @SerializedName("electricDistanceShareValue")
        private double electricDistanceShareValue;

        /**
         * Has no start value, so an absent key leaves 0, which getElectricDistanceRatio returns as
         * is; efficiencyValue, by contrast, starts at -1.0.
         */
        @SerializedName("electricDistanceRatio")
        private double electricDistanceRatio;

        /** For the JSON parser: a value the response lacks keeps its initial value. */
        public StatisticsDataLastTrip() {
        }

        /**
         * clone constructor
         * @param c
         */
        public StatisticsDataLastTrip(final StatisticsDataLastTrip c) {

            // Most fields are read through c's getters, so any getter that writes back also
            // changes c during the copy; a null c throws NullPointerException on this first read.
            this.totalDistance = c.getTotalDistance();
            this.electricDistance = c.getElectricDistance();
            this.avgCombinedConsumption = c.getAvgCombinedConsumption();
            this.avgElectricConsumption = c.getAvgElectricConsumption();
            this.avgRecuperation = c.getAvgRecuperation();
            // Goes through the clamping getter: if c holds 1.7, this call sets c's own field to 1
            // and the copy also receives 1.
            this.efficiencyValue = c.getEfficiencyValue();
            this.totalConsumptionValue = c.getTotalConsumptionValue();
            this.auxiliaryConsumptionValue = c.getAuxiliaryConsumptionValue();
            this.drivingModeValue = c.getDrivingModeValue();
            this.accelerationValue = c.getAccelerationValue();
            this.anticipationValue = c.getAnticipationValue();

            this.communityLow = c.getCommunityLow();
            this.communityAverage = c.getCommunityAverage();
            this.communityHigh = c.getCommunityHigh();
            this.userAverage = c.getUserAverage();
            this.userCurrentChargeCycle = c.getUserCurrentChargeCycle();
            this.totalElectricDistance = c.getTotalElectricDistance();
            this.savedCO2 = c.getSavedCO2();
            this.savedCO2greenEnergy = c.getSavedCO2greenEnergy();
            this.userTotal = c.getUserTotal();
            this.communityTotal = c.getCommunityTotal();
            // Strings are immutable and the rest are primitives, so original and copy share
            // nothing that one could change under the other.
            this.rangeUnit = c.getRangeUnit();
            this.date = c.getDate();
            // These four are read straight from c's fields, bypassing getters;
            // electricDistanceRatio is therefore copied unclamped, so 150 in c arrives here as 150
            // and c is left untouched.
            this.duration = c.duration;
            this.chargingBehaviorValue = c.chargingBehaviorValue;
            this.electricDistanceShareValue = c.electricDistanceShareValue;
            this.electricDistanceRatio = c.electricDistanceRatio;
        }

        /**
         * This method creates a copy of this statistic data last trip object
         * @return The copied object
         */
        @Override
        public StatisticsDataLastTrip clone() {
            // Builds the copy through the copy constructor instead of super.clone(), so no
            // CloneNotSupportedException can arise even though the class does not implement
            // Cloneable; the return type is narrowed to StatisticsDataLastTrip.
            return new StatisticsDataLastTrip(this);
        }

        public double getTotalDistance() {
            return totalDistance;
        }

        public void setTotalDistance(final double totalDistance) {
            this.totalDistance = totalDistance;
        }

        /**
         * @return the electricDistance
         */
        public double getElectricDistance() {
            return electricDistance;
        }

        /**
         * @param electricDistance the electricDistance to set
         */
        public void setElectricDistance(final double electricDistance) {
            this.electricDistance = electricDistance;
        }

        /**
         * @return the avgCombinedConsumption
         */
        public double getAvgCombinedConsumption() {
            return avgCombinedConsumption;
        }

        /**
         * @param avgCombinedConsumption the avgCombinedConsumption to set
         */
        public void setAvgCombinedConsumption(final double avgCombinedConsumption) {
            this.avgCombinedConsumption = avgCombinedConsumption;
        }

        /**
         * @return the avgElectricConsumption
         */
        public double getAvgElectricConsumption() {
            // Yields -1.0 when the response had no avgElectricConsumption and no setter was
            // called, because of the field's start value.
            return avgElectricConsumption;
        }

        /**
         * @param avgElectricConsumption the avgElectricConsumption to set
         */
        public void setAvgElectricConsumption(final double avgElectricConsumption) {
            this.avgElectricConsumption = avgElectricConsumption;
        }

        /**
         * @return the avgRecuperation
         */
        public double getAvgRecuperation() {
            // Like avgElectricConsumption, this reads -1.0 if the key was absent.
            return avgRecuperation;
        }

        /**
         * @param avgRecuperation the avgRecuperation to set
         */
        public void setAvgRecuperation(final double avgRecuperation) {
            this.avgRecuperation = avgRecuperation;
        }

        /**
         * @return the efficiencyValue
         */
        public double getEfficiencyValue() {

            // the value is restricted to the interval [-1;1]
            if (efficiencyValue < 0) {

                // Any negative value maps to -1 rather than being kept: -0.2 becomes -1, so
                // results are either -1 or within [0, 1], and the original value is overwritten in
                // the field.
                efficiencyValue = -1;
            } else if (efficiencyValue > 1) {

                // Values above 1 are capped; 3.5 becomes 1 and stays 1 in the field for later
                // reads and copies.
                efficiencyValue = 1;
            }

            // NaN fails both comparisons, so it is stored and returned unchanged.
            return efficiencyValue;
        }

        /**
         * @param efficiencyValue the efficiencyValue to set
         */
        public void setEfficiencyValue(final double efficiencyValue) {
            // No range check on write; clamping happens only on the next read, so
            // setEfficiencyValue(2) followed by getEfficiencyValue() yields 1.
            this.efficiencyValue = efficiencyValue;
        }

        /**
         * @return the totalConsumptionValue
         */
        public double getTotalConsumptionValue() {
            return totalConsumptionValue;
        }

        /**
         * @param totalConsumptionValue the totalConsumptionValue to set
         */
        public void setTotalConsumptionValue(final double totalConsumptionValue) {
            this.totalConsumptionValue = totalConsumptionValue;
        }

        /**
         * @return the auxiliaryConsumptionValue
         */
        public double getAuxiliaryConsumptionValue() {
            return auxiliaryConsumptionValue;
        }

        /**
         * @param auxiliaryConsumptionValue the auxiliaryConsumptionValue to set
         */
        public void setAuxiliaryConsumptionValue(
                final double auxiliaryConsumptionValue) {
            this.auxiliaryConsumptionValue = auxiliaryConsumptionValue;
        }

        /**
         * @return the drivingModeValue
         */
        public double getDrivingModeValue() {
            return drivingModeValue;
        }

        /**
         * @param drivingModeValue the drivingModeValue to set
         */
        public void setDrivingModeValue(final double drivingModeValue) {
            this.drivingModeValue = drivingModeValue;
        }

        /**
         * @return the accelerationValue
         */
        public double getAccelerationValue() {
            return accelerationValue;
        }

        /**
         * @param accelerationValue the accelerationValue to set
         */
        public void setAccelerationValue(final double accelerationValue) {
            this.accelerationValue = accelerationValue;
        }

        /**
         * @return the anticipationValue
         */
        public double getAnticipationValue() {
            return anticipationValue;
        }

        /**
         * @param anticipationValue the anticipationValue to set
         */
        public void setAnticipationValue(final double anticipationValue) {
            this.anticipationValue = anticipationValue;
        }

        /**
         * @return the communityLow
         */
        public double getCommunityLow() {
            return communityLow;
        }

        /**
         * @param communityLow the communityLow to set
         */
        public void setCommunityLow(final double communityLow) {
            this.communityLow = communityLow;
        }

        /**
         * @return the communityAverage
         */
        public double getCommunityAverage() {
            return communityAverage;
        }

        /**
         * @param communityAverage the communityAverage to set
         */
        public void setCommunityAverage(final double communityAverage) {
            this.communityAverage = communityAverage;
        }

        /**
         * @return the communityHigh
         */
        public double getCommunityHigh() {
            return communityHigh;
        }

        /**
         * @param communityHigh the communityHigh to set
         */
        public void setCommunityHigh(final double communityHigh) {
            this.communityHigh = communityHigh;
        }

        /**
         * @return the userAverage
         */
        public double getUserAverage() {
            return userAverage;
        }

        /**
         * @param userAverage the userAverage to set
         */
        public void setUserAverage(final double userAverage) {
            this.userAverage = userAverage;
        }

        /**
         * @return the userCurrentChargeCycle
         */
        public double getUserCurrentChargeCycle() {
            return userCurrentChargeCycle;
        }

        /**
         * @param userCurrentChargeCycle the userCurrentChargeCycle to set
         */
        public void setUserCurrentChargeCycle(final double userCurrentChargeCycle) {
            this.userCurrentChargeCycle = userCurrentChargeCycle;
        }

        /**
         * @return the totalElectricDistance
         */
        public double getTotalElectricDistance() {
            return totalElectricDistance;
        }

        /**
         * @param totalElectricDistance the totalElectricDistance to set
         */
        public void setTotalElectricDistance(final double totalElectricDistance) {
            this.totalElectricDistance = totalElectricDistance;
        }

        /**
         * @return the savedCO2
         */
        public double getSavedCO2() {
            return savedCO2;
        }

        /**
         * @param savedCO2 the savedCO2 to set
         */
        public void setSavedCO2(final double savedCO2) {
            this.savedCO2 = savedCO2;
        }

        /**
         * @return the savedCO2greenEnergy
         */
        public double getSavedCO2greenEnergy() {
            return savedCO2greenEnergy;
        }

        /**
         * @param savedCO2greenEnergy the savedCO2greenEnergy to set
         */
        public void setSavedCO2greenEnergy(final double savedCO2greenEnergy) {
            this.savedCO2greenEnergy = savedCO2greenEnergy;
        }

        /**
         * @return the userTotal
         */
        public double getUserTotal() {
            return userTotal;
        }

        /**
         * @param userTotal the userTotal to set
         */
        public void setUserTotal(final double userTotal) {
            this.userTotal = userTotal;
        }

        /**
         * @return the communityTotal
         */
        public double getCommunityTotal() {
            return communityTotal;
        }

        /**
         * @param communityTotal the communityTotal to set
         */
        public void setCommunityTotal(final double communityTotal) {
            this.communityTotal = communityTotal;
        }

        /**
         * @return the rangeUnit
         */
        public String getRangeUnit() {
            // Null if the response carried no rangeUnit and no setter was called.
            return rangeUnit;
        }

        /**
         * @param rangeUnit the rangeUnit to set
         */
        public void setRangeUnit(final String rangeUnit) {
            this.rangeUnit = rangeUnit;
        }

        /**
         * @return the date
         */
        public String getDate() {
            return date;
        }

        /**
         * @param date the date to set
         */
        public void setDate(final String date) {
            this.date = date;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(final int duration) {
            this.duration = duration;
        }

        public double getChargingBehaviorValue() {
            return chargingBehaviorValue;
        }

        public void setChargingBehaviorValue(final double chargingBehaviorValue) {
            this.chargingBehaviorValue = chargingBehaviorValue;
        }

        public double getElectricDistanceShareValue() {
            return electricDistanceShareValue;
        }

        public void setElectricDistanceShareValue(final double electricDistanceShareValue) {
            this.electricDistanceShareValue = electricDistanceShareValue;
        }

        /**
         * Clamps the same way as getEfficiencyValue but with 100 as the upper bound, writing the
         * result back into the field.
         */
        public double getElectricDistanceRatio() {
            if (electricDistanceRatio < 0) {
                // Negatives collapse to -1 instead of 0: -5 becomes -1, so results are -1 or
                // within [0, 100].
                electricDistanceRatio = -1;
            } else if (electricDistanceRatio > 100) {
                // 120 becomes 100; a value such as 42.5 passes both checks and is returned as is.
                electricDistanceRatio = 100;
            }
            // NaN fails both checks and comes back unchanged.
            return electricDistanceRatio;
        }

        /**
         * Stores out-of-range values as given; they stay so until the getter is next called, and
         * the copy constructor copies them in that unclamped form.
         */
        public void setElectricDistanceRatio(final double electricDistanceRatio) {
            this.electricDistanceRatio = electricDistanceRatio;
        }

    }

}
