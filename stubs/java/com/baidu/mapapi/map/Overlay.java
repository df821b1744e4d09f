// Stand-in for the Baidu map SDK's Overlay (outside SDK, not served): something drawn on a map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public abstract class Overlay {
	/** The points the map view draws for this overlay. */
	abstract List<LatLng> points();
}
