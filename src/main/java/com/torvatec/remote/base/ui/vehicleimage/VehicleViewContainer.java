/*
 * Wraps an inflated layout holding a VehicleImageView and an e-drive logo, and feeds the image
 * view a vin taken from one of several vehicle model types. initView reads the styled attributes,
 * inflates the chosen layout, checks that both child views exist, adds it as content and keeps the
 * container invisible. The setters pass the vin to loadVehicleImage, forward the e-drive logo flag
 * and then make the container visible.
 */
package com.torvatec.remote.base.ui.vehicleimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torvatec.experimental.model.pojos.webapi.VehicleType;
import com.torvatec.remote.DoubleLineStyleable;
import com.torvatec.remote.base.ui.commonwidgets.GenericBaseFrameLayout;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.remote.logic.models.VehicleMBR;

import us.bmw.remote.R;

/**
 * Container for the VehicleImageView and its overlays. This container manages the VehicleImageView with its progress indicator or the e-drive
 * logo depending on the vehicle type.
 */
public class VehicleViewContainer extends GenericBaseFrameLayout {

	/**
	 * The content view that was inflated for the container.
	 */
	protected View contentView;

	/**
	 * The vehicle image view that is shown
	 */
	protected VehicleImageView vehicleImageView;

	/**
	 * Show the e-drive logo if e-drive car
	 */
	private boolean edriveLogoEnabled;

	/**
	 * Layout to inflate for the container.
	 */
	private int layoutResId = R.layout.hero_status_fragment_vehicle_view_container;

	public VehicleViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Index 0 is the logo flag, defaulting to true, and index 1 the layout to inflate; the
	 * TypedArray is recycled once both are read.
	 */
	private void loadAttributes(AttributeSet attrs) {
		// attributes of outer layout
		TypedArray styleAttrs = getContext().obtainStyledAttributes(attrs, DoubleLineStyleable.VehicleViewContainer);
		edriveLogoEnabled = styleAttrs.getBoolean(0, true);
		layoutResId = styleAttrs.getResourceId(1, R.layout.hero_status_fragment_vehicle_view_container);
		styleAttrs.recycle();
	}

	@Override
	protected void initView(AttributeSet attrs) {
		loadAttributes(attrs);

		// Inflated without a parent and attached by addView below.
		contentView = LayoutInflater.from(context).inflate(layoutResId, null);

		// attributes for the image view
		vehicleImageView = (VehicleImageView) contentView.findViewById(R.id.vehicleImage);
		if (vehicleImageView == null) {
			L.e("VehicleViewContainer",
					"The layout variable that was defined for this VehicleViewContainer does not have a VehicleImageView.");
			throw new IllegalArgumentException("Cannot use VehicleViewContainer layout without a VehicleImageView with id 'vehicleImage'");
		}

		// VehicleImageView shows or hides the logo by looking up logoEdrive in its parent
		// FrameLayout, so a layout without it is rejected here.
		if (contentView.findViewById(R.id.logoEdrive) == null) {
			L.e("VehicleViewContainer",
					"The layout variable that was defined for this VehicleViewContainer does not have a VehicleImageView.");
			throw new IllegalArgumentException(
					"Cannot use VehicleViewContainer layout without an ImageView for the e-drive logo, id 'logoEdrive'.");
		}

		addView(contentView);
		// Stays hidden until a vehicle is set.
		setVisibility(INVISIBLE);
	}

	public void setVehicle(VehicleList.Vehicle vehicle) {
		if (vehicle == null) {
			setVisibility(INVISIBLE);
		} else {
			setVehicleImage(vehicle.getVin());
			// Has no effect, since setVehicleImage already passed the same flag and
			// setEdriveLogoEnabled only acts on a change.
			vehicleImageView.setEdriveLogoEnabled(edriveLogoEnabled);
			setVisibility(VISIBLE);
		}
	}

	private void setVehicleImage(String vin) {
		vehicleImageView.loadVehicleImage(vin);
		vehicleImageView.setEdriveLogoEnabled(edriveLogoEnabled);
		setVisibility(VISIBLE);
	}

	/**
	 * A null vehicle or vin leaves the current image and visibility untouched, unlike setVehicle,
	 * which hides the container.
	 */
	public void setVehicleImage(VehicleMBR vehicle) {
		if (vehicle != null && vehicle.getVin() != null) {
			setVehicleImage(vehicle.getVin());
		}
	}

	public void setVehicleImage(VehicleList.Vehicle vehicle) {
		if (vehicle != null && vehicle.getVin() != null) {
			setVehicleImage(vehicle.getVin());
		}
	}

	public void setVehicleImage(VehicleType vehicle) {
		if (vehicle != null && vehicle.vin != null) {
			setVehicleImage(vehicle.vin);
		}
	}
}
