/*
 * Holds three TimerView children from one inflated layout and fills them from a list of
 * charging-profile timers. setTimers numbers every view's title, then gives timer i to view i and
 * shows only views whose timer is present and enabled. A DataListener is added to the
 * ListenerRegistry while the container is attached to a window and removed on detach, so it gets
 * no updates while detached.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torvatec.remote.base.logic.DataListener;
import com.torvatec.remote.base.logic.ListenerRegistry;
import com.torvatec.remote.base.ui.commonwidgets.BaseFrameLayout;

import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile.Timer;

import java.util.ArrayList;
import java.util.List;

import us.bmw.remote.R;

/**
 * Container for TimerView children.
 */
public class TimerViewContainer extends BaseFrameLayout
{

    /**
     * Last list passed to setTimers; it may be null, and then the views keep their earlier timers.
     */
    private List<Timer> timers;

    private List<TimerView> timerViews;

    // Root view
    private View container;

    private TimerView firstTimerView;

    private TimerView secondTimerView;

    private TimerView thirdTimerView;

    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow, so it is live only
     * while the view is attached.
     */
    private DataListener timerListener = new TimerViewVisibilityListener(this);

    /**
     * Create a TimerViewContainer
     * 
     * @param context
     *            {@code Context}
     * @param attrs {@code AttributeSet}
     */
    public TimerViewContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void initView(AttributeSet attrs)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        container = inflater.inflate(R.layout.hero_timer_fragment_timerview_container, null);

        firstTimerView = (TimerView) container.findViewById(R.id.timerView1);
        secondTimerView = (TimerView) container.findViewById(R.id.timerView2);
        thirdTimerView = (TimerView) container.findViewById(R.id.timerView3);

        // The argument order fixes the index mapping: timer 0 goes to timerView1, timer 1 to
        // timerView2 and timer 2 to timerView3.
        setTimerViews(firstTimerView, secondTimerView, thirdTimerView);

        this.addView(container);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        ListenerRegistry.getInstance().addListener(timerListener);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        ListenerRegistry.getInstance().removeListener(timerListener);
    }

    private void setTimerViews(TimerView... timerViews)
    {
        if (this.timerViews == null)
        {
            // Created on first use and then cleared, so calling this again replaces the views
            // rather than adding to them.
            this.timerViews = new ArrayList<TimerView>();
        }

        this.timerViews.clear();

        for (TimerView view : timerViews)
        {
            this.timerViews.add(view);
        }
    }

    /**
     * Yields the internal count of timer views.
     * 
     * @return the count of the linked timer view items
     */
    public int getTimerViewCount()
    {
        // Returns 0 before initView has built the list.
        return timerViews == null ? 0 : timerViews.size();
    }

    /**
     * Set timers to view
     * 
     * @param timers
     */
    public void setTimers(List<Timer> timers)
    {
        this.timers = timers;
        // Titles are refreshed even when timers is null, so the labels appear before any profile
        // arrives.
        updateTitles();
        if (this.timers != null)
        {
            updateTimerViews();
        }
    }

    private void updateTitles()
    {
        int timerCount = this.timerViews.size();
        for (int i = 0; i < timerCount; i++)
        {
            this.timerViews.get(i).setTimerTitle(
                    String.format(context.getString(R.string.SID_CE_BCD_DEPARTURETIME_BTN_NUMBERED_TIMER), i + 1));
        }
    }

    private void updateTimerViews()
    {
        if (this.timerViews != null)
        {
            int timerCount = this.timerViews.size();
            for (int i = 0; i < timerCount; i++)
            {
                // The list must hold at least as many entries as there are views (three), or get
                // throws IndexOutOfBoundsException; null entries are allowed and hide their view.
                Timer t = this.timers.get(i);
                TimerView v = this.timerViews.get(i);
                v.setTimer(t);
                if (t != null && t.isTimerEnabled())
                {
                    v.setVisibility(View.VISIBLE);
                }
                else
                {
                    // hide the disabled timer, and one that has not come yet (a profile not fetched)
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

}
