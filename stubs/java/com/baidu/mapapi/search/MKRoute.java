// Stand-in for the old (2.x) Baidu search SDK's MKRoute (outside SDK, not served): a route made
// from given points.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKRoute {
	GeoPoint start;
	GeoPoint end;
	GeoPoint[] points;

	public void customizeRoute(GeoPoint start, GeoPoint end, GeoPoint[] points) {
		this.start = start;
		this.end = end;
		this.points = points;
	}
}
