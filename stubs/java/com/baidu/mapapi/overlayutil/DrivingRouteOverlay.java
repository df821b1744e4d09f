// Stand-in for the DrivingRouteOverlay of the Baidu map SDK's demo (outside code, not served): draws
// a driving route (see RouteLineOverlay).
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends RouteLineOverlay {
	public DrivingRouteOverlay(BaiduMap map) {
		super(map);
	}

	public void setData(DrivingRouteLine line) {
		route = line;
	}
}
