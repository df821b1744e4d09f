// Stand-in for the old (2.x) Baidu map SDK's RouteOverlay (outside SDK, not served): holds the
// route it is given for a map view.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

public class RouteOverlay {
	final MapView mapView;
	MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(MKRoute route) {
		this.route = route;
	}
}
