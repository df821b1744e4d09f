// Stand-in for the TransitRouteOverlay of the Baidu map SDK's demo (outside code, not served): draws
// a transit route (see RouteLineOverlay).
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

public class TransitRouteOverlay extends RouteLineOverlay {
	public TransitRouteOverlay(BaiduMap map) {
		super(map);
	}

	public void setData(TransitRouteLine line) {
		route = line;
	}
}
