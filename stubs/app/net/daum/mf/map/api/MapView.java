/*
 * Stand-in for the Daum/Kakao map SDK's MapView, because that map SDK (a native map renderer that
 * needs a key registered for the app's signature) cannot be had here. It draws nothing but a plain
 * background. It keeps the markers and lines it is given, answers the getters from them, records
 * where the camera was moved, and calls the key result and onMapViewInitialized once it is first
 * attached to a window.
 */
package net.daum.mf.map.api;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

	public enum MapType {
		Standard
	}

	public interface OpenAPIKeyAuthenticationResultListener {
		void onDaumMapOpenAPIKeyAuthenticationResult(MapView mapView, int resultCode, String resultMessage);
	}

	public interface MapViewEventListener {
		void onMapViewInitialized(MapView mapView);
		void onMapViewCenterPointMoved(MapView mapView, MapPoint mapCenterPoint);
		void onMapViewZoomLevelChanged(MapView mapView, int zoomLevel);
		void onMapViewSingleTapped(MapView mapView, MapPoint mapPoint);
		void onMapViewDoubleTapped(MapView mapView, MapPoint mapPoint);
		void onMapViewLongPressed(MapView mapView, MapPoint mapPoint);
		void onMapViewDragStarted(MapView mapView, MapPoint mapPoint);
		void onMapViewDragEnded(MapView mapView, MapPoint mapPoint);
		void onMapViewMoveFinished(MapView mapView, MapPoint mapPoint);
	}

	public interface POIItemEventListener {
		void onPOIItemSelected(MapView mapView, MapPOIItem poiItem);
		void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem poiItem);
		void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem poiItem, MapPOIItem.CalloutBalloonButtonType buttonType);
		void onDraggablePOIItemMoved(MapView mapView, MapPOIItem poiItem, MapPoint newMapPoint);
	}

	public interface CurrentLocationEventListener {
		void onCurrentLocationUpdate(MapView mapView, MapPoint currentLocation, float accuracyInMeters);
		void onCurrentLocationDeviceHeadingUpdate(MapView mapView, float headingAngle);
		void onCurrentLocationUpdateFailed(MapView mapView);
		void onCurrentLocationUpdateCancelled(MapView mapView);
	}

	private OpenAPIKeyAuthenticationResultListener authListener;
	private MapViewEventListener mapViewEventListener;
	private boolean initialized;

	private final ArrayList<MapPOIItem> poiItems = new ArrayList<>();
	private final ArrayList<MapPOIItem> selectedPOIItems = new ArrayList<>();
	private final ArrayList<MapPolyline> polylines = new ArrayList<>();

	private MapPointBounds mapPointBounds;
	private int cameraPadding;

	public MapView(Activity activity) {
		super(activity);
		setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE0));
	}

	/** There is no key check here. */
	public static void setDaumMapApiKey(String key) {
	}

	public void setOpenAPIKeyAuthenticationResultListener(OpenAPIKeyAuthenticationResultListener listener) {
		authListener = listener;
	}

	public void setMapViewEventListener(MapViewEventListener listener) {
		mapViewEventListener = listener;
	}

	// Nothing is tapped, located or drawn here: these listeners are never called, the type never shown.
	public void setPOIItemEventListener(POIItemEventListener listener) {
	}

	public void setCurrentLocationEventListener(CurrentLocationEventListener listener) {
	}

	/**
	 * This stub ignores the map type, unlike the SDK, which switches the drawn map between
	 * Standard, Satellite and Hybrid.
	 */
	public void setMapType(MapType mapType) {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (initialized) return;
		initialized = true;
		if (authListener != null) authListener.onDaumMapOpenAPIKeyAuthenticationResult(this, 200, "OK");
		if (mapViewEventListener != null) mapViewEventListener.onMapViewInitialized(this);
	}

	// Markers

	public void addPOIItem(MapPOIItem item) {
		poiItems.add(item);
	}

	public void removeAllPOIItems() {
		poiItems.clear();
		selectedPOIItems.clear();
	}

	/** Selecting opens the marker's callout. As in the SDK, only a user's tap calls onPOIItemSelected. */
	public void selectPOIItem(MapPOIItem item, boolean animated) {
		if (!selectedPOIItems.contains(item)) selectedPOIItems.add(item);
	}

	public List<MapPOIItem> getSelectedPOIItems() {
		return new ArrayList<>(selectedPOIItems);
	}

	public MapPOIItem[] getPOIItems() {
		return poiItems.toArray(new MapPOIItem[0]);
	}

	/** The first marker with the tag, or null. */
	public MapPOIItem findPOIItemByTag(int tag) {
		for (MapPOIItem item : poiItems) {
			if (item.getTag() == tag) return item;
		}
		return null;
	}

	// Lines

	public void addPolyline(MapPolyline polyline) {
		polylines.add(polyline);
	}

	public void removeAllPolylines() {
		polylines.clear();
	}

	public MapPolyline[] getPolylines() {
		return polylines.toArray(new MapPolyline[0]);
	}

	// Camera

	public void moveCamera(CameraUpdate update) {
		moveTo(update.bounds, update.padding);
	}

	public void fitMapViewAreaToShowAllPOIItems() {
		if (poiItems.isEmpty()) return;
		MapPoint[] points = new MapPoint[poiItems.size()];
		for (int i = 0; i < points.length; i++) {
			points[i] = poiItems.get(i).getMapPoint();
		}
		moveTo(new MapPointBounds(points), 0);
	}

	private void moveTo(MapPointBounds bounds, int padding) {
		mapPointBounds = bounds;
		cameraPadding = padding;
	}

	/** The bounds the camera was last fitted to, or null before any move. */
	public MapPointBounds getMapPointBounds() {
		// In the SDK this gives the area now on screen. This stub gives only the last camera
		// target, with no padding applied.
		return mapPointBounds;
	}

	/** The padding in pixels of the last camera move. */
	public int getCameraPadding() {
		return cameraPadding;
	}
}
