// Stand-in for the overlay helpers of the Baidu map SDK's demo (outside code, not served): what
// the driving, transit and walking route overlays share: the route as a line, with a marker at
// its start and one at its end (the icons of getStartMarker / getTerminalMarker; null is the
// map's plain pin).
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

abstract class RouteLineOverlay extends OverlayManager {
	RouteLine route;

	RouteLineOverlay(BaiduMap map) {
		super(map);
	}

	public BitmapDescriptor getStartMarker() {
		return null;
	}

	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	List<LatLng> getPoints() {
		return route == null ? new ArrayList<LatLng>() : route.getPoints();
	}

	/** Centres the map on the route. */
	public void zoomToSpan() {
		List<LatLng> points = getPoints();
		if (points.isEmpty()) {
			return;
		}
		double lat = 0, lng = 0;
		for (LatLng p : points) {
			lat += p.latitude / points.size();
			lng += p.longitude / points.size();
		}
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat, lng)));
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> list = new ArrayList<OverlayOptions>();
		List<LatLng> points = getPoints();
		if (!points.isEmpty()) {
			list.add(new PolylineOptions().width(10).color(0xFF3C8CE6).points(points));
			list.add(new MarkerOptions().position(points.get(0)).icon(getStartMarker()).zIndex(10));
			list.add(new MarkerOptions().position(points.get(points.size() - 1)).icon(getTerminalMarker()).zIndex(10));
		}
		return list;
	}
}
