/*
 * Writes a filter dialog checkbox change back into the preferences. The row's record id comes from
 * the FILTER_ID tag that FilterItemBinder sets; the binder's filterKind picks the collect table
 * and preference list, and toggleValue adds or removes that record's serverId in the
 * comma-separated string before it is committed.
 */
package de.torvatec.android.commons.chargingstation.ui;

import android.widget.CompoundButton;

import de.torvatec.android.commons.StringResourceIds;
import de.torvatec.android.communicate.sqlite.AuthCollectRecord;
import de.torvatec.android.communicate.sqlite.OperatorCollectRecord;
import de.torvatec.android.communicate.sqlite.PaymentCollectRecord;
import de.torvatec.android.communicate.sqlite.PlugCollectRecord;

/**
 * Sets a preference depending on the check status of a checkbox.
 * <br>
 * Used in {@link FilterItemBinder}.
 * 
 */
class FilterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Supplies filterKind, the shared preferences instance and toggleValue.
     */
    final FilterItemBinder binder;
    
    FilterCheckedChangeListener(FilterItemBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag holds the long row id; it is turned into text and parsed with Integer.valueOf,
        // so the id must fit in an int.
        long id = Integer.valueOf("" + buttonView
                .getTag(StringResourceIds.FILTER_ID));
        switch (binder.filterKind) {
            case CONNECTOR:
                // The row id only locates the record; the value kept in the preference list is its
                // serverId.
                PlugCollectRecord nextConnector = PlugCollectRecord.get(id);
                String oldConnector = binder.preferences.getFilterConnectors();
                String newConnector = binder.toggleValue(oldConnector,
                        nextConnector.getServerId(), isChecked);
                binder.preferences.edit().putFilterConnectors(newConnector).commit();
                break;
            case AUTH_METHOD:
                AuthCollectRecord nextAuth = AuthCollectRecord.get(id);
                String oldAuth = binder.preferences.getFilterAuthentications();
                String newAuth = binder.toggleValue(oldAuth,
                        nextAuth.getServerId(), isChecked);
                binder.preferences.edit().putFilterAuthentications(newAuth).commit();
                break;
            case PAYMENT:
            	PaymentCollectRecord nextPayment = PaymentCollectRecord.get(id);
                String oldPayment = binder.preferences.getFilterPayments();
                String newPayment = binder.toggleValue(oldPayment,
                        nextPayment.getServerId(), isChecked);
                binder.preferences.edit().putFilterPayments(newPayment).commit();
            break;
            case OPERATOR:
            	OperatorCollectRecord nextOperator = OperatorCollectRecord.get(id);
                String oldOperator = binder.preferences.getFilterOperators();
                String newOperator = binder.toggleValue(oldOperator,
                        nextOperator.getServerId(), isChecked);
                binder.preferences.edit().putFilterOperators(newOperator).commit();
            break;
            // Any other filter kind leaves the preferences unchanged.
            default:
                break;
        }
    }

}
