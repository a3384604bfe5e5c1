/*
 * Map controller API: map-type constants, methods that add overlays, camera movement, settings and
 * listener setters, plus the callback interfaces those setters take. Every method body in this
 * class is empty or returns a fixed value: null for objects, 0 for numbers and false for flags. As
 * a result, setters store nothing, add methods create nothing, and listeners or callbacks passed
 * in are never called.
 */
package com.velmeto.api.maps;

import android.location.Location;
import android.view.View;

import com.velmeto.api.maps.model.CameraPosition;
import com.velmeto.api.maps.model.Circle;
import com.velmeto.api.maps.model.CircleOptions;
import com.velmeto.api.maps.model.GroundOverlay;
import com.velmeto.api.maps.model.GroundOverlayOptions;
import com.velmeto.api.maps.model.LatLng;
import com.velmeto.api.maps.model.Marker;
import com.velmeto.api.maps.model.MarkerOptions;
import com.velmeto.api.maps.model.Polygon;
import com.velmeto.api.maps.model.PolygonOptions;
import com.velmeto.api.maps.model.Polyline;
import com.velmeto.api.maps.model.PolylineOptions;
import com.velmeto.api.maps.model.TileOverlay;
import com.velmeto.api.maps.model.TileOverlayOptions;


public class VelmeTo {

	/**
	 * Type codes run 0 to 4; getMapType returns 0, which equals MAP_TYPE_NONE.
	 */
	public static final int MAP_TYPE_NONE = 0;
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;

	public int getMapType() {
		return 0;
	}

	/**
	 * The type is not stored, so getMapType still returns MAP_TYPE_NONE after this call.
	 */
	public void setMapType(int type) {

	}

	public void stopAnimation() {

	}

	/**
	 * Each add method returns null rather than a handle, so callers must null-check before using
	 * the result.
	 */
	public Circle addCircle(CircleOptions options) {
		return null;
	}

	public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
		return null;
	}

	public Marker addMarker(MarkerOptions options) {
		return null;
	}

	public Polygon addPolygon(PolygonOptions options) {
		return null;
	}

	public Polyline addPolyline(PolylineOptions options) {
		return null;
	}

	public TileOverlay addTileOverlay(TileOverlayOptions options) {
		return null;
	}

	/**
	 * No camera state is kept; this always returns null.
	 */
	public CameraPosition getCameraPosition() {
		return null;
	}

	public void clear() {

	}

	public void animateCamera(CameraUpdate update) {

	}

	/**
	 * The callback is never invoked, neither onFinish nor onCancel, and no camera change happens.
	 */
	public void animateCamera(CameraUpdate update, CancelableCallback callback) {

	}

	public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {

	}

	public void moveCamera(CameraUpdate update) {

	}

	public void setTrafficEnabled(boolean enabled) {

	}

	public boolean isTrafficEnabled() {
		return false;
	}

	/**
	 * Returns null, so chained calls on the settings object would fail.
	 */
	public UiSettings getUiSettings() {
		return null;
	}

	public void setPadding(int left, int top, int right, int bottom) {

	}

	public Projection getProjection() {
		return null;
	}

	/**
	 * Both zoom bounds are 0, so the minimum and maximum are equal.
	 */
	public float getMaxZoomLevel() {
		return 0;
	}

	public float getMinZoomLevel() {
		return 0;
	}

	/**
	 * Always reports false, whatever is passed.
	 */
	public boolean setIndoorEnabled(boolean enabled) {
		return false;
	}

	public void setMyLocationEnabled(boolean enabled) {

	}

	public boolean isMyLocationEnabled() {
		return false;
	}

	public Location getMyLocation() {
		return null;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {

	}

	/**
	 * The source is not stored, so its activate and deactivate are never called from here.
	 */
	public void setLocationSource(LocationSource source) {

	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {

	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {

	}

	public void setOnMapClickListener(OnMapClickListener listener) {

	}

	public void setOnMapLoadedListener(OnMapLoadedListener listener) {

	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {

	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {

	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {

	}

	public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {

	}

	/**
	 * Returns null, like getMyLocation.
	 */
	public Location getLastLocation() {
		return null;
	}

	public interface CancelableCallback {
		public void onFinish();

		public void onCancel();
	}

	public interface InfoWindowAdapter {

		public View getInfoWindow(Marker marker);

		public View getInfoContents(Marker marker);

	}

	public interface OnCameraChangeListener {

		public void onCameraChange(CameraPosition position);

	}

	public interface OnInfoWindowClickListener {

		public void onInfoWindowClick(Marker marker);
	}

	public interface OnMapClickListener {
		public void onMapClick(LatLng point);
	}

	public interface OnMapLoadedListener {

		public void onMapLoaded();
	}

	public interface OnMapLongClickListener {

		public void onMapLongClick(LatLng point);
	}

	public interface OnMarkerClickListener {

		public boolean onMarkerClick(Marker marker);
	}

	public interface OnMarkerDragListener {

		public void onMarkerDragStart(Marker marker);

		public void onMarkerDragEnd(Marker marker);

		public void onMarkerDrag(Marker marker);
	}

	public interface OnMyLocationChangeListener {
		public void onMyLocationChange(Location location);
	}

}
