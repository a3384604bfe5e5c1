/*
 * Downloads the charging profile for one vehicle and stores it as one profile row plus four timer
 * rows keyed by VIN and type. onExecute resolves the VIN, sends the prepared request and checks
 * the status before parsing. It fills the profile record and calls saveTimer for timers 1, 2, 3
 * and then the override timer. Errors from any step become an error result.
 */
package de.torvatec.android.communicate.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.BuildEnvironmentUtils;
import de.torvatec.android.communicate.rest.CDComm;
import de.torvatec.android.communicate.rest.ChargingProfile;
import de.torvatec.android.communicate.rest.GetChargingProfileRequest;
import de.torvatec.android.communicate.rest.GetChargingProfileResult;
import de.torvatec.android.communicate.rest.RequestHelper;
import de.torvatec.android.communicate.rest.TimerNet;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.ChargingprofileRecord;
import de.torvatec.android.communicate.sqlite.ChargingtimerRecord;

public class RequestChargingProfileOperation extends AbstractRequestChargingProfileOperation {
    @Override
    protected OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context, ChargingProfileRequest payload) {
        Bundle data = new Bundle();

        try {
            String selectedVin = payload.vin;

            // A null or empty payload VIN falls back to the first vehicle row whose selected
            // column is 1. SetVehicleSelectedOperation maintains that flag.
            if (selectedVin == null || selectedVin.equals("")) {
                selectedVin = com.robotoworks.mechanoid.db.SQuery.newQuery().expr("selected", " = ", 1).firstString(CDCommContract.Vehicle.CONTENT_URI, "vin");
            }

            // If no vehicle is selected either, the exception below skips the network call and
            // yields an error result.
            if (selectedVin == null || selectedVin.equals("")) {
                throw new Exception("no vehicle selected");
            }

            CDComm comm = BuildEnvironmentUtils.getBuildEnvironment(context.getApplicationContext()).getRestClient();

            GetChargingProfileRequest request = new GetChargingProfileRequest(selectedVin);
            RequestHelper.prepareRequest(context.getApplicationContext(), request);

            com.robotoworks.mechanoid.net.Response<GetChargingProfileResult> res = comm.getChargingProfile(request);

            res.checkResponseCodeOk();

            GetChargingProfileResult result = res.parse();

            // The existing profile row for this VIN is reused. A new record gets its VIN set here,
            // because the code below never sets it.
            ChargingprofileRecord cpr = com.robotoworks.mechanoid.db.SQuery.newQuery().expr("vin", " = ", selectedVin).selectFirst(CDCommContract.Chargingprofile.CONTENT_URI);
            if (cpr == null) {
                cpr = new ChargingprofileRecord();
                cpr.setVin(selectedVin);
            }

            // Timers are only written when the response has a weekly planner. Without one, only
            // climatization is reset, and the stored preferred-window values and timers stay as
            // they were.
            if (result.getChargingProfileTop() != null && result.getChargingProfileTop().getWeeklyPlanner() != null) {
                ChargingProfile cp = result.getChargingProfileTop().getWeeklyPlanner();

                cpr.setClimatizationEnabled(cp.isClimatizationEnabled());

                // A missing preferred charging window leaves the previously stored window fields
                // unchanged instead of clearing them.
                if (cp.getPreferredChargingWindow() != null) {
                    cpr.setPrefChargeWindowEnabled(cp.getPreferredChargingWindow().isEnabled());
                    cpr.setPrefChargeWindowStartTime(cp.getPreferredChargingWindow().getStartTime());
                    cpr.setPrefChargeWindowEndTime(cp.getPreferredChargingWindow().getEndTime());
                }

                // Type codes "1", "2", "3" and "R" form the second key of the timer rows. The
                // override timer goes last so its save is the notifying one.
                saveTimer(selectedVin, cp.getTimer1(), "1");
                saveTimer(selectedVin, cp.getTimer2(), "2");
                saveTimer(selectedVin, cp.getTimer3(), "3");
                saveTimer(selectedVin, cp.getOverrideTimer(), "R");
            }
            else {
                cpr.setClimatizationEnabled(false);
            }

            // The profile row is saved after all timers, so it is written even when every timer
            // was absent.
            cpr.save();
        } catch (Exception e) {
            // The literal "null" stands in when the exception carries no message.
            L.f(e.getMessage() == null ? "null" : e.getMessage());
            return OperationResult.error(e);
        }

        return OperationResult.ok(data);
    }

    /**
     * Upserts the timer row for vin and timerType. A null timer does not delete the row; it resets
     * it to empty weekdays, an empty departure time and disabled, so all four types exist after a
     * full run.
     */
    private void saveTimer(String vin, TimerNet timer, String timerType) {
        ChargingtimerRecord ctr = com.robotoworks.mechanoid.db.SQuery.newQuery().expr("vin", " = ", vin).expr("type", " = ", timerType).selectFirst(CDCommContract.Chargingtimer.CONTENT_URI);
        if (ctr == null) {
            ctr = new ChargingtimerRecord();
            ctr.setVin(vin);
            ctr.setType(timerType);
        }

        if (timer != null) {
            // Weekdays are joined with single spaces and the trailing space is trimmed. For
            // example, ["MONDAY", "FRIDAY"] becomes "MONDAY FRIDAY", and an empty list gives "".
            String weekdays = "";
            for (String dayOfWeek : timer.getWeekdays()) {
                weekdays += dayOfWeek + " ";
            }

            weekdays = weekdays.trim();

            ctr.setWeekdays(weekdays);
            ctr.setDepartureTime(timer.getDepartureTime());
            ctr.setTimerEnabled(timer.isTimerEnabled());
        }
        else {
            ctr.setWeekdays("");
            ctr.setDepartureTime("");
            ctr.setTimerEnabled(false);
        }

        // the override timer is saved last and notifies observers
        ctr.save(timerType.equals("R"));
    }

}
