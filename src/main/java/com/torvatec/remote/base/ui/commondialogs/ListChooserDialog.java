/*
 * Inflates a layout holding a description text and a list, binds the given adapter to the list,
 * and wraps the layout in an alert dialog. Tapping a row reports the row's position to the
 * listener and then closes the dialog.
 */
package com.torvatec.remote.base.ui.commondialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import us.bmw.remote.R;

/**
 * This provides a helper method, which can be used to show a custom one of many chooser dialog.
 */
public class ListChooserDialog {
	public static AlertDialog create(final Context context, final int descriptionTextId, final ListAdapter listAdapter,
            final DialogInterface.OnClickListener listener) {
        // The layout is inflated with no parent, because the dialog supplies the parent once
        // setView is called.
        View layout = LayoutInflater.from(context).inflate(R.layout.one_of_many_chooser_dialog_view, null);

        TextView descriptionTextView = (TextView) layout.findViewById(R.id.descriptionText);
        descriptionTextView.setText(descriptionTextId);

        ListView list = (ListView) layout.findViewById(R.id.itemList);
        list.setAdapter(listAdapter);

        AlertDialog dialog = new AlertDialog.Builder(context).setView(layout)
                .create();

        // This is set after create because the click listener needs the finished dialog, both to
        // pass it on and to dismiss it.
        list.setOnItemClickListener(new ListItemClickListener(listener, dialog));

        return dialog;
    }
}
