// Stand-in for the Baidu map SDK's Marker (outside SDK, not served): a point with an icon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

public class Marker extends Overlay {
	private final MarkerOptions options;

	Marker(MarkerOptions options) {
		this.options = options;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public BitmapDescriptor getIcon() {
		return options.icon;
	}

	@Override
	List<LatLng> points() {
		return Collections.singletonList(options.position);
	}
}
