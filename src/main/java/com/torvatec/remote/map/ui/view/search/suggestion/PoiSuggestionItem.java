/*
 * Wraps one search result as a suggestion row, showing its name and formatted address and exposing
 * the wrapped object so a tap can be turned into a Poi.
 */
package com.torvatec.remote.map.ui.view.search.suggestion;

import com.torvatec.remote.map.data.SearchHistoryAndSuggestionItem;

import de.torvatec.android.remote.model.dto.PoiSenderContainer.Poi2Car;

import us.bmw.remote.R;

public class PoiSuggestionItem implements SearchHistoryAndSuggestionItem {

    private final Poi2Car car;

    public PoiSuggestionItem(Poi2Car car)
    {
        this.car = car;
    }

    public Poi2Car getCar()
    {
        return car;
    }

    @Override
    public String getTitle()
    {
        return car.getName();
    }

    @Override
    public String getSubtitle()
    {
        return car.getFormattedAddress();
    }

    @Override
    public int getIconResId()
    {
        return R.drawable.ic_map_listpin_small;
    }

    @Override
    public String toString()
    {
        return car.toString();
    }

    /**
     * Two items are equal when they are the same object, or when they have exactly the same class
     * and their wrapped results are equal; an instance of a subclass never equals a base instance.
     */
    @Override
    public boolean equals(Object object)
    {
        boolean theSame;

        if (this == object)
        {
            theSame = true;
        }
        else if (object == null || getClass() != object.getClass())
        {
            theSame = false;
        }
        else
        {
            PoiSuggestionItem other = (PoiSuggestionItem)object;
            theSame = car.equals(other.car);
        }

        return theSame;
    }
}
