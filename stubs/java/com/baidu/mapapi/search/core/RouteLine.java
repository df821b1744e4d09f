// Stand-in for the Baidu search SDK's RouteLine (outside SDK, not served): one planned route, kept
// as the points it passes, start to end.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteLine {
	private final List<LatLng> points;

	protected RouteLine(List<LatLng> points) {
		this.points = points;
	}

	/** The route's points, start to end (the stand-in's own reader). */
	public List<LatLng> getPoints() {
		return points;
	}
}
