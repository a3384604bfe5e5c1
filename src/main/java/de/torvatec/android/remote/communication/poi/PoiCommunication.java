/*
 * Singleton entry point for points of interest. Search runs SearchPoisTask and refresh runs
 * LoadPoisTask on new threads via executeThread, while createOrUpdatePoi posts a
 * CreateOrUpdatePoiTask to the handler. Tasks report back through notifyListeners, which posts a
 * NotifyPoiListenersTask to that same handler, so listener callbacks and errors are delivered
 * through the handler rather than on the worker thread. The listener list and Gson instance are
 * package-visible so the tasks can use them.
 */
package de.torvatec.android.remote.communication.poi;

import android.content.Context;

import com.google.gson.Gson;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;
import de.torvatec.android.remote.communication.config.ListenerDispatcher;
import de.torvatec.android.remote.model.dto.GeoAddress;
import de.torvatec.android.remote.model.dto.Poi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PoiCommunication extends SslBaseHttpCommunication implements PoiService {
  private static PoiCommunication instance;
  final List<PoiListener> listeners = new ArrayList<PoiListener>();

  final Gson gson = new Gson();

  private PoiCommunication(Context context) {
    super(context);
  }

  /**
   * A non-null listener is added on every call, including when the instance already exists;
   * addListener skips duplicates.
   */
  public static PoiCommunication getInstance(Context context, PoiListener listener) {
    if (PoiCommunication.instance == null) {
      PoiCommunication.instance = new PoiCommunication(context);
    }
    if (listener != null) {
      PoiCommunication.instance.addListener(listener);
    }
    return PoiCommunication.instance;
  }

  public void searchPois(GeoAddress address, double searchRadius, String lastQuery, int maxResults, boolean isRefresh) {
	  Thread thread = new Thread(new SearchPoisTask(this, isRefresh, lastQuery, address, searchRadius,
          maxResults), "Search Pois thread");
    this.executeThread(thread);
  }

  void notifyListeners(List<Poi> pois, boolean fromLocalStorage) {
    if (this.listeners != null)
      getHandler().post(new NotifyPoiListenersTask(this, pois, fromLocalStorage));
  }

  @Override
  protected void notifyError(CommunicationError error) {
    if (this.listeners == null)
      return;
    synchronized (this.listeners) {
      for (PoiListener listener : this.listeners) {
        ListenerDispatcher.postListenerCallback(getHandler(), listener, error);
      }
    }
  }

  public void addListener(PoiListener listener) {
    if (!listContains(this.listeners, listener))
      this.listeners.add(listener);
  }

  public void removeListener(PoiListener listener) {
    // Loops so that every copy of the listener is removed, not just the first.
    while (listContains(this.listeners, listener))
      this.listeners.remove(listener);
  }

  /**
   * Trims, then URL-encodes as UTF-8, e.g. " coffee shop " becomes "coffee+shop"; if encoding
   * throws, the trimmed text is returned unencoded. A null query throws NullPointerException.
   */
  String encodeQuery(String lastQuery) {
    String encodedQuery = lastQuery.trim();
    try {
      encodedQuery = URLEncoder.encode(encodedQuery, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      L.logException(e);
    }
    return encodedQuery;
  }

  @Override
  protected void onConnectivityChanged(boolean networkAvailable) {
  }

  @Override
  public void onCommunicationError(String exceptionType, Exception exception) {
  }

@Override
public void createOrUpdatePoi(Poi poi) {
	CreateOrUpdatePoiTask task = new CreateOrUpdatePoiTask(this, poi);
	getHandler().post(task);
}

@Override
public void searchPois(GeoAddress address, double searchRadius, String lastQuery) {
	// Defaults to 20 results and refresh true, so the remote search always runs.
	searchPois(address, searchRadius, lastQuery, 20, true);
}

@Override
public void refresh() {
    Thread thread = new Thread(new LoadPoisTask(this), "Request POIs Thread");
	executeThread(thread);
}

}
