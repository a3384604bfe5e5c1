/*
 * Row of five star images for a POI rating, filled from the left by setStarsNum.
 */
package com.torvatec.remote.map.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torvatec.remote.base.ui.commonwidgets.GenericImageView;
import com.torvatec.remote.util.VehicleStatusHelper;

import java.util.ArrayList;

import us.bmw.remote.R;

public class PoiStarContainer extends PhevBaseLinearLayout {
    /**
     * Assigned in init, which runs from the base constructor; giving this field an initializer
     * would reset it after init and lose the stars.
     */
    private ArrayList<GenericImageView> stars;

    public PoiStarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.subhero_map_poi_search_result_poi_star, this, true);
        this.stars = new ArrayList<>();
        this.stars.add((GenericImageView) view.findViewById(R.id.poiStar1));
        this.stars.add((GenericImageView) view.findViewById(R.id.poiStar2));
        this.stars.add((GenericImageView) view.findViewById(R.id.poiStar3));
        this.stars.add((GenericImageView) view.findViewById(R.id.poiStar4));
        this.stars.add((GenericImageView) view.findViewById(R.id.poiStar5));
        setStarsNum(0);
        setIsPHEV(!VehicleStatusHelper.isSelectedVehicleConventional());
    }

    @Override
    protected int getLayoutOrientation() {
        // 0 is LinearLayout.HORIZONTAL, so the stars sit side by side.
        return 0;
    }

    /**
     * Example: num 3 fills the first three stars and empties the last two; num 0 or less empties
     * all, and 5 or more fills all.
     */
    public void setStarsNum(int num) {
        for (int i = 0; i < this.stars.size(); i++) {
            if (i < num) {
                this.stars.get(i).setImageResource(R.drawable.ic_map_listsstar);
            } else {
                this.stars.get(i).setImageResource(R.drawable.ic_map_listsstarempty);
            }
        }
    }
}
