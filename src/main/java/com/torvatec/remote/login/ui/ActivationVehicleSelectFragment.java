/*
 * Vehicle picker used during activation that loads the account on every resume and shows only
 * available vehicles. The loaded vehicles are first written to the DataManager cache and then
 * handed to the base class, and a tap on a row is forwarded to the VehicleSelectCallback as the
 * matching vehicle. When the base class reports that the list changed, the callback is told to
 * clear its selection.
 */
package com.torvatec.remote.login.ui;

import com.torvatec.remote.vehicleselection.ui.AbstractVehicleSelectFragment;
import com.torvatec.remote.vehicleselection.ui.AbstractVehicleSelectFragment.VehicleSelectDisplayMode;

import de.torvatec.android.remote.model.cache.DataManager;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.BusinessLogic;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;
import de.torvatec.remote.logic.models.AccountData;

import java.util.Collections;

public class ActivationVehicleSelectFragment extends AbstractVehicleSelectFragment {

    
    private VehicleSelectCallback listener;
    /**
     * When true, the next account load bypasses cached data; it is reset only after a successful
     * load.
     */
    boolean                       forceRefresh = false;

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    @Override
    protected void onVehicleListChanged() {
        if (listener != null) {
            listener.onSelectionCleared();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        setLoading(true);
        
        // The loading state is set before the request and cleared in both callbacks.
        BusinessLogic.getInstance(getContext()).loadAccount(forceRefresh, new ResultCallback<AccountData, ServiceError>() {
            @Override
            public void onSuccess(AccountData result, DataStatus dataStatus) {
                // A null account is cached as an empty vehicle list, so stale vehicles from an
                // earlier load are replaced rather than kept.
                if (result == null) {
                    // oh there are no vehicles
                    DataManager.getInstance(getContext()).createOrUpdateVehicleList(new VehicleList(Collections.emptyList()), false);
                } else {
                    // transform into VehicleList
                    DataManager.getInstance(getContext()).createOrUpdateVehicleList(new VehicleList(result.getVehicleDtos()), false);
                }
                
                setLoading(false);
                // The base class gets the account as is, including null.
                setVehicleList(result);
                // Cleared only on success, so a forced load that fails is forced again on the next
                // resume.
                forceRefresh = false;
            }
            
            @Override
            public void onError(ServiceError error) {
                // Nothing is cached on error and forceRefresh stays as it was.
                setLoading(false);
            }
        });
    }

    public void setListener(VehicleSelectCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onVehicleSelected(int pos) {
        if (listener != null) {
            // The position indexes the base class's current vehicle list, which must match the
            // rows shown.
            listener.onVehicleSelected(vehicleList.getVehicles().get(pos));
        }
    }

    @Override
    protected VehicleSelectDisplayMode getDisplayMode() {
        // Restricts the list to available vehicles.
        return VehicleSelectDisplayMode.DISPLAY_AVAILABLE_VEHICLE_ONLY;
    }

    @Override
    protected void onLoadingStarted() {
    }
    
}
