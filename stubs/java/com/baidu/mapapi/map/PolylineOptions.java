// Stand-in for the Baidu map SDK's PolylineOptions (outside SDK, not served).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
	int width = 5;
	int color = 0xFF000000;
	List<LatLng> points;

	public PolylineOptions width(int width) {
		this.width = width;
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions points(List<LatLng> points) {
		// Unlike the Baidu SDK, which throws IllegalArgumentException for a null list or fewer
		// than two points, this stub takes any list.
		this.points = new ArrayList<LatLng>(points);
		return this;
	}

	@Override
	Overlay newOverlay() {
		return new Polyline(this);
	}
}
