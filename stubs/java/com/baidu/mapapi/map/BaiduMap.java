// Stand-in for the Baidu map SDK's BaiduMap (outside SDK, not served): the map of one MapView. It
// keeps the overlays and location data the app sets, so that they can be read back (getOverlays()
// is the stand-in's own reader), and redraws its view on each change of the overlays. The map is
// always fitted to its overlays, so a change of centre or zoom moves nothing. Its view hands
// touches to the touch listener; performMapClick (the stand-in's own) is a tap on the map at a
// point, since the stand-in draws no map to tap on.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnMapDoubleClickListener {
		void onMapDoubleClick(LatLng point);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView view;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private MyLocationData locationData;
	OnMapClickListener mapClickListener;
	OnMapTouchListener touchListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.newOverlay();
		overlays.add(overlay);
		view.invalidate();
		return overlay;
	}

	public void clear() {
		overlays.clear();
		view.invalidate();
	}

	/** The overlays on the map, oldest first. */
	public List<Overlay> getOverlays() {
		return Collections.unmodifiableList(overlays);
	}

	/** The stand-in's map does not move (see the top). */
	public void setMapStatus(MapStatusUpdate update) {
	}

	/** The stand-in's map does not move (see the top). */
	public void animateMapStatus(MapStatusUpdate update) {
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	/** The stand-in shows the position by its location data alone. */
	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	/** The stand-in's markers take no taps. */
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
	}

	public void hideInfoWindow() {
	}

	/** The stand-in draws one kind of map. */
	public void setMapType(int type) {
	}

	/** The stand-in shows the position by its location data alone. */
	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		touchListener = listener;
	}

	/** The stand-in's map takes no long taps. */
	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
	}

	/** The stand-in's map takes no double taps. */
	public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
	}

	/** The stand-in's map does not move, so the listener is never told. */
	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
	}

	/** The stand-in's own: a tap on the map at the point, told to the click listener. */
	public void performMapClick(LatLng point) {
		if (mapClickListener != null) {
			mapClickListener.onMapClick(point);
		}
	}
}
