/*
 * A three-dot sending indicator with a status icon that can switch to an error or success
 * drawable. Each dot fades in and then out, and the six fades play one after another as a single
 * AnimatorSet. The set restarts itself from onAnimationEnd until stopAnimation sets the stop flag.
 * reset, showFailed and showCompleted first stop any running loop and then swap the icon drawable.
 */
package com.torvatec.remote.remotehistory.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import us.bmw.remote.R;

public class SendingAnimationView extends FrameLayout implements Animator.AnimatorListener
{
    private final Context context;
    private ArrayList<ImageView> dotViews;
    
    private ImageView statusIcon;    
    
    private ArrayList<Animator> dotAnimators;
    private AnimatorSet animatorSet;

    private boolean stopRequested;


    public SendingAnimationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.stopRequested = false;
        
        initViews();
        initAnimations();
    }

    private void initViews()
    {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        View frame = layoutInflater.inflate(R.layout.remote_progress_sending_bar, null);
        addView(frame);
        
        this.statusIcon = (ImageView) frame.findViewById(R.id.bar);

        dotViews = new ArrayList<ImageView>();
        dotViews.add((ImageView) frame.findViewById(R.id.dot1));
        dotViews.add((ImageView) frame.findViewById(R.id.dot2));
        dotViews.add((ImageView) frame.findViewById(R.id.dot3));
    }
    
    private void initAnimations()
    {
        dotAnimators = new ArrayList<Animator>();
        for (int i = 0; i < dotViews.size(); i++)
        {
            Animator animatorIn = ObjectAnimator.ofFloat(dotViews.get(i), "alpha", 1F);
            Animator animatorOut = ObjectAnimator.ofFloat(dotViews.get(i), "alpha", 0F);
            
            dotAnimators.add(animatorIn);
            dotAnimators.add(animatorOut);
        }
        
        animatorSet = new AnimatorSet();
        animatorSet.addListener(this);
        animatorSet.playSequentially(dotAnimators);
        // AnimatorSet.setDuration applies to every child animator, so each fade lasts 500 ms and
        // one pass over the three dots takes 6 x 500 = 3000 ms.
        animatorSet.setDuration(500);
    }
    
    public void startAnimation()
    {
        // Guards against starting a second time while the loop is running; the flag is cleared so
        // the loop can repeat again.
        if (!animatorSet.isStarted())
        {
            stopRequested = false;
            animatorSet.start();
        }
    }

    public void stopAnimation()
    {
        // The flag must be set before end(), because end() fires onAnimationEnd, which would
        // otherwise restart the set.
        stopRequested = true;
        animatorSet.end();
    }
    
    public void reset()
    {
        if (animatorSet.isStarted())
        {
            stopAnimation();
        }
        setThreeDotsVisible(true);
        statusIcon.setBackgroundResource(R.drawable.ic_timer_transmission_info_3dots);
    }
    
    public void showFailed()
    {
        // Reuses reset to stop the loop and reset the dots before the error icon
        // replaces the icon.
        reset();
        statusIcon.setBackgroundResource(R.drawable.ic_timer_transmission_info_error);
    }
    
    public void showCompleted()
    {
        reset();
        // Hidden after reset made them visible, so the completed state shows only the success
        // icon.
        setThreeDotsVisible(false);
        statusIcon.setBackgroundResource(R.drawable.ic_timer_transmission_info_success);        
    }
    
    private void setThreeDotsVisible(boolean visible)
    {
        for (ImageView dot : dotViews)
        {
            // INVISIBLE, unlike GONE, keeps the dots' space in the layout.
            dot.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // loop until a stop is requested
        if (!stopRequested)
        {
            // Only the set carries this listener, so the whole six-step sequence restarts.
            animation.start();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
    }

}
