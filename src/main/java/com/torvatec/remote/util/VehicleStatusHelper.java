package com.torvatec.remote.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.torvatec.remote.login.logic.LogoutManager;
import com.torvatec.remote.settings.ui.SettingsVehicleSelectActivity;

import de.torvatec.android.VehicleService;
import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.communication.config.BuildEnvironment;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.android.remote.model.dto.VehicleStatus;
import de.torvatec.remote.logic.models.VehicleMBR;

import us.bmw.remote.R;

public class VehicleStatusHelper {

    private static int defaultCarImageResId = R.drawable.car_image_dummy_default;

    /**
     * Check if the passed status represents a moving vehicle.
     *
     * @param vehicleStatus the status object
     * @return {@code true} if moving
     */
    public synchronized static boolean isVehicleMoving(VehicleStatus vehicleStatus) {
        return vehicleStatus != null && vehicleStatus.getUpdateReason() != null
               && vehicleStatus.getUpdateReason() == VehicleStatus.UpdateReason.VEHICLE_MOVING;
    }

    /**
     * Check if the position of the passed status is disabled by the driver.
     *
     * @param vehicleStatus the status object
     * @return {@code true} if the position is disabled by the driver
     */
    public static boolean isPositionDriverDisabled(VehicleStatus vehicleStatus) {
        return vehicleStatus != null && vehicleStatus.getPosition() != null
               && vehicleStatus.getPosition().getPositionStatus() != null
               && vehicleStatus.getPosition().getPositionStatus() == VehicleStatus.Position.PositionStatus.DRIVER_DISABLED;
    }

    /**
     * Check if the vehicle finder of the selected vehicle is disabled by the driver. Without a selected vehicle the
     * passed status is checked instead.
     *
     * @param vehicleStatus the status object
     * @return {@code true} if disabled
     */
    public static boolean isVehicleDisabled(VehicleStatus vehicleStatus) {

        // When a vehicle is selected, its finder activation decides and the passed status is
        // ignored.
        VehicleList.Vehicle currentVehicle = VehicleServiceProxy.getInstance().getSelectedVehicle();
        if (currentVehicle != null) {
            return isFinderDisabled(currentVehicle);
        } else {
            // Without a selected vehicle, a missing position or status counts as disabled, and
            // vehicleStatus must not be null.
            return vehicleStatus.getPosition() != null && vehicleStatus.getPosition().getPositionStatus() != null
                   ? vehicleStatus.getPosition().getPositionStatus().equals(VehicleStatus.Position.PositionStatus.DRIVER_DISABLED)
                   : true;
        }
    }

    public static boolean isFinderDisabled(VehicleList.Vehicle vehicle) {
        return vehicle.getVehicleFinder().equals(VehicleList.Vehicle.Activation.DRIVER_DISABLED);
    }


    public static boolean isSelectedVehicleNotActivated() {
        return VehicleServiceProxy.getInstance().getSelectedVehicle().getVehicleFinder()
                .equals(VehicleList.Vehicle.Activation.NOT_ACTIVATED);
    }

    public static boolean isSelectedVehicleConventional() {
        return isConventionalVehicle(VehicleServiceProxy.getInstance().getSelectedVehicle());
    }

    /**
     * Check for conventional car. Vehicles with an LSC type other than LSC_PHEV, and HEV vehicles, count as
     * conventional; for all others the vehicle's own flag decides.
     *
     * @param vehicle the vehicle to check
     * @return {@code true} if the vehicle counts as conventional
     */
    public static boolean isConventionalVehicle(VehicleList.Vehicle vehicle) {
        // A null lscType or LSC_PHEV on a non-HEV defers to the vehicle flag; any other LSC type
        // or an HEV counts as conventional.
        if ((vehicle.getLscType() == null || vehicle.getLscType().equals("LSC_PHEV"))
                && !vehicle.getDriveTrain().equals(VehicleList.Vehicle.Drivetrain.HEV)) {
            return vehicle.isConventional();
        }
        return true;
    }

    public static boolean isConventionalMbr(VehicleMBR vehicle) {
        if ((vehicle.getLscType() == null || vehicle.getLscType().equals("LSC_PHEV"))
                && !VehicleList.Vehicle.Drivetrain.HEV.equals(vehicle.getDriveTrain())) {
            return vehicle.isConventional();
        }
        return true;
    }

    /**
     * A vehicle registered on another hub than the region of the app's server cannot be used here.
     */
    public static boolean isRegionRestricted(Context context, VehicleMBR vehicle) {
        BuildEnvironment environment = EnvironmentConfig.getEnvironment(context);
        VehicleList.Vehicle.Hub appHub = environment.isUs() ? VehicleList.Vehicle.Hub.HUB_US
                : environment.isChina() ? VehicleList.Vehicle.Hub.HUB_CN : VehicleList.Vehicle.Hub.HUB_ECE;
        return vehicle.getHub() != appHub;
    }

    public static boolean isBmwIBrand(VehicleMBR vehicle) {
        return VehicleList.Vehicle.Brand.BMW_I.equals(vehicle.getBrand())
               || VehicleList.Vehicle.Brand.BMWi.equals(vehicle.getBrand());
    }

    public static boolean isSelectedVehicleSupported() {
        VehicleList.Vehicle vehicle = VehicleServiceProxy.getInstance().getSelectedVehicle();
        return isSelectedVehicleConventional()
               && !VehicleList.Vehicle.Activation.NOT_SUPPORTED.equals(vehicle.getVehicleFinder())
               && !isLscSupported();
    }

    public static boolean isLscSupported() {
        // This throws when no vehicle is selected or its lscType is null.
        return !VehicleServiceProxy.getInstance().getSelectedVehicle().getLscType().equals("NOT_SUPPORTED");
    }

    /**
     * A stop request is only worth broadcasting while a remote service request is in progress.
     */
    public static boolean isBroadcastSuppressed() {
        de.torvatec.android.remote.communication.state.StateManager stateManager =
                de.torvatec.android.remote.RemoteCommunicationManager.INSTANCE.getStateManager();
        return stateManager == null || !stateManager.isRequestInProgress();
    }

    public static boolean isTooFarAway(VehicleStatus vehicleStatus) {
        return vehicleStatus.getPosition() != null && vehicleStatus.getPosition().getPositionStatus() != null
               && vehicleStatus.getPosition().getPositionStatus().equals(VehicleStatus.Position.PositionStatus.TOO_FAR_AWAY);
    }

    public static boolean isDepartureTimerSet() {
        VehicleList.Vehicle vehicle = VehicleServiceProxy.getInstance().getSelectedVehicle();
        return vehicle.getClimateControl().equals(VehicleList.Vehicle.Activation.DEPARTURE_TIMER);
    }

    public static boolean isUnsupportedFeature() {
        return false;
    }

    /**
     * Creates a copy of the car position icon rotated by the given angle.
     *
     * @param context Context needed to fetch the resource
     * @param angle angle of the rotation in degrees
     * @return bitmap with the correct rotation
     */
    public static Bitmap createRotatedCarIcon(final Context context, int angle) {
        Bitmap bitmap = BitmapFactory
                .decodeResource(context.getResources(), R.drawable.ic_map_carposition);
        Bitmap returnedBitmap = Bitmap
                .createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // The rotation pivots on the bitmap centre, and the canvas keeps the source size, so
        // corners can be clipped at angles that are not multiples of 90 degrees.
        canvas.rotate(angle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        canvas.drawBitmap(bitmap, 0, 0, paint);
        // The decoded source is recycled once it has been drawn; only the rotated copy is
        // returned.
        bitmap.recycle();

        return returnedBitmap;
    }

    public static boolean isCurrentPositionInvalid(Context context) {
        return isPositionInvalid(context, VehicleServiceProxy.getInstance().getCurrentVehicleStatus());
    }

    public static boolean isPositionInvalid(Context context, VehicleStatus vehicleStatus) {
        // The position checks below run only when this flag is true; otherwise the position counts
        // as valid.
        boolean unsupportedVehicleWithNoPosition = !isSelectedVehicleConventional() || isSelectedVehicleSupported() ||
                PreferencesStore.getVehicleFinderCarPosition(context, VehicleServiceProxy.getInstance().getSelectedVin()) == null;
        if (!unsupportedVehicleWithNoPosition) {
            return false;
        }
        if (vehicleStatus == null || vehicleStatus.getPosition() == null || vehicleStatus.getPosition().getPositionStatus() == null
                || VehicleStatusHelper.isVehicleMoving(vehicleStatus)) {
            return true;
        }
        // Coordinates outside the ±90 latitude and ±180 longitude bounds are invalid whatever
        // their status.
        if (Math.abs(vehicleStatus.getPosition().getLatitude()) > 90.0 || Math.abs(vehicleStatus.getPosition().getLongitude()) > 180.0) {
            return true;
        }

        final VehicleStatus.Position.PositionStatus currentPosition = vehicleStatus.getPosition().getPositionStatus();
        switch (currentPosition) {
            case OK:
            // UNKNOWN is accepted as a valid position along with OK.
            case UNKNOWN:
                return false;
            default:
                return true;
        }
    }

    /**
     * This method will change selected vehicle or will open vehicle selection screen.
     *
     * @param activity activity
     */
    public static void openVehicleSelection(Activity activity) {
        VehicleService vehicleService = VehicleServiceProxy.getInstance();
        // With no vehicles left, the user is logged out instead of being shown the selection
        // screen.
        if (vehicleService.getVehiclesCount() == 0) {
            //user tried to switch vehicle but has no vehicles
            new LogoutManager(activity).logout();
        } else {
            Intent intent = new Intent(activity, SettingsVehicleSelectActivity.class);
            //if the placeholder vehicle is selected, select the first real vehicle instead
            if (VehicleServiceProxy.getInstance().getSelectedVehicle().equals(VehicleList.PLACEHOLDER_VEHICLE)) {
                vehicleService.setSelectedVehicle(vehicleService.getAllVehicles().get(0));
                intent.putExtra("PlaceHolderVehicle", true);
            }
            activity.startActivity(intent);
        }
    }
}
