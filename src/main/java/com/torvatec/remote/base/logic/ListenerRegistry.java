package com.torvatec.remote.base.logic;

import android.os.Handler;
import android.os.Looper;

import com.torvatec.remote.util.VehicleStatusHelper;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusListener;
import de.torvatec.android.remote.model.dto.VehicleStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Helper, that monitors a control value over the communication layer controlled by the 'holding' application.
 * 
 */
public class ListenerRegistry
{
    /**
     * Single process-wide registry, created eagerly.
     */
    private static final ListenerRegistry instance = new ListenerRegistry();


    /**
     * Listener callbacks are posted here so they run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Last known state. It starts false, so a new listener gets false until a status update
     * arrives.
     */
    private boolean inMotion = false;
    private final Set<DataListener> listeners = new HashSet<>();

    private final VehicleStatusListener statusListener = new MotionStatusListener(this);

    /**
     * Private constructor for instantiation.
     */
    private ListenerRegistry()
    {
        // no-op
    }

    /**
     *
     *
     * @return Instance, never {@code null}
     */
    public static ListenerRegistry getInstance()
    {
        return instance;
    }

    /**
     * Sends an update to the listeners, if the motion state changed.
     */
    final void updateMotionState()
    {
        VehicleStatus vehicleStatus = VehicleServiceProxy.getInstance().getCurrentVehicleStatus();
        boolean nowInMotion = VehicleStatusHelper.isVehicleMoving(vehicleStatus);

        // Listeners hear only transitions. An unchanged state sends nothing.
        if (nowInMotion != inMotion){
            L.debug("VehicleInMotionMonitor", "Vehicle (%s) in motion: %b", vehicleStatus.getVin(), nowInMotion);
            // The listeners are copied so later add or remove calls do not change the set being
            // delivered.
            notifyListeners(nowInMotion, new ArrayList<>(listeners));
        }

        inMotion = nowInMotion;
    }

    private void notifyListeners(boolean isMoving, Collection<DataListener> listeners){
        mainHandler.post(new MotionNotifier(this, listeners, isMoving));
    }

    /**
     * Determines, whether the watched vehicle is moving or not based on the last access to the providing communication layer.
     * Note that the communication layer needs to push timely updates itself.
     * @return whether the vehicle is in motion
     */
    public boolean isInMotion(){
        // Recomputes from the current status, which may also notify listeners.
        updateMotionState();
        return inMotion;
    }

    /**
     * Listen for changes of the watched data
     * @param listener that receives all new data
     */
    public synchronized void addListener(final DataListener listener){

        // The new listener immediately receives the current state, even if it was already in the
        // set.
        listeners.add(listener);

        // in case the we already have data, send it to the new receiver
        notifyListeners(inMotion, Arrays.asList(listener));
        updateStatusRegistration();
    }

    /**
     * Will remove the listener from receiving new information. Does not affect other listeners.
     * @param listener no longer receiving new information
     */
    public synchronized void removeListener(final DataListener listener){
        listeners.remove(listener);
        updateStatusRegistration();
    }

    public void register(final DataListener listener){
        addListener(listener);
    }

    public void unregister(final DataListener listener){
        removeListener(listener);
    }

    public synchronized boolean hasListeners(){
        return !listeners.isEmpty();
    }

    /**
     * Whether the registry is subscribed to status updates, which it is while it has listeners.
     */
    public boolean isEnabled(){
        return hasListeners();
    }

    public boolean isVehicleInMotion(){
        return isInMotion();
    }

    /**
     * Status updates are subscribed only while at least one listener exists.
     */
    private void updateStatusRegistration()
    {
        if (listeners.size() != 0)
        {
            VehicleServiceProxy.getInstance().registerVehicleStatusListener(statusListener);
        }
        else
        {
            VehicleServiceProxy.getInstance().unregisterVehicleStatusListener(statusListener);
        }
    }

}
