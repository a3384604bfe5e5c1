/*
 * Binds cursor rows of a filter dialog list: the name column goes into the label and the id column
 * into the checkbox. For the checkbox it stores the row id as a tag, checks the box when the
 * record's serverId is a whole token of the stored comma-separated list for filterKind, and then
 * attaches a FilterCheckedChangeListener. That listener reads filterKind, the preferences and
 * toggleValue from this binder to write changes back.
 */
package de.torvatec.android.commons.chargingstation.ui;

import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter.ViewBinder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import de.torvatec.android.common.util.L;
import de.torvatec.android.commons.StringResourceIds;
import de.torvatec.android.commons.ViewResourceIds;
import de.torvatec.android.communicate.prefs.CSFilterPreferences;
import de.torvatec.android.communicate.sqlite.AuthCollectRecord;
import de.torvatec.android.communicate.sqlite.OperatorCollectRecord;
import de.torvatec.android.communicate.sqlite.PaymentCollectRecord;
import de.torvatec.android.communicate.sqlite.PlugCollectRecord;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class FilterItemBinder implements ViewBinder {

    /**
     * Shared with each FilterCheckedChangeListener created here, which writes through it.
     */
    final CSFilterPreferences preferences = CSFilterPreferences.getInstance();  
    /**
     * Selects which collect record type and preference list the checkbox is matched against.
     */
    final CSFilterDialogFragment.FilterKind filterKind;

    /**
     * Instantiates a new filter item binder.
     * 
     * @param filterKind
     *            the kind of filter whose values are bound.
     */
    public FilterItemBinder(CSFilterDialogFragment.FilterKind filterKind) {
        this.filterKind = filterKind;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
    	
        if (view.getId() == ViewResourceIds.filter_Name) {
            String name = cursor.getString(columnIndex);
            ((TextView) view).setText(name);
        } else if (view.getId() == ViewResourceIds.filter_CheckBox) {
            long id = cursor.getLong(columnIndex);
            view.setTag(StringResourceIds.FILTER_ID, id);
            ((CheckBox) view).setOnCheckedChangeListener(null);
            switch (filterKind) {
                case CONNECTOR:
                    PlugCollectRecord currentPlug =
                            PlugCollectRecord.fromCursor(cursor);
                    // A comma is placed on both sides so only a whole token matches. For
                    // example, ",12," is found in ",3,12,". However, ",2," does not match inside ",12,",
                    // because the leading delimiter is checked as well.
                    if (("," + preferences.getFilterConnectors() + ",").contains("," + currentPlug.getServerId() + ",")) {
                        ((CheckBox) view).setChecked(true);
                    } else {
                        ((CheckBox) view).setChecked(false);
                    }
                    L.d(currentPlug.getServerId() + " " + ((CheckBox) view).isChecked() + " ges:" + preferences.getFilterConnectors());
                    break;
                case AUTH_METHOD:
                    AuthCollectRecord currentAuth = 
                        AuthCollectRecord.fromCursor(cursor);
                    if (("," + preferences.getFilterAuthentications() + ",").contains("," + currentAuth.getServerId() + ",")) {
                        ((CheckBox) view).setChecked(true);
                    } else {
                        ((CheckBox) view).setChecked(false);
                    }
                    L.d(id + " " + currentAuth.getServerId() + " " + ((CheckBox) view).isChecked() + " ges:" + preferences.getFilterAuthentications());
                    break;
                case PAYMENT:
                	PaymentCollectRecord currentPayment = 
                    PaymentCollectRecord.fromCursor(cursor);
                    if (("," + preferences.getFilterPayments() + ",").contains("," + currentPayment.getServerId() + ",")) {
                        ((CheckBox) view).setChecked(true);
                    } else {
                        ((CheckBox) view).setChecked(false);
                    }
                    L.d(currentPayment.getServerId() + " " + ((CheckBox) view).isChecked() + " ges:" + preferences.getFilterPayments());
                break;
                case OPERATOR:
                	OperatorCollectRecord currentOperator = 
                    OperatorCollectRecord.fromCursor(cursor);
                    if (("," + preferences.getFilterOperators() + ",").contains("," + currentOperator.getServerId() + ",")) {
                        ((CheckBox) view).setChecked(true);
                    } else {
                        ((CheckBox) view).setChecked(false);
                    }
                    L.d(currentOperator.getServerId() + " " + ((CheckBox) view).isChecked() + " ges:" + preferences.getFilterOperators());
                break;
                default:
                    break;
            }

            ((CheckBox) view)
                    .setOnCheckedChangeListener(new FilterCheckedChangeListener(this));
        }

        // Returning true tells SimpleCursorAdapter the view is handled, so it does no default
        // binding; views other than the name and checkbox are left untouched.
        return true;
    }

    /**
     * Splits the old list on commas, drops every token equal to value after trimming and every
     * blank token, then appends value when newState is true and rejoins, so value appears at most
     * once. For example "3, 12,,5" with value "12" gives "3,5,12" when checked and "3,5" when
     * unchecked; an empty old list with value "7" checked gives "7".
     */
    protected String toggleValue(String oldValue, String value, boolean newState) {

        List<String> list = new LinkedList<String>(Arrays.asList(oldValue.split(",")));
        for (Iterator<String> it = list.iterator(); it.hasNext();) {
            String next = it.next();
            next = next.trim();
            if (next.equals(value) || next.equals("")) {
                it.remove();
            }
        }

        if (newState) {
            list.add(value);
        }

        String result = "";
        for (String part : list) {
            result += "," + part.trim();
        }

        // Each part was prefixed with a comma, so the first character is dropped; an empty list
        // leaves an empty string.
        return result.substring(result.length()==0?0:1);
    }
}
