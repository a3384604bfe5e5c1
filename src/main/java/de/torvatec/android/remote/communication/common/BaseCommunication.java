/*
 * Holds the shared machinery for server communication classes: the application context, a Handler
 * bound to the constructing thread, the DataManager, the server configuration and the background
 * threads started for them. Subclasses start work through executeThread, which registers the
 * connectivity and stop receivers, tracks the thread through a weak reference and starts it.
 * cleanup later prunes finished threads and drops the connectivity receiver. shouldUpdate
 * throttles fetches by keeping the time of the last allowed one, and subclasses supply the
 * reaction to connectivity changes and error notification.
 */
package de.torvatec.android.remote.communication.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.config.BuildEnvironment;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.android.remote.communication.config.ListenerDispatcher;
import de.torvatec.android.remote.model.cache.DataManager;
import de.torvatec.android.remote.model.dto.VehicleList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseCommunication {
    public Context context;
    private final Handler handler;
    private final DataManager dataManager;
    private final BuildEnvironment serverConfig;
    /**
     * Weak references let finished threads be collected, and CopyOnWriteArrayList lets
     * untrackThread remove entries while iterating.
     */
    final List<WeakReference<Thread>> activeThreads = new CopyOnWriteArrayList<>();
    private boolean receiverRegistered = false;
    /**
     * Zero, which resetUpdateTime also sets, makes the next shouldUpdate call pass, because the
     * epoch time far exceeds the default gap of 59995 ms.
     */
    private long lastUpdateTime = 0;
    /**
     * Minimum gap in milliseconds between allowed updates; subclasses lower it through
     * setMinUpdateDelta.
     */
    private long minUpdateDelta = 59995;
    private final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    private final BroadcastReceiver stopReceiver = new StopRequestReceiver(this);

    protected BaseCommunication(Context context) {
        this(context, true);
    }

    protected BaseCommunication(Context context, boolean throwExceptionOnNotMainThread) {
        // A Handler created without a Looper binds to the current thread's Looper, so construction
        // has to happen on the main thread unless the check is turned off.
        if (!ListenerDispatcher.isOnMainThread() && throwExceptionOnNotMainThread) {
            throw new RuntimeException(this.getClass().getSimpleName() + ": Class was not instantiated by the main thread");
        } else {
            this.context = context.getApplicationContext();
            this.handler = new Handler();
            this.dataManager = DataManager.getInstance(this.context);
            this.serverConfig = EnvironmentConfig.getEnvironment(this.getContext());
        }
    }

    public Context getContext() {
        return this.context;
    }

    protected BuildEnvironment getServerConfig() {
        return this.serverConfig;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public DataManager getDataManager() {
        return this.dataManager;
    }

    protected boolean executeThread(Thread thread) {
        this.setUpThread(thread);
        return true;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = conMgr.getActiveNetworkInfo();
        return mobileInfo != null && mobileInfo.isConnectedOrConnecting();
    }

    /**
     * Example: with a 1000 ms gap and the last grant 1200 ms ago, access is true and the timestamp
     * moves to now; a second call 10 ms later returns false. Because the method is synchronized,
     * two fetch threads cannot both pass in the same window.
     */
    public synchronized boolean shouldUpdate() {
        long delta = System.currentTimeMillis() - this.lastUpdateTime;
        L.info("BaseCommunication", "time delta = %d, minupdatedelta = %d", Long.valueOf(delta), Long.valueOf(this.minUpdateDelta));
        boolean access = System.currentTimeMillis() - this.lastUpdateTime >= this.minUpdateDelta;
        if (access) {
            this.lastUpdateTime = System.currentTimeMillis();
        }

        L.info("BaseCommunication", "access = %B", Boolean.valueOf(access));

        return access;
    }

    public void resetUpdateTime() {
        this.lastUpdateTime = 0L;
    }

    /**
     * Runs for each started thread; both receivers are registered again every time, while cleanup
     * only unregisters the connectivity one.
     */
    protected void setUpThread(Thread thread) {
        this.registerConnectivityReceiver();
        this.registerStopReceiver();
        this.trackThread(thread);
        this.startThread(thread);
    }

    public void trackThread(Thread thread) {
        this.activeThreads.add(new WeakReference(thread));
    }

    /**
     * Threads are compared by identity; removing during the loop works because the list copies on
     * write.
     */
    public void untrackThread(Thread thread) {
        for (WeakReference<Thread> reference : this.activeThreads) {
            if (reference.get() == thread) {
                this.activeThreads.remove(reference);
            }
        }
    }

    protected void startThread(Thread thread) {
        thread.start();
    }

    protected void registerConnectivityReceiver() {
        this.context.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        this.receiverRegistered = true;
    }

    protected void registerStopReceiver() {
        this.context.registerReceiver(this.stopReceiver, new IntentFilter("REMOTE CONTROL SERVICE"));
    }

    protected abstract void onConnectivityChanged(boolean connected);

    /**
     * Called at the end of each FilterOptionsFetcher run and by stopAll.
     */
    public void cleanup() {
        this.pruneFinishedThreads();
        // The flag is cleared even if unregistering fails, so later cleanups skip unregistering
        // until executeThread registers again.
        if (this.receiverRegistered) {
            try {
                this.context.unregisterReceiver(this.connectivityReceiver);
            } catch (IllegalArgumentException ignored) {
                // receiver was not registered
            }
        }

        this.receiverRegistered = false;
    }

    protected void unregisterStopReceiver() {
        this.pruneFinishedThreads();
        this.context.unregisterReceiver(this.stopReceiver);
    }

    public void stopAll() {
        this.interruptThreads();
        this.cleanup();
    }

    /**
     * Interrupting is handed to ThreadInterruptor on a new thread rather than done inline.
     */
    void interruptThreads() {
        (new Thread(new ThreadInterruptor(this))).start();
    }

    /**
     * Dead threads are collected first and removed afterwards.
     */
    private void pruneFinishedThreads() {
        ArrayList<WeakReference<Thread>> threadsToBeRemoved = new ArrayList();
        Iterator it = this.activeThreads.iterator();

        while (it.hasNext()) {
            WeakReference reference = (WeakReference) it.next();
            Thread thread = (Thread) reference.get();
            // Only threads that are still referenced and no longer alive are removed; references
            // already cleared stay in the list.
            if (thread != null && !thread.isAlive()) {
                threadsToBeRemoved.add(reference);
            }
        }

        it = threadsToBeRemoved.iterator();

        while (it.hasNext()) {
            WeakReference reference = (WeakReference) it.next();
            this.activeThreads.remove(reference);
        }

        threadsToBeRemoved.clear();
    }

    public VehicleList.Vehicle getSelectedVehicle() {
        return this.getDataManager().getSelectedVehicle();
    }

    /**
     * Returns false for a null list or a null listener, so a null listener is never reported as
     * present.
     */
    protected boolean listContains(List<?> list, Object listener) {
        return list != null && listener != null && list.contains(listener);
    }

    protected void setMinUpdateDelta(long minUpdateDelta) {
        this.minUpdateDelta = minUpdateDelta;
    }

    protected abstract void onCommunicationError(String errorId, Exception ex);

    protected abstract void notifyError(CommunicationError error);
}
