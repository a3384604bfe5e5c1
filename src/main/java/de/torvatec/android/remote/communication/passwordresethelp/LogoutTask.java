/*
 * Carries out a logout on a background thread, using collaborators gathered by performLogout. The
 * data manager is reset and the core services are stopped in a fixed order. Any exception there is
 * reported through the owner and ends the work early. Otherwise four further communications from
 * CommunicationFactory are refreshed, each in its own try block so one failure does not skip the
 * rest. The finally block runs in every case: it may post onStarted as the finished signal and
 * then calls cleanup on the owner.
 */
package de.torvatec.android.remote.communication.passwordresethelp;

import android.content.Context;

import de.torvatec.android.common.util.Logger;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.communication.chargingprofile.ChargingProfileCommunication;
import de.torvatec.android.remote.communication.remoteservice.RemoteCommunication;
import de.torvatec.android.remote.communication.rangespider.SessionService;
import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.communication.statistics.TripStatistics;
import de.torvatec.android.remote.communication.vehicle.VehicleCommunication;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusPoller;

class LogoutTask implements Runnable
{
    final PasswordResetHelpCommunication owner;
    final ChargingProfileCommunication chargingProfileCommunication;
    final SessionService sessionService;
    final RemoteCommunication remoteCommunication;
    final StateManager stateManager;
    final TripStatistics tripStatistics;
    final VehicleCommunication vehicleCommunication;
    final VehicleStatusPoller vehicleStatusPoller;
    final Context context;
    /**
     * Whether onStarted is posted to the help listeners once the logout ends. It is true when the
     * logout comes through logout().
     */
    final boolean notifyListeners;

    LogoutTask(PasswordResetHelpCommunication owner, ChargingProfileCommunication chargingProfileCommunication,
            SessionService sessionService, RemoteCommunication remoteCommunication, StateManager stateManager,
            TripStatistics tripStatistics, VehicleCommunication vehicleCommunication, VehicleStatusPoller vehicleStatusPoller,
            Context context, boolean notifyListeners)
    {
        super();
        this.owner = owner;
        this.chargingProfileCommunication = chargingProfileCommunication;
        this.sessionService = sessionService;
        this.remoteCommunication = remoteCommunication;
        this.stateManager = stateManager;
        this.tripStatistics = tripStatistics;
        this.vehicleCommunication = vehicleCommunication;
        this.vehicleStatusPoller = vehicleStatusPoller;
        this.context = context;
        this.notifyListeners = notifyListeners;
    }

    @Override
    public void run()
    {
        Logger.debug("logout", "run");
        try
        {
            try
            {
                // Any throw here skips the remaining stops in this block and all four refreshes
                // below.
                owner.getDataManager().resetAll();
                chargingProfileCommunication.stop();
                sessionService.refresh();
                remoteCommunication.stop();
                stateManager.reset();
                tripStatistics.clearListeners();
                vehicleCommunication.stop();
                vehicleStatusPoller.stop();
            }
            catch (Exception e)
            {
                Logger.debug("logout", "ex " + e.getMessage());
                // The return still passes through the finally block, so listeners are notified and
                // cleanup runs even after this error.
                owner.onCommunicationError("push", e);
                return;
            }
            try
            {
                // Errors from these refreshes are swallowed so that one failing communication
                // cannot block the remaining refreshes or the finally block.
                CommunicationFactory.createLocalSearchCommunication(context, null).refresh();
            }
            catch (Exception e)
            {
                // ignore errors in logout phase
            }
            try
            {
                CommunicationFactory.getVehicleImageCommunication(context).refresh();
            }
            catch (Exception e)
            {
                // ignore errors in logout phase
            }
            try
            {
                CommunicationFactory.createListenerCommunication(context, null).refresh();
            }
            catch (Exception e)
            {
                // ignore errors in logout phase
            }
            try
            {
                CommunicationFactory.createTimersCommunication(context, null).refresh();
            }
            catch (Exception e)
            {
                // ignore errors in logout phase
            }
        }
        finally
        {
            Logger.debug("logout", "end run");
            // The notice is posted before cleanup, so it is already queued even if cleanup throws.
            if (notifyListeners)
            {
                owner.notifyStarted();
            }
            owner.cleanup();
        }
    }
}
