/*
 * A container that inflates the hero_status_fragment_speedlock_container layout without a parent
 * and adds it as a child view. All other behavior is inherited from
 * AbstractSpeedlockInfoViewContainer.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import us.bmw.remote.R;

public class StatusSpeedlockInfoViewContainer extends AbstractSpeedlockInfoViewContainer {

    public StatusSpeedlockInfoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(AttributeSet attrs) {
        View view = LayoutInflater.from(clusterManager).inflate(R.layout.hero_status_fragment_speedlock_container, null);
        addView(view);
    }
}
