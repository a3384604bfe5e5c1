/*
 * Click handler that fires an implicit intent built from an action and a URI string through the
 * owning fragment, so a tapped detail row can dial a number, start a mail or open a web page.
 */
package com.torvatec.remote.map.ui.view.poidetail.details;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final PoiDetailFragment fragment;
    final String action;
    final String data;
    
    ActionClickListener(PoiDetailFragment fragment, String action, String data) {
        this.fragment = fragment;
        this.action = action;
        this.data = data;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(action, Uri.parse(data));
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app for this action; ignored
        }
    }
}
