// Stand-in for the Baidu map SDK's PolygonOptions (outside SDK, not served).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolygonOptions extends OverlayOptions {
	List<LatLng> points;
	Stroke stroke;
	int fillColor = 0xFF000000;

	public PolygonOptions points(List<LatLng> points) {
		// Unlike the Baidu SDK, which throws IllegalArgumentException for a null list or fewer
		// than three points, this stub takes any list.
		this.points = new ArrayList<LatLng>(points);
		return this;
	}

	public PolygonOptions stroke(Stroke stroke) {
		this.stroke = stroke;
		return this;
	}

	public PolygonOptions fillColor(int fillColor) {
		this.fillColor = fillColor;
		return this;
	}

	@Override
	Overlay newOverlay() {
		return new Polygon(this);
	}
}
