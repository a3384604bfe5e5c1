package com.torvatec.remote.vehiclestatus.logic;

import de.torvatec.android.remote.model.dto.ChargingProfileData;

public class ChargingTimerSelector {

    /**
     * Finds the next active charging timer that is due next
     *
     * @param chargingProfile
     *            The charging profile containing the charging timers
     * @return The next active charging timer that is due next or null if no timer set or activated
     */
    public static ChargingProfileData.ChargingProfile.Timer findNextChargingTimer(ChargingProfileData.ChargingProfile chargingProfile) {
        // Time distances are measured from a single instant so every timer is compared against the
        // same moment.
        long now = System.currentTimeMillis();
        // Starting at Long.MAX_VALUE lets any enabled timer win; with no enabled timers the result
        // stays null.
        long timeToNextCharging = Long.MAX_VALUE;
        ChargingProfileData.ChargingProfile.Timer nextTimer = null;
        // A null profile or a null timer list throws here; null entries inside the list are
        // skipped.
        for (ChargingProfileData.ChargingProfile.Timer t : chargingProfile.getTimers()) {
            if (t == null || !t.isTimerEnabled()) {
                continue;
            }
            long timeLeft = t.getTimeDistance(now);
            // Strict less-than keeps the earlier timer in the list when two have the same
            // distance.
            if (timeLeft < timeToNextCharging) {
                nextTimer = t;
                timeToNextCharging = timeLeft;
            }
        }
        return nextTimer;
    }
}
