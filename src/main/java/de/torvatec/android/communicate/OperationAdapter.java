/*
 * Lists the operations pending in the Mechanoid ops service as text rows for an AdapterView.
 * Construction adds the adapter to the shared SurveillanceOpsServiceListener and binds that
 * listener to Ops; each queue-change callback rebuilds the row strings from
 * OperationServiceBridge's pending requests and calls notifyDataSetChanged. Rows live in a fixed
 * 100-slot array, so at most 100 pending operations are shown.
 */
package de.torvatec.android.communicate;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.robotoworks.mechanoid.ops.OperationServiceBridge;
import com.robotoworks.mechanoid.ops.Ops;

import de.torvatec.android.communicate.ops.OpsHelper;

public class OperationAdapter extends BaseAdapter implements
        SurveillanceOpsServiceListener.OpsQueueChangeListener {
	private LayoutInflater mInflater;
	private final int layoutRes;
	private final int textRes;
	/**
	 * Capacity of opsList; after each callback arraySize is capped at this value.
	 */
	private static final int maxArray = 100;
	private final String[] opsList = new String[maxArray];
	/**
	 * Count of valid leading entries in opsList; slots past it may still hold strings from an
	 * earlier, longer queue and are not shown.
	 */
	private int arraySize = 0;
	private SurveillanceOpsServiceListener mOperationListener = null;

	public OperationAdapter(Context context, int itemLayoutResource, int viewRes) {
		mInflater = LayoutInflater.from(context);
		// Happens before layoutRes and textRes are set; those are read only in getView.
		registerListener();
		layoutRes = itemLayoutResource;
		textRes = viewRes;
	}

	/**
	 * getInstance creates the shared listener on first use, which must happen on the main thread,
	 * and adds this adapter to its listener list.
	 */
	public void registerListener() {
		mOperationListener = SurveillanceOpsServiceListener
				.getInstance(this);
		Ops
				.bindListener(mOperationListener);
	}

	/**
	 * Only unbinds the shared listener from Ops; this adapter stays in that listener's list, and
	 * because the listener is shared, other adapters registered with it stop receiving updates
	 * too.
	 */
	public void undregisterListener() {
		Ops.unbindListener(mOperationListener);
	}

	@Override
	public int getCount() {
		return arraySize;
	}

	@Override
	public Object getItem(final int position) {
		return opsList[position];
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are and only the text is replaced; inflating with a
		// null parent applies no parent layout params.
		if (convertView == null) {
			convertView = mInflater.inflate(layoutRes, null);
		}
		final TextView labelTextView = (TextView) convertView
				.findViewById(textRes);
		labelTextView.setText(opsList[position]);
		return convertView;
	}

	/**
	 * The arguments are ignored; the whole list is rebuilt from the bridge's current pending
	 * requests.
	 */
	@Override
	public void onOpsQueueChanged(int pendingOps, SurveillanceOpsServiceListener.OpsState opsState, int mRequestId) {
		SparseArray<Intent> spaArr = OperationServiceBridge.getPendingRequests();
		arraySize = spaArr.size();
		for (int i = 0; i < spaArr.size() && i < maxArray; i++) {
			Intent intentItem = spaArr.get(spaArr.keyAt(i));
			String sIntent = intentItem.getAction();
			// Keeps the text after the last underscore, or the whole action when it has none,
			// since lastIndexOf gives -1 and substring(0) follows.
			sIntent = sIntent.substring(sIntent.lastIndexOf("_") + 1);
			String iCounter = intentItem.getExtras().getInt(
					"com.robotoworks.mechanoid.op.extras.REQUEST_ID")
					+ "";
			String param = "";
			// Example: request 7 whose shortened action X contains DYNAMIC and whose IDS extra
			// counts 3 becomes the row "7 X ∑3".
			if (sIntent.contains("DYNAMIC")) {
				int count = OpsHelper.countDynChargingInOperation(intentItem
								.getExtras()
								.getString("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.extras.IDS"));
				param = sIntent = sIntent
						+ " \u2211" + count;
			}
			else if (intentItem.getAction().equals("de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.GET_LOCAL_SEARCH")) {
				// Here the full action is compared, and the query extra is appended to the
				// shortened name.
				String queryString = intentItem.getExtras().getString("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.QUERY");
				param = sIntent = sIntent + " " + queryString;
			}
			else
				param = sIntent = sIntent + " ";

			opsList[i] = iCounter + " " + param;
			// Ends at min(pending count, 100); an empty queue keeps the 0 set before the loop.
			arraySize = i + 1;
		}
		notifyDataSetChanged();

	}

}
