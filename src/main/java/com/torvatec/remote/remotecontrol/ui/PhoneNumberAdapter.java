/*
 * Supplies the rows of the unlock phone-number dialog from the string resource ids held by a
 * ShowUnlockDialogTask, one row per id in array order. Each row shows the resolved text next to a
 * call icon. A row's position is also its item id and the index DialNumberClickListener uses into
 * the same array.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import us.bmw.remote.R;

class PhoneNumberAdapter extends BaseAdapter
{

    final ShowUnlockDialogTask dialogState;

    PhoneNumberAdapter(ShowUnlockDialogTask dialogState)
    {
        this.dialogState = dialogState;
    }

    @Override
    public int getCount()
    {
        // One row per string id, so the row count follows the length of the array.
        return dialogState.stringIds.length;
    }

    @Override
    public Object getItem(int position)
    {
        return dialogState.owner.context.getString(dialogState.stringIds[position]);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // A row is inflated only when no recycled view is passed in; text and icon are set
            // again below on every call, because a recycled row still holds another position's
            // text.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_1icon_1text, null);
        }
        TextView description = (TextView)convertView.findViewById(R.id.descriptionText);
        description.setText((String)getItem(position));
        ImageView icon = (ImageView)convertView.findViewById(R.id.iconImage);
        icon.setImageResource(R.drawable.ic_map_call);
        return convertView;
    }

}
