/*
 * Caches a history row's three child views so getView skips repeated lookups.
 */
package com.torvatec.remote.remotehistory.ui;

import android.widget.ImageView;
import android.widget.TextView;

class HistoryViewHolder
{
    public TextView serviceTypeView;
    public TextView statusView;
    public ImageView infoImage;
}
