/*
 * Tab view for the top menu tabbar that inflates its own icon, glow and label layout and
 * configures them from XML attributes. Construction inflates the children, then applies the
 * attributes, then draws the tab unselected; that order is needed because applyAttributes and
 * setTabbarSelected use the views found during inflation. Selection shows or hides the glow and
 * marks the icon selected, and setIcon swaps the icon and runs an endless rotation only for the
 * loading drawable.
 */
package com.torvatec.remote.base.ui.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.GenericImageView;

import us.bmw.remote.R;

/**
 * Custom tab item view for the Remote Control Tabbar
 */
public class HeroTabbarItem extends FrameLayout {

    private final Context context;
    private GenericImageView icon;
    private View selectedGlow;
    private TextView text;


    private View contentView;

    @SuppressWarnings("unused")
    public HeroTabbarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        applyAttributes(attrs);
        setTabbarSelected(false);
    }

    private void initViews() {
        // Inflated without a parent and then added, so this item holds exactly one content child.
        contentView = LayoutInflater.from(context).inflate(R.layout.hero_activity_tab_item, null);
        icon = (GenericImageView) contentView.findViewById(R.id.heroTabImg);
        selectedGlow = contentView.findViewById(R.id.heroTabSelectedGlow);
        text = (TextView) contentView.findViewById(R.id.heroTabText);
        addView(contentView);
    }
    private void applyAttributes(AttributeSet attrs){
        // Both attributes are read by name from the app namespace, and a tab without tabbarIconId
        // shows the status icon.
        icon.setImageResource(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "tabbarIconId", R.drawable.icon_topmenu_status));
        text.setText(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto","tabbarTextId", -1));
    }

    /**
     * Handles tab selection. Is responsible for the tabs visuals
     *
     * @param isSelected Selected or not?
     */
    public void setTabbarSelected(boolean isSelected) {
        if (icon != null) {
            icon.setSelected(isSelected);
        }
        if (isSelected) {
            selectedGlow.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the glow's space in the layout, so the tab's size
            // doesn't change with selection.
            selectedGlow.setVisibility(INVISIBLE);
        }
    }

    private void startLoadingAnimation(){
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.centered_rotate_animation);
        animation.setRepeatCount(Animation.INFINITE);
        icon.startAnimation(animation);
    }
    public void setIcon(int resid){
        icon.setImageResource(resid);
        // Any other icon drops the rotation started earlier, so the spinner stops once the state
        // leaves loading.
        if(resid == R.drawable.icon_remote_service_status_loading){
            startLoadingAnimation();
        } else {
            icon.setAnimation(null);
        }

    }
}
