/*
 * Runs local searches against the server and passes their outcome to registered listeners. A
 * single shared instance holds the listener list. startSearch hands each request to a
 * LocalSearchTask on its own thread, and that task calls back into encodeQuery,
 * normalizePhoneNumbers and the notify methods. Each notify method posts a task to the handler.
 * Those tasks lock the listener list, as addListener and removeListener do, so callbacks never see
 * the list while it is being changed. A logout error code or refresh stops the running work.
 */
package de.torvatec.android.remote.communication.localsearch;

import android.content.Context;

import de.torvatec.android.common.util.Logger;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;
import de.torvatec.android.remote.model.dto.LocalSearchResultList;
import de.torvatec.android.remote.model.dto.Poi.PhoneNumber;
import de.torvatec.android.remote.model.dto.PoiSenderContainer.Poi2Car;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * this class is responsible to handle all communication with the local search server
 */
public class LocalSearchCommunication extends SslBaseHttpCommunication implements LocalSearchService
{
    /**
     * Read by the notify tasks in this package, which lock on the list itself just as addListener
     * and removeListener do.
     */
    final List<LocalSearchListener> listeners = new ArrayList<LocalSearchListener>();

    private static LocalSearchCommunication instance;

    protected LocalSearchCommunication(Context acontext)
    {
        super(acontext);
    }

    /**
     * Creates the instance on the first call only, so the context from that first call is kept.
     * Each later call with a non-null helper registers it, and addListener ignores a helper that
     * listContains already reports.
     */
    public static LocalSearchCommunication getInstance(Context context, LocalSearchListener helper)
    {
        if (instance == null)
        {
            instance = new LocalSearchCommunication(context);
        }
        if (helper != null)
        {
            instance.addListener(helper);
        }
        return instance;
    }

    @Override
    public void startSearch(double latitude, double longitude, double radius, String searchTerm, int maxResults)
    {
        LocalSearchTask task = new LocalSearchTask(this, searchTerm, latitude, longitude, maxResults, radius);
        executeThread(new Thread(task, "Local Search Thread"));
    }

    /**
     * Trims the query and URL-encodes it as UTF-8.
     */
    final String encodeQuery(final String query)
    {
        // The text is trimmed first so edge spaces stay out of the encoding: "  café bar " becomes
        // "caf%C3%A9+bar". If UTF-8 were rejected, the trimmed but unencoded text is returned.
        String result = query.trim();
        try
        {
            result = URLEncoder.encode(result, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            Logger.logException(e);
        }
        return result;
    }

    /**
     * Keeps only the first phone number of a search result when its first entry holds several
     * numbers separated by ",".
     */
    final void normalizePhoneNumbers(LocalSearchResultList list)
    {
        for (Poi2Car searchNodeResult : list.getPois())
        {
            if (searchNodeResult.getPhoneNumbers() != null && searchNodeResult.getPhoneNumbers().size() > 0)
            {
                String wholeNumberString = searchNodeResult.getPhoneNumbers().get(0).getNumber();
                // Only the first entry is checked. A first entry "111, 222" followed by a second
                // entry ends as a single entry holding "111", and the other entries are dropped. A
                // first entry without a comma leaves the whole list as it is.
                if (wholeNumberString.contains(","))
                {
                    String[] numbers = wholeNumberString.split(",");
                    searchNodeResult.getPhoneNumbers().get(0).setNumber(numbers[0].trim());
                    // The replacement list from Arrays.asList has a fixed size, so later code
                    // cannot add numbers to it or remove numbers from it.
                    List<PhoneNumber> correctedPhoneNumbers = Arrays.asList(searchNodeResult
                            .getPhoneNumbers().get(0));
                    searchNodeResult.setPhoneNumbers(correctedPhoneNumbers);
                }
            }
        }
    }

    @Override
    public void removeListener(LocalSearchListener listener)
    {
        synchronized (listeners)
        {
            // Repeats until listContains no longer reports the listener, so every copy goes even
            // if the list held it more than once.
            while (listContains(listeners, listener))
            {
                listeners.remove(listener);
            }
        }
    }

    public void addListener(LocalSearchListener listener)
    {
        synchronized (listeners)
        {
            if (!listContains(listeners, listener))
            {
                listeners.add(listener);
            }
        }
    }

    /**
     * Notifies the listeners that a search has started.
     */
    final void notifyStarted()
    {
        // Posted rather than called directly because searches run on a worker thread; the handler
        // delivers onStarted on its own thread.
        getHandler().post(new ResetListenersTask(this));
    }

    /**
     * Sends onError with the raw, unencoded search term. LocalSearchTask calls this at the end of
     * each run, after the result is stored.
     */
    final void notifyError(final String searchTerm)
    {
        getHandler().post(new NotifyErrorTask(this, searchTerm));
    }

    final void notifyFailure()
    {
        getHandler().post(new NotifyFailureTask(this));
    }

    private void notifyLogout()
    {
        getHandler().post(new NotifyLogoutTask(this));
    }

    /**
     * Connectivity changes need no action for local search.
     */
    @Override
    protected void onConnectivityChanged(boolean connected)
    {
    }

    @Override
    public void refresh()
    {
        // Stops running work first, then drops every listener. Callers must register again through
        // getInstance or addListener afterwards.
        stopAll();
        listeners.clear();
    }

    @Override
    protected void notifyError(CommunicationError error)
    {
        // Only the logout code, compared ignoring case, is acted on, and every other error is
        // dropped. Listeners are told first, then running work is stopped.
        if (error.getErrorCode().equalsIgnoreCase("logout"))
        {
            notifyLogout();
            stopAll();
        }
    }
}
