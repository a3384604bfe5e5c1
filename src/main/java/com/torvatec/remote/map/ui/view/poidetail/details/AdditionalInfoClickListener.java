/*
 * Click handler that opens PoiDetailAdditionalInfoActivity and passes the stored text under the
 * "ADDITIONAL_INFO" extra. The fragment must be attached, because its activity is the intent's
 * context.
 */
package com.torvatec.remote.map.ui.view.poidetail.details;

import android.content.Intent;
import android.view.View;

import com.torvatec.remote.map.ui.PoiDetailAdditionalInfoActivity;

class AdditionalInfoClickListener implements View.OnClickListener {

    final PoiDetailFragment fragment;
    final String info;
    
    AdditionalInfoClickListener(PoiDetailFragment fragment, String info) {
        this.fragment = fragment;
        this.info = info;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PoiDetailAdditionalInfoActivity.class);
        intent.putExtra("ADDITIONAL_INFO", info);
        fragment.startActivity(intent);
    }
}
