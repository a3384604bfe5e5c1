/*
 * Click handler for the efficiency button that opens PhevEfficiencyRatingDetailsActivity, started
 * through the owning fragment and its activity.
 */
package com.torvatec.remote.efficiency.ui;

import android.content.Intent;
import android.view.View;

class OpenRatingDetailsListener implements View.OnClickListener {

    final HeroEfficiencyFragment fragment;

    OpenRatingDetailsListener(HeroEfficiencyFragment inFragment) {
        fragment = inFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), PhevEfficiencyRatingDetailsActivity.class));
    }
}
