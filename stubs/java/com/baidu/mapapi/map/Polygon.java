// Stand-in for the Baidu map SDK's Polygon (outside SDK, not served): a filled area through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polygon extends Overlay {
	private final PolygonOptions options;

	Polygon(PolygonOptions options) {
		this.options = options;
	}

	public List<LatLng> getPoints() {
		return options.points;
	}

	public Stroke getStroke() {
		return options.stroke;
	}

	public int getFillColor() {
		return options.fillColor;
	}

	@Override
	List<LatLng> points() {
		return options.points;
	}
}
