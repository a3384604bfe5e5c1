/*
 * Delivers one range spider result to every registered listener;
 * RangeSpiderCommunication.notifyListeners posts it to the handler. While holding the lock on the
 * shared listener list, it logs the polyline count of the first range map when one is present. It
 * then calls onRangeSpiderReceived on each listener in list order, with the fromCache and smoothed
 * flags it was built with.
 */
package de.torvatec.android.remote.communication.rangespider;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.RangeSpiderData.RangeSpider;

class RangeSpiderNotifier implements Runnable {

    final RangeSpiderCommunication communication;
    final RangeSpider rangeSpider;
    final boolean fromCache;
    final boolean smoothed;

    RangeSpiderNotifier(RangeSpiderCommunication communication, RangeSpider status,
            boolean isFromCache, boolean smoothed) {
        this.communication = communication;
        this.rangeSpider = status;
        this.fromCache = isFromCache;
        this.smoothed = smoothed;
    }

    @Override
    public void run() {
        synchronized (communication.listeners) {
            if (rangeSpider != null && rangeSpider.getRangemaps() != null && rangeSpider.getRangemaps().size() > 0
                    && rangeSpider.getRangemaps().get(0) != null
                    && rangeSpider.getRangemaps().get(0).getPolylines() != null) {
                L.debug("Polylines", "Count = " + rangeSpider.getRangemaps().get(0).getPolylines().size());
            }
            // The list is read when this runs, not when the notifier was posted, so listeners
            // added or cleared in between are reflected.
            for (int i = 0; i < communication.listeners.size(); ++i) {
                communication.listeners.get(i).onRangeSpiderReceived(rangeSpider, fromCache, smoothed);
            }
        }
    }
}
