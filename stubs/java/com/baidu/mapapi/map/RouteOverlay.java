// Stand-in for the old (2.x) Baidu map SDK's RouteOverlay (outside SDK, not served): the route
// overlay CustomRouteOverlayDemo builds and puts on no map, so it keeps nothing.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

public class RouteOverlay {
	public RouteOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKRoute route) {
	}
}
