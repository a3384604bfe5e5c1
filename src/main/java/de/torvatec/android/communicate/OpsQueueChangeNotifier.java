package de.torvatec.android.communicate;

import com.robotoworks.mechanoid.ops.OperationServiceBridge;

import java.util.ArrayList;

/** Notifies all registered queue change listeners about a changed ops state. */
class OpsQueueChangeNotifier implements Runnable
{
	final int queueId;

	final SurveillanceOpsServiceListener.OpsState opsState;

	final SurveillanceOpsServiceListener serviceListener;

	OpsQueueChangeNotifier(SurveillanceOpsServiceListener s, int id, SurveillanceOpsServiceListener.OpsState state)
	{
		serviceListener = s;
		queueId = id;
		opsState = state;
	}

	@Override
	public void run()
	{
		// Holding the listeners lock blocks registration changes during the whole notification
		// pass.
		synchronized (serviceListener.listeners)
		{
			// iterate over a copy so listeners may unregister themselves while being notified
			for (final SurveillanceOpsServiceListener.OpsQueueChangeListener l : new ArrayList<SurveillanceOpsServiceListener.OpsQueueChangeListener>(
					serviceListener.listeners))
			{
				// Queue size is read once per listener, so listeners may see different sizes if
				// the queue changes mid-loop.
				l.onOpsQueueChanged(queueId, opsState, OperationServiceBridge.getPendingRequests().size());
			}
		}
	}
}
