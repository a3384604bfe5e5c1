/*
 * Shows the charging station filter screen: switches, spinners and text rows that mirror
 * CSFilterPreferences, plus two station counts. onCreateView looks up the views and wires listener
 * objects to them, so it must run before onResume, whose refreshFilterState call writes preference
 * values into those views. Dialogs and listeners change the preferences, and
 * PreferenceChangeListener then calls refreshFilterState again, which also restarts loaders 55 and
 * 56. Those loaders query charging stations with the FilterHelper filters, and onLoadFinished
 * turns each result's row count into text. onPause destroys both loaders and detaches the
 * preference listener that onResume attached.
 */
package de.torvatec.android.commons.chargingstation.ui;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import de.torvatec.android.commons.ArrayResourceIds;
import de.torvatec.android.commons.LayoutResourceIds;
import de.torvatec.android.commons.StringResourceIds;
import de.torvatec.android.commons.ViewResourceIds;
import de.torvatec.android.communicate.common.FilterHelper;
import de.torvatec.android.communicate.prefs.CSFilterPreferences;
import de.torvatec.android.communicate.sqlite.AuthCollectRecord;
import de.torvatec.android.communicate.sqlite.CDCommContract.AuthCollect;
import de.torvatec.android.communicate.sqlite.CDCommContract.Chargingstation;
import de.torvatec.android.communicate.sqlite.CDCommContract.OperatorCollect;
import de.torvatec.android.communicate.sqlite.CDCommContract.PaymentCollect;
import de.torvatec.android.communicate.sqlite.CDCommContract.PlugCollect;
import de.torvatec.android.communicate.sqlite.PlugCollectRecord;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ChargingListFilterFragment extends Fragment implements
        LoaderCallbacks<Cursor> {
    

    
    /**
     * Assigned only in onResume, and every value refreshFilterState shows is read through it, so
     * it is null until the first resume.
     */
    CSFilterPreferences filterPreferences;   
    
    private LinearLayout filterLayout;
    private Switch switch24;
    private Switch availableSwitch;
    private Switch freeChargingSwitch;
    private Switch renewableSwitch;
    private Spinner locationSpinner;
    private Spinner accessSpinner;
    private Spinner serviceSpinner;
    private TextView connectorText;
    private TextView authText;
    private TextView paymentText;
    private TextView operatorText;
    private Switch partnerSwitch;
    private TextView connectorHeaderText;
    private TextView authHeaderText;
    private TextView paymentHeaderText;
    private TextView operatorHeaderText;
    private TextView connectorSeparator;
    private TextView authSeparator;
    private TextView paymentSeparator;
    private TextView operatorSeparator;  
    private Switch activeSwitch; 
    /**
     * Preference keys for the service, access and location spinners, loaded from string arrays in
     * onCreateView; refreshFilterState uses a stored key's index in its list as that spinner's
     * position.
     */
    List<String> serviceValues;
    List<String> accessValues;
    List<String> locationValues;
    /**
     * Hold the counts from loader 56 and loader 55; updateCountVisibility parses them back out of
     * their text.
     */
    private TextView excludeUnrequestedText;
    private TextView includeUnrequestedText;
    private TextView countText;
    
    /**
     * Recreated in each onResume and removed in onPause; refreshFilterState also detaches and
     * re-attaches this same instance.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

 

	@Override
	public void onResume() {
		super.onResume();
		
		// Fetched before refreshFilterState, which reads every filter value from it.
		filterPreferences = CSFilterPreferences.getInstance();
		// A new listener is created on every resume, before refreshFilterState re-registers it.
		// onPause unregisters the same instance, so only one is ever attached.
		preferenceListener = new PreferenceChangeListener(ChargingListFilterFragment.this);
		refreshFilterState();
		
		filterPreferences.registerOnSharedPreferenceChangeListener(preferenceListener);
		
	}

	@Override
	public void onPause() {
		// Ids 55 and 56 are the two station count loaders; refreshFilterState restarts them on the
		// next resume.
		getLoaderManager().destroyLoader(55);
		getLoaderManager().destroyLoader(56);
		// Detaches the instance created in onResume, so preference writes while paused do not
		// refresh the views.
		filterPreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
		super.onPause();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		View view = inflater.inflate(LayoutResourceIds.cs_filter_list_fragment, container, false);
		filterLayout = (LinearLayout) view.findViewById(ViewResourceIds.layoutFilterCS);
		switch24 = (Switch) view.findViewById(ViewResourceIds.cs_filter_switch24);
		availableSwitch = (Switch) view.findViewById(ViewResourceIds.cs_filter_switch_available);
		freeChargingSwitch = (Switch) view.findViewById(ViewResourceIds.cs_filter_switch_freecharging);
		renewableSwitch = (Switch) view.findViewById(ViewResourceIds.cs_filter_switch_energyrenewable);
		partnerSwitch = (Switch) view.findViewById(ViewResourceIds.cs_filter_switch_partner);
		
		
		locationSpinner = (Spinner) view.findViewById(ViewResourceIds.cs_filter_spinnerLocation);
		accessSpinner = (Spinner) view.findViewById(ViewResourceIds.cs_filter_spinnerAccess);
		serviceSpinner = (Spinner) view.findViewById(ViewResourceIds.cs_filter_spinnerService);
		
		connectorText = (TextView) view.findViewById(ViewResourceIds.cs_filter_text_connector);
		authText = (TextView) view.findViewById(ViewResourceIds.cs_filter_text_auth);
		paymentText = (TextView) view.findViewById(ViewResourceIds.cs_filter_text_payment);
		operatorText = (TextView) view.findViewById(ViewResourceIds.cs_filter_text_operator);
		
		connectorHeaderText = (TextView) view.findViewById(ViewResourceIds.cs_filter_texth_connector);
		authHeaderText = (TextView) view.findViewById(ViewResourceIds.cs_filter_texth_auth);
		paymentHeaderText = (TextView) view.findViewById(ViewResourceIds.cs_filter_texth_payment);
		operatorHeaderText = (TextView) view.findViewById(ViewResourceIds.cs_filter_texth_operator);
		
		connectorSeparator = (TextView) view.findViewById(ViewResourceIds.separator_connector);
		authSeparator = (TextView) view.findViewById(ViewResourceIds.separator_auth);
		paymentSeparator = (TextView) view.findViewById(ViewResourceIds.separator_payment);
		operatorSeparator = (TextView) view.findViewById(ViewResourceIds.separator_operator);
		
		serviceValues = Arrays.asList(getResources().getStringArray(ArrayResourceIds.array_cs_service_key));
		accessValues = Arrays.asList(getResources().getStringArray(ArrayResourceIds.array_cs_access_key));
		locationValues = Arrays.asList(getResources().getStringArray(ArrayResourceIds.array_cs_location_key));
		
		// Event-Listener
		switch24.setOnCheckedChangeListener(new Filter24hCheckListener(this));
		
		freeChargingSwitch.setOnCheckedChangeListener(new FilterFreeCheckListener(this));
		renewableSwitch.setOnCheckedChangeListener(new FilterRenewableCheckListener(this));
		partnerSwitch.setOnCheckedChangeListener(new FilterPartnerCheckListener(this));
		
		locationSpinner.setOnItemSelectedListener(new FilterLocationSelectedListener(this));
		accessSpinner.setOnItemSelectedListener(new FilterAccessSelectedListener(this));
		serviceSpinner.setOnItemSelectedListener(new FilterServiceSelectedListener(this));
		
		// Of these click handlers, the ones on authText, paymentText, operatorText and
		// connectorHeaderText open CSFilterDialogFragment through showFilterDialog, each with its
		// own filter kind.
		connectorText.setOnClickListener(new FilterConnectorClickListener(this));
		authText.setOnClickListener(new AuthFilterClickListener(this));
		paymentText.setOnClickListener(new PaymentFilterClickListener(this));
		operatorText.setOnClickListener(new OperatorFilterClickListener(this));
		connectorHeaderText.setOnClickListener(new ConnectorFilterClickListener(this));
		authHeaderText.setOnClickListener(new FilterAuthMethodClickListener(this));
		paymentHeaderText.setOnClickListener(new FilterPaymentClickListener(this));
		operatorHeaderText.setOnClickListener(new FilterOperatorClickListener(this));
		
		
		excludeUnrequestedText = (TextView) view.findViewById(ViewResourceIds.cs_filter_exclude_unrequested);
		includeUnrequestedText = (TextView) view.findViewById(ViewResourceIds.cs_filter_include_unrequested);
		countText = (TextView) view.findViewById(ViewResourceIds.cs_filter_count_text);
		
		activeSwitch = (Switch) view.findViewById(ViewResourceIds.cs_filter_swi);
		activeSwitch.setOnCheckedChangeListener(new FilterActiveCheckListener(this));
		availableSwitch.setOnCheckedChangeListener(new FilterAvailableCheckListener(this));
		// Section visibility is computed once here from the collect table sizes;
		// refreshFilterState does not recompute it.
		updateSectionVisibility();
		new PlugLabelsFillTask(this).execute(0);
		return view;
	}

	/**
	 * Builds the comma-separated labels of the selected connectors.
	 * 
	 * @param values
	 *            the values
	 * @return the charsequence
	 */
    private CharSequence connectorLabels(String values) {
        StringBuilder result = new StringBuilder();
        // Selects PlugCollect rows whose serverId appears in the stored comma-separated ids, with
        // FilterHelper.getInString turning that string into the SQL IN list.
        Collection<PlugCollectRecord> plugs =		
                 com.robotoworks.mechanoid.db.SQuery.newQuery()
                	.append("serverId in ("+FilterHelper.getInString(values)+")")
                   .select(PlugCollect.CONTENT_URI);
        
        // Each label gets a leading comma, so the first character is dropped afterwards.
        for (PlugCollectRecord plug : plugs ) {         		
        	result.append(",").append(plug.getLabel());
        }
        
        // substring(1) removes the leading comma, e.g. ",A,B" becomes "A,B"; with no matching rows
        // the builder is empty and substring(0) returns an empty string.
        return result.substring(result.length()==0?0:1);
    }
    
    /**
	 * Builds the comma-separated labels of the selected authentication methods.
	 * 
	 * @param values
	 *            the values
	 * @return the charsequence
	 */
    private CharSequence authLabels(String values) {
        StringBuilder result = new StringBuilder();
        
        // Same lookup as connectorLabels, against the AuthCollect table.
        Collection<AuthCollectRecord> auths = 
        		com.robotoworks.mechanoid.db.SQuery.newQuery()
        		.append("serverId in ("+FilterHelper.getInString(values)+")")
        		.select(AuthCollect.CONTENT_URI);
        
        for (AuthCollectRecord auth : auths ) {
        	result.append(",").append(auth.getLabel());
        }
        return result.substring(result.length()==0?0:1);
    }
    
    private void setFilterEnabled(boolean enabled){    	
    	// Touches only the direct children of filterLayout; disabled children are drawn at half
    	// opacity.
    	for (int i=0; i< filterLayout.getChildCount(); i++){
    		View child = filterLayout.getChildAt(i);
    		child.setEnabled(enabled);
    		child.setAlpha(enabled?1:0.5f);
    	}         	       
    }
    
    private void updateSectionVisibility(){
    	// Row counts of the four collect tables; a section whose table is empty has its value
    	// text, header and separator set to GONE, so it takes no space.
    	int plugN = com.robotoworks.mechanoid.db.SQuery.newQuery().count(PlugCollect.CONTENT_URI);
    	int authN = com.robotoworks.mechanoid.db.SQuery.newQuery().count(AuthCollect.CONTENT_URI);
    	int payN = com.robotoworks.mechanoid.db.SQuery.newQuery().count(PaymentCollect.CONTENT_URI);
    	int opN = com.robotoworks.mechanoid.db.SQuery.newQuery().count(OperatorCollect.CONTENT_URI);
    	connectorText.setVisibility(plugN == 0 ? View.GONE : View.VISIBLE);
    	authText.setVisibility(authN == 0 ? View.GONE : View.VISIBLE);
    	paymentText.setVisibility(payN == 0 ? View.GONE : View.VISIBLE);
    	operatorText.setVisibility(opN == 0 ? View.GONE : View.VISIBLE);
    	connectorHeaderText.setVisibility(plugN == 0 ? View.GONE : View.VISIBLE);
    	authHeaderText.setVisibility(authN == 0 ? View.GONE : View.VISIBLE);
    	paymentHeaderText.setVisibility(payN == 0 ? View.GONE : View.VISIBLE);
    	operatorHeaderText.setVisibility(opN == 0 ? View.GONE : View.VISIBLE);
    	connectorSeparator.setVisibility(plugN == 0 ? View.GONE : View.VISIBLE);
    	authSeparator.setVisibility(authN == 0 ? View.GONE : View.VISIBLE);
    	paymentSeparator.setVisibility(payN == 0 ? View.GONE : View.VISIBLE);
    	operatorSeparator.setVisibility(opN == 0 ? View.GONE : View.VISIBLE);
    }
    
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
	   	// Id 55 counts all stations matching the filter; id 56 uses the variant that excludes
	   	// dynamic unrequested stations. Any other id returns null.
	   	switch (id) {
		case 55:{			
			String query = FilterHelper.getCSFilter();	        			
			// The null projection requests all columns; only the cursor's row count is used.
			return com.robotoworks.mechanoid.db.SQuery.newQuery().append(query).createSupportLoader(Chargingstation.CONTENT_URI,(String[]) null);
		}
		case 56:{			
	        String query = FilterHelper.getCSFilterExcludeDynamicUnrequested();
	        		
	        return com.robotoworks.mechanoid.db.SQuery.newQuery().append(query).createSupportLoader(Chargingstation.CONTENT_URI,(String[]) null);	        		
		}
		default:
			break;
		}
		return null;
	}
	

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		updateCounts(loader, data);
	}
	/**
	 * Nothing from the cursors is kept beyond the counts already written into text views, so there
	 * is nothing to release here.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		
	}
	
	public void updateCounts(Loader<Cursor> loader, Cursor data){
    	// Other loader ids are ignored.
    	switch(loader.getId()){
    	case 55 :
    		// The full count is shown in parentheses, e.g. "(14)", which updateCountVisibility
    		// strips before parsing.
    		includeUnrequestedText.setText("(" + data.getCount() +")");
    		// Called after either loader, since the two can finish in either order.
    		updateCountVisibility();
    	break;
    	case 56 : 
    		excludeUnrequestedText.setText(data.getCount() + "");
    		updateCountVisibility();
    	break;
    	
    	}
	}
	
	/**
	 * Compares the two counts held in the text views; an empty text, as before its loader has
	 * finished, counts as 0. The bracketed count is hidden when it equals the plain count: "(9)"
	 * with "9" hides it, "(12)" with "9" shows it.
	 */
	private void updateCountVisibility(){
		String include = includeUnrequestedText.getText().toString(); 
		String exclude =  excludeUnrequestedText.getText().toString();
		include = include.equals("") ? "0":include;
		exclude = exclude.equals("") ? "0":exclude;
		int includeInt = Integer.parseInt(include.replace("(", "").replace(")", ""));
		int excludeInt = Integer.parseInt(exclude);
    	includeUnrequestedText.setVisibility(includeInt == excludeInt ? View.GONE : View.VISIBLE);
	}
	

	
    /**
     * Opens a new CSFilterDialogFragment with the kind name under the "filter_kind" argument and
     * also uses that name as the fragment tag. Callers pass a FilterKind constant's name().
     */
    void showFilterDialog(String filterKind) {
        FragmentManager fm = getFragmentManager();
        CSFilterDialogFragment filterDialogFragment = new CSFilterDialogFragment();
        Bundle args = new Bundle();
        args.putString("filter_kind", filterKind);
        filterDialogFragment.setArguments(args);
        filterDialogFragment.show(fm, filterKind);
    }



	
	/**
	 * Called from onResume and, through PreferenceChangeListener, after filter preference changes.
	 * Restarting both loaders makes the counts follow the current filter; then each control is set
	 * from its stored value.
	 */
	final void refreshFilterState() {
		getLoaderManager().restartLoader(55, null, this);
		getLoaderManager().restartLoader(56, null, this);
		switch24.setChecked(filterPreferences.getFilter24());
		
		// keep the listener detached while the available switch is set:
		filterPreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
		availableSwitch.setChecked(filterPreferences.getFilterAvailable());
		filterPreferences.registerOnSharedPreferenceChangeListener(preferenceListener);
		freeChargingSwitch.setChecked(filterPreferences.getFilterFree());
		renewableSwitch.setChecked(filterPreferences.getFilterRenewable());
		partnerSwitch.setChecked(filterPreferences.getFilterPartner());
		
		// get collect labels
		
		locationSpinner.setSelection(locationValues.indexOf(filterPreferences.getFilterLocation()));
		accessSpinner.setSelection(accessValues.indexOf(filterPreferences.getFilterAccess()));
		serviceSpinner.setSelection(serviceValues.indexOf(filterPreferences.getFilterService()));
		// Connector and authentication rows show labels looked up in the database, while the
		// payment and operator rows below show the stored id strings unchanged.
		connectorText.setText(connectorLabels(filterPreferences.getFilterConnectors()));
		authText.setText(authLabels(filterPreferences.getFilterAuthentications()));
		paymentText.setText(filterPreferences.getFilterPayments());
		operatorText.setText(filterPreferences.getFilterOperators());
		
		// The active switch's label and checked state follow the same stored flag.
		int resId = filterPreferences.getFilterActiv() ? 
				StringResourceIds.SID_CE_BMWIREMOTE_STATUS_TIMER_SETTINGS_STATE_ACTIVE :
				StringResourceIds.SID_CE_BMWIREMOTE_STATUS_TIMER_SETTINGS_STATE_NOT_ACTIVE;		
		activeSwitch.setText(getString(resId));
		activeSwitch.setChecked(filterPreferences.getFilterActiv());
		
		countText.setText(getString(StringResourceIds.SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATIONS_TITLE));
		
		// The filter controls are enabled only while the filter is active.
		setFilterEnabled(filterPreferences.getFilterActiv());
	}
	
	
}
