/*
 * Keeps the password reset help list current and coordinates logout across the app's
 * communications. A single shared instance owns the help listener list. start launches a
 * FetchHelpTask, which first reads the cached file or bundled asset through loadHelpList, then
 * downloads a fresh copy and stores it with saveHelpList. performLogout collects the other
 * services from CommunicationFactory and hands them to a LogoutTask thread. Results and errors
 * reach listeners through tasks posted to the handler, and clear deletes the cache so the next
 * load falls back to the asset.
 */
package de.torvatec.android.remote.communication.passwordresethelp;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import de.torvatec.android.common.util.Logger;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.communication.chargingprofile.ChargingProfileCommunication;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;
import de.torvatec.android.remote.communication.config.ListenerDispatcher;
import de.torvatec.android.remote.communication.remoteservice.RemoteCommunication;
import de.torvatec.android.remote.communication.rangespider.SessionService;
import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.communication.statistics.TripStatistics;
import de.torvatec.android.remote.communication.vehicle.VehicleCommunication;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusPoller;
import de.torvatec.android.remote.model.dto.AccountSupportList;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PasswordResetHelpCommunication extends SslBaseHttpCommunication
        implements PasswordResetHelpService
{
    private static PasswordResetHelpCommunication instance;

    /**
     * Name of the private cache file; the bundled asset read by loadHelpList has the same name.
     */
    private final String fileName = "PasswordResetHelp.json";
    /**
     * Read by NotifyLoadedTask and NotifyStartedTask, which lock on this list while they call
     * back.
     */
    final List<PasswordResetHelpListener> listeners;

    private PasswordResetHelpCommunication(Context acontext)
    {
        super(acontext);
        listeners = new ArrayList<PasswordResetHelpListener>();
        setMinUpdateDelta(0);
    }

    /**
     * The first call creates the instance and fixes its context. Each later call with a non-null
     * helper registers that helper once.
     */
    public static PasswordResetHelpCommunication getInstance(Context context,
            PasswordResetHelpListener helper)
    {
        if (instance == null)
        {
            instance = new PasswordResetHelpCommunication(context);
        }
        if (helper != null)
        {
            instance.addListener(helper);
        }
        return instance;
    }

    /**
     * Loads the help list from the cache and then from the server in a background thread.
     */
    @Override
    public void start()
    {
        // The local list is published from the new thread, not here, so start returns before any
        // file is read.
        FetchHelpTask task = new FetchHelpTask(this);
        Thread fetchHelpThread = new Thread(task, "Get Push Token Thread");
        setUpThread(fetchHelpThread);
    }

    /**
     * Reads the cached help list, falling back to the bundled asset.
     */
    final AccountSupportList loadHelpList()
    {
        FileInputStream fis = null;
        InputStream is = null;
        try
        {
            // The cache comes first, so a file saved by an earlier download wins over the asset.
            // Only a missing file falls through to the asset, and the cache stream is closed in
            // either case.
            fis = context.openFileInput(fileName);
            final String json = readStream(fis);
            return new Gson().fromJson(json, AccountSupportList.class);
        }
        catch (FileNotFoundException e)
        {
            Logger.debug("LoginHttpCommunication", "No cached data found. Must read data from file. (%s)",
                    e.getMessage());
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    Logger.error("LoginHttpCommunication", "Could not close stream %s", fis.toString());
                    Logger.logException(e);
                }
            }
        }

        // The fallback is the copy bundled with the app. The method returns null only when this
        // also fails, and notifyLoaded then ignores the null.
        AssetManager assetManager = context.getAssets();
        try
        {
            is = assetManager.open("PasswordResetHelp.json");
            final String json = readStream(is);
            return new Gson().fromJson(json, AccountSupportList.class);
        }
        catch (IOException e)
        {
            Logger.logException(e);
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    Logger.error("LoginHttpCommunication", "Could not close stream %s", is.toString());
                    Logger.logException(e);
                }
            }
        }
        return null;
    }

    /**
     * Stores the downloaded JSON as the local cache.
     */
    void saveHelpList(String result)
    {
        FileOutputStream fos;
        try
        {
            // MODE_PRIVATE replaces any earlier cache with the full new text. A failed write is
            // only printed, and callers are not told.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(result.getBytes());
            fos.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    protected void notifyLoaded(AccountSupportList list)
    {
        // Null lists are never posted, so onLoaded never receives null.
        if (listeners != null && list != null)
        {
            getHandler().post(new NotifyLoadedTask(this, list));
        }
    }

    @Override
    protected void onConnectivityChanged(boolean connected)
    {
        // Only losing connectivity is reported, as an error with the code offline; regaining it
        // triggers nothing.
        if (!connected)
        {
            handleOffline();
        }
    }

    @Override
    public void addListener(PasswordResetHelpListener listener)
    {
        // Duplicates are filtered by listContains, so a listener passed to getInstance twice is
        // called once per event.
        if (!listContains(listeners, listener))
        {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(PasswordResetHelpListener listener)
    {
        // Loops until listContains stops finding the listener, which removes every copy.
        while (listContains(listeners, listener))
        {
            listeners.remove(listener);
        }
    }

    @Override
    protected void notifyError(CommunicationError error)
    {
        if (listeners != null)
        {
            // Hands each listener and the error to ListenerDispatcher together with the handler,
            // and holds the list's lock for the whole loop.
            synchronized (listeners)
            {
                for (int i = 0; i < listeners.size(); i++)
                {
                    PasswordResetHelpListener listener = listeners.get(i);
                    ListenerDispatcher.postListenerCallback(getHandler(), listener, error);
                }
            }
        }
    }

    private void handleOffline()
    {
        CommunicationError error = new CommunicationError(
                "offline", 
                "unknown");
        notifyError(error);
    }

    @Override
    public void logout()
    {
        performLogout(true);
    }

    /**
     * Resets all local user state and stops the communications in a background thread.
     * 
     * @param finish
     *            whether the listeners are notified when the logout has finished
     */
    public void performLogout(boolean finish)
    {
        // The collaborators are looked up on the calling thread, and the background task uses only
        // what it is handed. The state manager comes from the remote communication rather than
        // from the factory.
        Context context = getContext();
        VehicleCommunication vehicleCommunication = CommunicationFactory.createVehicleCommunication(context, null);
        RemoteCommunication remoteCommunication = CommunicationFactory.getRemoteServiceCommunication(context);
        StateManager stateManager = remoteCommunication.getStateManager();
        ChargingProfileCommunication chargingProfileCommunication = CommunicationFactory.createChargingCommunication(context, null);
        SessionService sessionService = CommunicationFactory.createRangeSpiderCommunication(context, null);
        TripStatistics tripStatistics = CommunicationFactory.getVehicleStatusCommunication(context);
        VehicleStatusPoller vehicleStatusPoller = CommunicationFactory.createVehicleStatusCommunication(context, null);

        // finish becomes the LogoutTask flag that decides whether onStarted is posted at the end.
        LogoutTask task = new LogoutTask(this, chargingProfileCommunication, sessionService, remoteCommunication, stateManager,
                tripStatistics, vehicleCommunication, vehicleStatusPoller, context, finish);

        setUpThread(new Thread(task, "Logout thread"));
    }

    protected void notifyStarted()
    {
        if (listeners != null)
        {
            getHandler().post(new NotifyStartedTask(this));
        }
    }

    /**
     * Satisfies ErrorListener by forwarding the error to every help listener, the same path
     * handleOffline takes.
     */
    @Override
    public void addListener(CommunicationError error)
    {
        notifyError(error);
    }

    @Override
    public void clear()
    {
        // After deletion, loadHelpList finds no cache and returns the bundled asset until the next
        // download is saved.
        context.deleteFile(fileName);
    }
}
