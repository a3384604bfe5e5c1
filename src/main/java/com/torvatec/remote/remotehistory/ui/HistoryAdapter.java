/*
 * Feeds history records to a ListView in reverse storage order, newest first, and renders each row
 * as a service title and a coloured status line. The record list is fetched from HistoryManager
 * once, in the constructor, and can be narrowed to a set of service types; to show new data a
 * caller builds a new adapter. Rows reuse recycled views through a HistoryViewHolder kept in the
 * view tag. Only the top row gets a tappable info icon, which opens the result screen for the
 * latest record.
 */
package com.torvatec.remote.remotehistory.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatec.remote.remotehistory.history.HistoryManager;
import com.torvatec.remote.util.RemoteServiceUtils;

import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;
import de.torvatec.android.remote.model.history.RemoteServicesHistoryRecords.HistoryRecord;

import java.util.List;
import java.util.Set;

import us.bmw.remote.R;

public class HistoryAdapter extends BaseAdapter
{
    /**
     * Package-visible because LatestRecordClickListener starts its activity through this context.
     */
    final Context context;
    private final List<HistoryRecord> records;

    public HistoryAdapter(Context context)
    {
        this(context, null);
    }

    public HistoryAdapter(Context context, Set<ServiceType> showStatus)
    {
        this.context = context;
        // A null or an empty filter both mean no filtering, so either case loads every record.
        if (showStatus == null || showStatus.isEmpty())
        {
            records = HistoryManager.getInstance(context).getRecords().getAllRecords();
        }
        else
        {
            records = HistoryManager.getInstance(context).getRecords().getAllRecordsOfTypes(showStatus);
        }
    }

    @Override
    public int getCount()
    {
        return records.size();
    }

    /**
     * With 5 stored records, position 0 maps to index 4 and position 4 to index 0, so the last
     * stored record appears at the top.
     */
    @Override
    public Object getItem(int position)
    {
        // newest record first
        return records.get(records.size() - 1 - position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A null convertView means no recycled row is available, so the row is inflated and its
        // child views are looked up once and kept in the tag for later reuse.
        if (convertView == null)
        {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.subhero_history_listitem, null);

            HistoryViewHolder historyViewHolder = new HistoryViewHolder();
            bindViews(historyViewHolder, convertView);
            convertView.setTag(historyViewHolder);
        }

        HistoryViewHolder viewHolder = (HistoryViewHolder) convertView.getTag();
        HistoryRecord record = (HistoryRecord) getItem(position);
        setServiceTypeText(viewHolder.serviceTypeView, record.getServiceType());
        setStatusText(viewHolder.statusView, record);

        // After the reversal in getItem, position 0 is the newest record, so only that row shows
        // the info icon.
        if (position == 0)
        {
            viewHolder.infoImage.setVisibility(ImageView.VISIBLE);
            viewHolder.infoImage.setOnClickListener(new LatestRecordClickListener(this));
        }
        else
        {
            viewHolder.infoImage.setVisibility(ImageView.GONE);
            viewHolder.infoImage.setOnClickListener(null);
            // setOnClickListener marks a view clickable and clearing the listener does not undo
            // that, so a recycled former top row is made unclickable explicitly.
            viewHolder.infoImage.setClickable(false);
        }
        return convertView;
    }

    private void setServiceTypeText(TextView serviceTypeView, ServiceType type)
    {
        int idRes = RemoteServiceUtils.getServiceTitleRes(type);
        serviceTypeView.setText(idRes);
    }

    private void setStatusText(TextView statusText, HistoryRecord record)
    {
        String formattedDate = RemoteServiceUtils.formatRecordDate(context, record);
        String statusMessage = null;
        int color = context.getResources().getColor(R.color.White_transparent_35);
        switch (record.getServiceStatus())
        {

        case STARTED:
            statusMessage = context.getString(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_SEND_TO_SERVER);
            break;
        case REQUEST_PLACED_ON_SERVER:
        case REQUEST_DELIVERED_TO_VEHICLE:
            statusMessage = context.getString(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_TRANSFERRING);
            break;
        case NO_INTERNET_CONNECTION:
        case ANOTHER_ERROR:
        case VEHICLE_ERROR:
        case AUTH_FAILED:
            color = context.getResources().getColor(R.color.OLD_Red);
            // The string resource is used as a format pattern that receives the record's formatted
            // date.
            statusMessage = String.format(context.getString(R.string.SID_CE_BCD_HISTORY_SENDING_FAILURE), formattedDate);
            break;
        case EXECUTED:
            statusMessage = String.format(context.getString(R.string.SID_CE_BCD_HISTORY_SENDING_SUCCESS), formattedDate);
            break;

        case UNKNOWN:
            statusMessage = String.format(context.getString(R.string.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_RS_UNKNOWN), formattedDate);
            break;
        default:
            break;

        }

        // Statuses without a case leave statusMessage null, so the row keeps the text it already
        // had while its colour is still set.
        if (statusMessage != null)
        {
            statusText.setText(statusMessage);
        }
        statusText.invalidate();
        statusText.setTextColor(color);
    }

    private void bindViews(HistoryViewHolder historyViewHolder, View convertView)
    {
        historyViewHolder.serviceTypeView = (TextView) convertView.findViewById(R.id.historyServiceType);
        historyViewHolder.statusView = (TextView) convertView.findViewById(R.id.historyServiceStatus);
        historyViewHolder.infoImage = (ImageView) convertView.findViewById(R.id.subhero_history_list_item_info_image_view);

    }
}
