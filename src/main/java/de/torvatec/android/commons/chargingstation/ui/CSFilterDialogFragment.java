/*
 * Shows a dialog that lists the options of one filter kind (connector, authentication, payment or
 * operator), binding each row's label and _id to a name view and a check-box view. It also keeps
 * the saved selection for that kind consistent with the options in the database. onCreate reads
 * the kind from the "filter_kind" argument, onCreateView builds an adapter that has no cursor yet,
 * and onStart starts loader 0 on the table that matches the kind. When the load finishes, saved
 * selections missing from the result are removed from the matching CSFilterPreferences entry, and
 * only then is the cursor handed to the adapter. For connectors, connector rows without a label
 * first receive a localized label.
 */
package de.torvatec.android.commons.chargingstation.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.robotoworks.mechanoid.db.SQuery;

import de.torvatec.android.common.util.Logger;
import de.torvatec.android.commons.LayoutResourceIds;
import de.torvatec.android.commons.StringResourceIds;
import de.torvatec.android.commons.ViewResourceIds;
import de.torvatec.android.communicate.ops.OpsHelper;
import de.torvatec.android.communicate.prefs.CSFilterPreferences;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.PlugCollectMissingRecord;
import de.torvatec.android.remote.model.dto.Poi;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements the raw LoaderCallbacks type, so onLoadFinished receives an Object and must cast it
 * to a Cursor.
 */
public class CSFilterDialogFragment extends DialogFragment implements LoaderCallbacks
{
    /**
     * The constant names are the values expected in the "filter_kind" argument, because onCreate
     * resolves them with valueOf.
     */
    public enum FilterKind
    {
        CONNECTOR, AUTH_METHOD, PAYMENT, OPERATOR
    }

    private SimpleCursorAdapter adapter;

    /**
     * Only a default; onCreate replaces it unconditionally from the arguments.
     */
    private FilterKind filterKind = FilterKind.CONNECTOR;

    /**
     * SimpleCursorAdapter pairs by position, so the first entry of each column array binds to
     * filter_Name and the second to filter_CheckBox.
     */
    int[] itemViewIds = new int[]{ViewResourceIds.filter_Name, ViewResourceIds.filter_CheckBox};

    /**
     * All four arrays hold the same pair, so each loaded cursor must contain both a label column
     * and an _id column.
     */
    private final String[] connectorColumns = new String[]{"label",
            "_id"};

    private final String[] authColumns = new String[]{"label",
            "_id"};

    private final String[] paymentColumns = new String[]{"label",
            "_id"};

    private final String[] operatorColumns = new String[]{"label",
            "_id"};

    @Override
    public void onLoadFinished(final Loader loader, final Object data)
    {
        // Pruning the saved filters happens inside this call, before the adapter receives the
        // cursor.
        updateFilterPreferences((Loader<Cursor>) loader, (Cursor) data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The arguments must carry a string that exactly names a FilterKind constant; a missing or
        // unmatched value makes valueOf throw.
        filterKind = FilterKind.valueOf(getArguments().getString("filter_kind"));

        // set style for dialog
        final int style = DialogFragment.STYLE_NO_TITLE;
        // A theme of 0 lets DialogFragment pick its default theme for the no-title style.
        final int theme = 0;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(LayoutResourceIds.cs_filter_dialog_fragment,
                container);
        final ListView filterListView = (ListView) rootView
                .findViewById(ViewResourceIds.filter_list_view);

        // Multiple choice lets several options be checked at once.
        filterListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        final View applyButton = rootView.findViewById(ViewResourceIds.applyFilters);
        applyButton.setOnClickListener(new ApplyFiltersListener(this));

        // the adapter binds the label column to the list item views
        switch (filterKind)
        {
            case CONNECTOR:
                // Runs on every view creation for connectors, before the list is built, so
                // connector labels are written before loading.
                fillMissingConnectorLabels();
                adapter = new SimpleCursorAdapter(getActivity(),
                        LayoutResourceIds.cs_filter_list_item, null, connectorColumns, itemViewIds, 0);
                break;
            case AUTH_METHOD:
                adapter = new SimpleCursorAdapter(getActivity(),
                        LayoutResourceIds.cs_filter_list_item, null, authColumns, itemViewIds, 0);
                break;
            case PAYMENT:
                adapter = new SimpleCursorAdapter(getActivity(),
                        LayoutResourceIds.cs_filter_list_item, null, paymentColumns, itemViewIds, 0);
                break;
            case OPERATOR:
                adapter = new SimpleCursorAdapter(getActivity(),
                        LayoutResourceIds.cs_filter_list_item, null, operatorColumns, itemViewIds, 0);
                break;
        }
        filterListView.setAdapter(adapter);
        adapter.setViewBinder(new FilterItemBinder(filterKind));

        return rootView;
    }

    private void fillMissingConnectorLabels()
    {

        // Each PlugCollectMissing record names a connector type by server id. For the types that
        // getConnectorLabel knows, connector rows of that type whose label is null get the
        // localized label; rows that already have a label are left alone.
        Iterable<PlugCollectMissingRecord> records = SQuery.newQuery()
                .select(CDCommContract.PlugCollectMissing.CONTENT_URI);
        for (PlugCollectMissingRecord rec : records)
        {
            String plugLabel = getConnectorLabel(getActivity(), rec.getServerId()); // e.g. HOME_PLUG

            // Unknown server ids give an empty label and are skipped, so no row is set to an empty
            // string.
            if (!plugLabel.equals(""))
            {
                SQuery where = SQuery.newQuery().append("label is null").expr("type", " = ", rec.getServerId());
                int rowsUpdated = CDCommContract.ChargingConnector.newBuilder().setLabel(plugLabel)
                        .update(where, false);
                Logger.log("fill " + rowsUpdated + " " + rec.getServerId() + " with " + plugLabel);
            }
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Called in onStart, after onCreateView has created the adapter that the callbacks write
        // into; initLoader reuses an existing loader with id 0 instead of restarting it.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int arg0, final Bundle arg1)
    {
        CursorLoader loader = null;
        switch (filterKind)
        {
            case CONNECTOR:
                // For connectors, fillMissingPlugLabels runs before the loader is created.
                OpsHelper.fillMissingPlugLabels();
                // Each kind loads from its own collect table, with a null column array and "label"
                // as the last argument.
                loader = SQuery.newQuery()
                        .createSupportLoader(CDCommContract.PlugCollect.CONTENT_URI, (String[]) null,
                                "label");
                break;
            case AUTH_METHOD:
                loader = SQuery.newQuery()
                        .createSupportLoader(CDCommContract.AuthCollect.CONTENT_URI, (String[]) null,
                                "label");
                break;
            case PAYMENT:
                loader = SQuery.newQuery()
                        .createSupportLoader(CDCommContract.PaymentCollect.CONTENT_URI, (String[]) null,
                                "label");
                break;
            case OPERATOR:
                loader = SQuery.newQuery()
                        .createSupportLoader(CDCommContract.OperatorCollect.CONTENT_URI, (String[]) null,
                                "label");
                break;
        }
        return loader;
    }

    /**
     * when the list of available filter options changes, the currently set filter options are
     * adjusted so that no filter can be active that does not exist for the current search result.
     *
     * @param loader The Loader that has finished.
     * @param data   The data returned by loader
     */
    public void updateFilterPreferences(final Loader<Cursor> loader, final Cursor data)
    {
        String preferencesCurrentlySelected;
        String preferencesNowPossible;

        switch (filterKind)
        {
            // Each case reads the comma-separated selection for its kind, prunes it, and commits
            // only when an entry was removed, which avoids a write on every load.
            case CONNECTOR:
                preferencesCurrentlySelected = CSFilterPreferences.getInstance()
                        .getFilterConnectors();
                preferencesNowPossible = retainAvailableFilters(data,
                        preferencesCurrentlySelected);

                if (!(preferencesCurrentlySelected.equals(preferencesNowPossible)))
                {
                    CSFilterPreferences.getInstance().edit()
                            .putFilterConnectors(preferencesNowPossible).commit();
                }
                break;
            case AUTH_METHOD:
                preferencesCurrentlySelected = CSFilterPreferences.getInstance()
                        .getFilterAuthentications();
                preferencesNowPossible = retainAvailableFilters(data,
                        preferencesCurrentlySelected);

                if (!(preferencesCurrentlySelected.equals(preferencesNowPossible)))
                {
                    CSFilterPreferences.getInstance().edit()
                            .putFilterAuthentications(preferencesNowPossible).commit();
                }
                break;
            case PAYMENT:
                preferencesCurrentlySelected = CSFilterPreferences.getInstance()
                        .getFilterPayments();
                preferencesNowPossible = retainAvailableFilters(data,
                        preferencesCurrentlySelected);

                if (!(preferencesCurrentlySelected.equals(preferencesNowPossible)))
                {
                    CSFilterPreferences.getInstance().edit()
                            .putFilterPayments(preferencesNowPossible).commit();
                }
                break;
            case OPERATOR:
                preferencesCurrentlySelected = CSFilterPreferences.getInstance()
                        .getFilterOperators();
                preferencesNowPossible = retainAvailableFilters(data,
                        preferencesCurrentlySelected);

                if (!(preferencesCurrentlySelected.equals(preferencesNowPossible)))
                {
                    CSFilterPreferences.getInstance().edit()
                            .putFilterOperators(preferencesNowPossible).commit();
                }
                break;
        }

        // The adapter receives the cursor only after the pruning is done.
        adapter.swapCursor(data);
    }

    /**
     * Checks whether the selected filter options are available in the result for the current search.
     * For each filter that is not contained in the list of options eventually available for the
     * current search, the filter is removed.
     */
    private String retainAvailableFilters(final Cursor data, final String preferencesToCheck)
    {
        // Example: a saved "A,B,C" against rows whose column 1 holds A and C yields "A,C". The
        // cursor is scanned once per saved entry, so the cost grows with entries times rows.
        String[] preferencesToCheckArray = preferencesToCheck.split(",");
        // A copy is needed because Arrays.asList is fixed-size and rejects remove; the original
        // array stays unchanged for iteration.
        List<String> preferencesList = new LinkedList<String>(
                Arrays.asList(preferencesToCheckArray));

        String foundLabel;
        for (String neededLabel : preferencesToCheckArray)
        {
            boolean found = false;
            // Reset before each scan, because the previous scan left the cursor at a match or past
            // the end.
            data.moveToPosition(-1);
            while (data.moveToNext())
            {
                // Column 1 is assumed to hold the label. A null label never matches.
                foundLabel = data.getString(1);
                if (neededLabel.equals(foundLabel))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                // remove drops one occurrence at a time; a duplicated missing entry is visited
                // once per copy, so every copy goes.
                preferencesList.remove(neededLabel);
            }
        }

        // The kept entries stay in their saved order, not in cursor order.
        return TextUtils.join(",", preferencesList);
    }

    @Override
    public void onLoaderReset(final Loader arg0)
    {
        // Clears the adapter's reference to the cursor that the loader is about to release.
        adapter.swapCursor(null);

    }

    private String getConnectorLabel(final Context ctx, final String serverId)
    {
        // Any server id not listed below returns this empty string, which
        // fillMissingConnectorLabels treats as having no label.
        String label = "";
        // Server ids must equal a Poi.ConnectorTypes constant name exactly, including case, and a
        // null serverId throws.
        if (serverId.equals(Poi.ConnectorTypes.HOME_PLUG.name()))
        {
            label = ctx.getString(StringResourceIds.SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_HOME);
        }
        else if (serverId.equals(Poi.ConnectorTypes.CHADEMO.name()))
        {
            label = ctx.getString(StringResourceIds.SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_CHADEMO);
        }
        else if (serverId.equals(Poi.ConnectorTypes.TYPE_1.name()))
        {
            label = ctx.getString(StringResourceIds.SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_ACTYPE1);
        }
        else if (serverId.equals(Poi.ConnectorTypes.TYPE_2.name()))
        {
            label = ctx.getString(StringResourceIds.SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_ACTYPE2);
        }
        else if (serverId.equals(Poi.ConnectorTypes.TYPE_3.name()))
        {
            label = ctx.getString(StringResourceIds.SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_ACTYPE3);
        }
        else if (serverId.equals(Poi.ConnectorTypes.CEE.name()))
        {
            label = ctx.getString(StringResourceIds.SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_CEE);
        }
        else if (serverId.equals(Poi.ConnectorTypes.COMBO_1.name()))
        {
            label = ctx.getString(StringResourceIds.SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_COMBO1);
        }
        else if (serverId.equals(Poi.ConnectorTypes.COMBO_2.name()))
        {
            label = ctx.getString(StringResourceIds.SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_COMBO2);
        }
        else if (serverId.equals(Poi.ConnectorTypes.TYPE_CN.name()))
        {
            label = ctx.getString(StringResourceIds.SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_ACTYPECN);
        }
        return label;
    }

}
