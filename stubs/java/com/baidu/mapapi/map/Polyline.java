// Stand-in for the Baidu map SDK's Polyline (outside SDK, not served): a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
	private final PolylineOptions options;

	Polyline(PolylineOptions options) {
		this.options = options;
	}

	public List<LatLng> getPoints() {
		return options.points;
	}

	public int getColor() {
		return options.color;
	}

	public int getWidth() {
		return options.width;
	}

	@Override
	List<LatLng> points() {
		return options.points;
	}
}
