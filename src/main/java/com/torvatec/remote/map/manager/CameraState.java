/*
 * Immutable pair of a map centre position and a zoom level. MapManager builds one in
 * saveCameraState and reads it back to restore the camera.
 */
package com.torvatec.remote.map.manager;

import de.torvatec.android.remote.model.dto.VehicleStatus;

public class CameraState {

    private final VehicleStatus.Position position;
    private final float zoom;

    public CameraState(VehicleStatus.Position position, float zoom) {
        this.position = position;
        this.zoom = zoom;
    }

    public VehicleStatus.Position getPosition() {
        return position;
    }

    public float getZoom() {
        return zoom;
    }

}
