/*
 * Lists the current POI search results and returns the tapped row's position. The rows come from
 * the PoiList held by ServiceLocator, so the returned position only has meaning against that same
 * list.
 */
package com.torvatec.remote.map.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.base.ui.commonwidgets.GenericBaseLinearLayout;
import com.torvatec.remote.map.manager.PoiList;
import com.torvatec.remote.map.manager.ServiceLocator;
import com.torvatec.remote.map.ui.view.adapter.PoiSearchResultAdapter;
import com.torvatec.remote.util.VehicleStatusHelper;

import us.bmw.remote.R;

public class PoiSearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private PoiSearchResultAdapter adapter = null;
    private ListView resultList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subhero_map_poi_search_result);
        setupList();
        ((GenericBaseLinearLayout) findViewById(R.id.mapSearchResultBackground)).setIsPHEV(!VehicleStatusHelper.isSelectedVehicleConventional());
        setActionBarTitle(R.string.SID_CE_COMMON_MOBILITY_LOCALSEARCH_LIST_TITLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Only the position is returned, as SELECTED_ITEM_POSITION with RESULT_OK.
        intent.putExtra("SELECTED_ITEM_POSITION", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setupList() {
        PoiList poiList = ServiceLocator.getInstance(this).getPoiList();
        // With no PoiList the adapter stays null and the list shows nothing.
        if (poiList != null) {
            this.adapter = new PoiSearchResultAdapter(this, poiList.getPois());
        }
        this.resultList = (ListView) findViewById(R.id.searchResultList);
        this.resultList.setAdapter(this.adapter);
        this.resultList.setOnItemClickListener(this);
    }
}
