/*
 * Holds the charging profile edited on the timer setup screen: a received baseline
 * (originalProfile) and a working copy (profile) that edits change and submitProfile sends. start
 * registers a ChargingProfileCallback with the vehicle service and requests the current profile;
 * the callback fills both copies unless ignoreUpdates is set, and stop unregisters it. Departure
 * edits go through selectTimer and then setDepartureTime, and weekday edits come from registered
 * WeekDayPickers read back by saveWeekdays. Departure times are "HH:MM" strings that formatTime
 * builds and getHour and getMinute parse.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.Context;

import com.torvatec.remote.remotecontrol.logic.ProfileListener;
import com.torvatec.remote.remotecontrol.logic.RemoteServiceController;
import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.chargingprofile.ChargingProfileListener;
import de.torvatec.android.remote.model.dto.ChargingProfileData;

import java.util.ArrayList;
import java.util.List;

public class PhevTimerSetupManager
{
    /**
     * Baseline from the last accepted update; it stays null until the first profile arrives, and
     * while it is null hasChanges is false.
     */
    protected ChargingProfileData.ChargingProfile originalProfile;
    
    /**
     * Working copy that the edits below change and that submitProfile sends.
     */
    protected ChargingProfileData.ChargingProfile profile;

    ProfileListener changeListener;

    private final ChargingProfileListener profileListener;

    private List<WeekDayPicker> weekDayPickers = new ArrayList<WeekDayPicker>();

    /**
     * Index chosen by selectTimer; -1 until then, a value that no case in setDepartureTime writes
     * back.
     */
    private int selectedIndex = -1;

    /**
     * Looked up once in selectTimer, not on each edit; setDepartureTime changes this object.
     */
    private ChargingProfileData.ChargingProfile.Timer selectedTimer;

    /**
     * Set through setIgnoreUpdates and read by ChargingProfileCallback to drop incoming profiles.
     */
    boolean ignoreUpdates = false;
    
    public PhevTimerSetupManager(Context context, ProfileListener changeListener)
    {
        // Kept as a field so the same instance is passed to both register and unregister.
        this.profileListener = new ChargingProfileCallback(this);
        this.changeListener = changeListener;
        this.originalProfile = null;
    }
    
    public void start()
    {
        L.info("phev", "PhevTimerSetupManager onStart ");
        registerProfileListener();
        // The callback is registered first so it can receive the profile that this request
        // produces.
        VehicleServiceProxy.getInstance().requestChargingProfile();
    }
    
    public void stop()
    {
        L.info("phev", "PhevTimerSetupManager onStop ");
        unregisterProfileListener();
    }
    
    public boolean hasChanges()
    {
        // True only when a baseline exists and the working copy is not equal to it.
        return originalProfile != null && !originalProfile.equals(profile);
    }
    
    public boolean hasEnabledTimer()
    {
        // Stops at the first enabled timer; a missing profile and null timer entries both count as
        // no enabled timer.
        boolean result = false;
        List<ChargingProfileData.ChargingProfile.Timer> timers = getTimers();
        if(timers != null)
        {
            for (int i = 0; i < timers.size(); i++)
            {
                ChargingProfileData.ChargingProfile.Timer singleTimer = timers.get(i);
                
                if (singleTimer != null)
                {
                    if (singleTimer.isTimerEnabled())
                    {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }
    
    public void submitProfile()
    {
        // Sends the working copy, not the baseline, then calls finishAction as executeRemoteAction
        // does after each action.
        RemoteServiceController.getInstance().startChargingControl(getProfile());
        RemoteServiceController.getInstance().finishAction();
    }
    
    public void saveWeekdays()
    {
        for (int i = 0; i < weekDayPickers.size(); i++)
        {
            // Each picker's tag must be the Integer index of the timer it edits; setWeekdays uses
            // it to choose the timer to rewrite.
            setWeekdays((Integer)weekDayPickers.get(i).getTag(), weekDayPickers.get(i).getLocalEnabledDaysList());
        }
    }
    
    public void selectTimer(int index)
    {
        selectedIndex = index;
        // getTimer gives null for an index past the end or when no profile is loaded, and
        // setDepartureTime then does nothing.
        selectedTimer = getTimer(selectedIndex);
    }
    
    public List<ChargingProfileData.ChargingProfile.Timer> getTimers()
    {
        if (profile == null)
        {
            return null;
        }
        else
        {
            return profile.getTimers();
        }
    }
    
    public ChargingProfileData.ChargingProfile.Timer getTimer(int timerIndex)
    {
        List<ChargingProfileData.ChargingProfile.Timer> localTimerList = getTimers();
        
        // Only the upper bound is checked: with three timers, index 2 returns the third and index
        // 3 returns null.
        if ((localTimerList != null) && (localTimerList.size() > timerIndex))
        {
            return localTimerList.get(timerIndex);
        }
        else
        {
            return null;
        }
        
    }
    
    public void addWeekDayPicker(WeekDayPicker picker)
    {
        this.weekDayPickers.add(picker);
    }
    
    public void setWeekdays(int timerIndex, List<Integer> days)
    {
        ChargingProfileData.ChargingProfile.Timer editedTimer = getTimers().get(timerIndex);
        
        //reset all weekdays so we don't have to find out the days to unset
        editedTimer.clearAllWeekdays();
        
        //set weekdays from given List
        for (int i = 0; i < days.size(); i++)
        {
            // Day numbers run from 0 for Monday to 6 for Sunday; other values are skipped and a
            // repeated day sets the same flag again. Example: [0, 4] leaves only Monday and Friday
            // set, since all days were cleared first.
            switch (days.get(i))
            {
                case 0:
                    editedTimer.setMonday(true);
                    break;
                case 1:
                    editedTimer.setTuesday(true);
                    break;
                case 2:
                    editedTimer.setWednesday(true);
                    break;
                case 3:
                    editedTimer.setThursday(true);
                    break;
                case 4:
                    editedTimer.setFriday(true);
                    break;
                case 5:
                    editedTimer.setSaturday(true);
                    break;
                case 6:
                    editedTimer.setSunday(true);
                    break;
                default:
                    break;
            }
        }
        
        //add changes to selected profile timer
        switch (timerIndex)
        {
            // Only indices 0 to 2 are written back through setTimer1 to setTimer3.
            case 0:
                profile.setTimer1(editedTimer);
                break;
            case 1:
                profile.setTimer2(editedTimer);
                break;
            case 2:
                profile.setTimer3(editedTimer);
                break;
            default:
                break;
        }
    }
    
    public ChargingProfileData.ChargingProfile getProfile()
    {
        return profile;
    }
    
    public void setProfile(ChargingProfileData.ChargingProfile profile)
    {
        this.profile = profile;
    }
    
    public void setDepartureTime(String departure)
    {
        // Needs a selected timer from selectTimer; setting a departure time also enables that
        // timer.
        if ((departure != null) && (departure != "") && (selectedTimer != null))
        {
            selectedTimer.setDepartureTime(departure);
            selectedTimer.setTimerEnabled(true);
            // An index of -1 or above 2 is not written back.
            switch (selectedIndex)
            {
                case 0:
                    this.profile.setTimer1(selectedTimer);
                    break;
                case 1:
                    this.profile.setTimer2(selectedTimer);
                    break;
                case 2:
                    this.profile.setTimer3(selectedTimer);
                    break;
                default:
                    break;
            }
        }
    }
    
    public int getHour(int timerNumber)
    {
        ChargingProfileData.ChargingProfile.Timer timer = getTimer(timerNumber);
        if (timer != null && timer.getDepartureTime() != null && !timer.getDepartureTime().isEmpty())
        {
            try
            {
                // Parses the text before the first colon, e.g. "07:45" gives 7; a missing time or
                // an hour that does not parse gives 0.
                return Integer.parseInt(timer.getDepartureTime().split(":")[0]);
            }
            catch (NumberFormatException e)
            {
                L.error("phev", "Could not parse Integer value from " + timer.getDepartureTime());
                return 0;
            }
        }
        else
        {
            return 0;
        }
    }
    
    public int getMinute(int timerNumber)
    {
        ChargingProfileData.ChargingProfile.Timer timer = getTimer(timerNumber);
        if (timer != null && timer.getDepartureTime() != null && !timer.getDepartureTime().isEmpty())
        {
            String[] singleTimes = timer.getDepartureTime().split(":");
            // A time with no colon, such as "7", has no minute part and gives 0; "07:45" gives 45.
            if (singleTimes.length > 1)
            {
                try
                {
                    return Integer.parseInt(singleTimes[1]);
                }
                catch (NumberFormatException e)
                {
                    L.error("phev", "Could not parse Integer value from " + singleTimes[1]);
                    return 0;
                }
            }
            else
            {
                return 0;
            }
        }
        else
        {
            return 0;
        }
    }
    
    public String formatTime(int hour, int minute)
    {
        // Pads single digits with a zero, e.g. (7, 5) gives "07:05" and (14, 30) gives "14:30",
        // the form getHour and getMinute read back.
        String ausgabe = "";
        
        if (hour < 10)
        {
            ausgabe = "0" + hour;
        }
        else
        {
            ausgabe = Integer.toString(hour);
        }
        
        ausgabe += ":";
        
        if (minute < 10)
        {
            ausgabe += "0" + minute;
        }
        else
        {
            ausgabe += Integer.toString(minute);
        }
        
        return ausgabe;
    }

    public void setIgnoreUpdates(boolean value)
    {
        this.ignoreUpdates = value;
    }

    /**
     * Pair each call with unregisterProfileListener; start and stop do this with the same
     * profileListener instance.
     */
    public void registerProfileListener()
    {
        VehicleServiceProxy.getInstance().registerChargingProfileListener(profileListener);
    }

    public void unregisterProfileListener()
    {
        VehicleServiceProxy.getInstance().unregisterChargingProfileListener(profileListener);
    }
}
