// Stand-in for the old (2.x) Baidu search SDK's MKRoute (outside SDK, not served): a route made
// from given points, for a RouteOverlay that draws nothing (see RouteOverlay), so it keeps none.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKRoute {
	public void customizeRoute(GeoPoint start, GeoPoint end, GeoPoint[] points) {
	}
}
