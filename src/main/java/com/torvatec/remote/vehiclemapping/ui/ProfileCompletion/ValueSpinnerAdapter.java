/*
 * Spinner adapter with two parallel lists: the stored values and the labels shown for them.
 * getView and getItem work with labels, while getValueAt and indexOfValue map between a position
 * and its value, so a selection can be read back or set by value.
 */
package com.torvatec.remote.vehiclemapping.ui.ProfileCompletion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

import us.bmw.remote.R;

/**
 * An adapter for those spinners whose values differ from the strings
 * displayed as labels.
 */
public class ValueSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private List<String> values;
    private List<String> labels;

    private LayoutInflater inflater;

    /**
     * The value and label lists must have equal sizes, or an IllegalArgumentException is thrown;
     * three values with two labels are rejected.
     */
    public ValueSpinnerAdapter(List<String> values, List<String> labels, LayoutInflater inflater) {
       // Ensure referenced collections are copied.
        if (values.size() != labels.size()) {
            throw new IllegalArgumentException("Data and Display list must have equal sizes.");
        }
        this.values = new ArrayList<String>(values);
        this.labels = new ArrayList<String>(labels);

        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the label, not the value; use getValueAt for the value.
        return labels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    /**
     * BaseAdapter's default getDropDownView calls this method, so the open drop-down uses the same
     * right-aligned layout.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused and only relabelled; a new view is inflated only when none is
        // passed in.
        if (view == null) {
            view = (CheckedTextView) inflater.inflate(R.layout.simple_spinner_dropdown_item_right, viewGroup, false);
        }
        CheckedTextView ctv = (CheckedTextView) view; // Just to make code more readable.
        ctv.setText(labels.get(i));
        return ctv;
    }

    public String getValueAt(int i) {
        return values.get(i);
    }

    public int indexOfValue(String value) {
        // Returns -1 when the value is not in the list.
        return values.indexOf(value);
    }

}
