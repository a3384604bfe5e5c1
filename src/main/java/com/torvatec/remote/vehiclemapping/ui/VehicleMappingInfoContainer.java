/*
 * Compound layout that shows a vehicle's image, its body type plus model name, and its VIN. Both
 * constructors inflate the child layout into this view and cache its child views; setVehicle then
 * fills them.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torvatec.experimental.model.pojos.webapi.VehicleType;
import com.torvatec.remote.base.ui.commonwidgets.GenericBaseLinearLayout;
import com.torvatec.remote.base.ui.vehicleimage.VehicleViewContainer;

import us.bmw.remote.R;

public class VehicleMappingInfoContainer extends GenericBaseLinearLayout {

    private VehicleViewContainer vehicleImageContainer;
    private TextView vehicleTypeView;
    private TextView vehicleIdView;

    public VehicleMappingInfoContainer(Context context) {
        super(context);
        initViews(context);
    }

    public VehicleMappingInfoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Works only after initViews has run, which both constructors do.
     */
    public void setVehicle(VehicleType vehicleType) {
        String bodyType = vehicleType.bodyType;
        String modelName = vehicleType.modelName;

        // Null and the literal text "null" both count as missing. Example: bodyType null and
        // modelName "ABC" give " ABC", because the space is always joined in.
        bodyType = (bodyType == null || bodyType.equals("null")) ? "" : bodyType;
        modelName = (modelName == null || modelName.equals("null")) ? "" : modelName;

        vehicleImageContainer.setVehicleImage(vehicleType);
        vehicleTypeView.setText(bodyType + " " + modelName);
        vehicleIdView.setText(vehicleType.vin);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the children directly to this layout.
        View view = inflater.inflate(R.layout.vehicle_mapping_vehicle_image_info_container, this);

        vehicleImageContainer = (VehicleViewContainer) view.findViewById(R.id.vehicleViewContainerMappingLayout);
        vehicleTypeView = (TextView) view.findViewById(R.id.vehicle_mapping_vehicle_type_value);
        vehicleIdView = (TextView) view.findViewById(R.id.vehicle_mapping_vehicle_id_value);
    }
}
