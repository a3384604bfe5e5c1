/*
 * Inflates the speedlock_info layout and switches between its two content panels on each click,
 * making one visible and the other invisible. The expanded flag selects which panel a click shows
 * and flips after every click, so clicks alternate the panels. initView starts with the first
 * panel visible and expanded set to true.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseFrameLayout;

import us.bmw.remote.R;

public class SpeedlockInfoView extends BaseFrameLayout implements View.OnClickListener {

    /**
     * INVISIBLE, unlike GONE, keeps the hidden panel's layout space, so switching panels does not
     * resize the view.
     */
    private View contentOne;
    private View contentTwo;
    private TextView subtitle;
    private boolean expanded;

    public SpeedlockInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void initView(AttributeSet attrs) {
        // Inflated without a parent and then added as a child below, so the layout's root
        // parameters come from this frame layout.
        View pinfoView = LayoutInflater.from(clusterManager).inflate(R.layout.speedlock_info, null);
        contentOne = pinfoView.findViewById(R.id.speedlockContent1);
        contentOne.setVisibility(View.VISIBLE);

        contentTwo = pinfoView.findViewById(R.id.speedlockContent2);
        contentTwo.setVisibility(View.INVISIBLE);

        subtitle = (TextView)pinfoView.findViewById(R.id.speedlockSubtitle);

        expanded = true;
        addView(pinfoView);
        setClickable(false);
    }

    @Override
    public void onClick(View pV) {
        if(expanded) {
            contentOne.setVisibility(View.VISIBLE);
            contentTwo.setVisibility(View.INVISIBLE);
        } else {
            contentOne.setVisibility(View.INVISIBLE);
            contentTwo.setVisibility(View.VISIBLE);
        }
        expanded = !expanded;
    }
}
