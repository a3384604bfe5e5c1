/*
 * Builds a one-row table that pairs a text label with a dropdown, and converts between the
 * dropdown's position and a string value held by a ValueSpinnerAdapter. The constructor lays out
 * the label and the spinner. setAdapter must be called before getValue or selectValue, because
 * both read the stored adapter.
 */
package com.torvatec.remote.vehiclemapping.ui.ProfileCompletion;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import us.bmw.remote.R;

class ProfileCompletionRow extends TableLayout {
    private Spinner spinner;
    private ValueSpinnerAdapter adapter;
    private TextView label;
    final VehicleMappingProfileCompletionActivity activity;

    public ProfileCompletionRow(VehicleMappingProfileCompletionActivity parent, Context context) {
        super(context);
        this.activity = parent;

        final LinearLayout.LayoutParams tableLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(tableLayoutParams);

        TableRow row = new TableRow(context);
        final LayoutParams rowLayoutParams = new TableLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(rowLayoutParams);

        // A weight sum of 1.0 splits the row width 0.4 to the label and 0.6 to the spinner; each
        // child is given width 0, so only the weights decide its size.
        row.setWeightSum(1.0f);

        LayoutInflater inf = activity.getLayoutInflater();
        // The label is inflated without a parent, so its TableRow layout params have to be set by
        // hand on the next line.
        this.label = (TextView) inf.inflate(R.layout.vehicle_mapping_profile_completion_label, null);
        this.label.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.4f));

        this.spinner = new Spinner(context);
        this.spinner.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f));

        row.addView(this.label);
        row.addView(this.spinner);
        this.addView(row);
    }

    public void setLabel(String title) {
        this.label.setText(title);
    }

    public void setAdapter(ValueSpinnerAdapter adapter) {
        this.adapter = adapter;
        spinner.setAdapter(this.adapter);
    }

    public String getValue() {
        // getSelectedItemPosition gives -1 when nothing is selected, and that position is passed
        // straight to the adapter.
        final int selectionIndex = spinner.getSelectedItemPosition();
        return adapter.getValueAt(selectionIndex);
    }

    public void selectValue(String value) {
        // A result of -1 means the adapter has no such value, and the spinner keeps its current
        // selection.
        final int selectionIndex = adapter.indexOfValue(value);
        if (selectionIndex != -1) {
            spinner.setSelection(selectionIndex);
        }
    }
}
