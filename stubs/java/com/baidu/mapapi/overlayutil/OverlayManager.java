// Stand-in for the overlay helpers of the Baidu map SDK's demo (outside code, not served): a group
// of overlays added to a map together.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	final BaiduMap map;

	public OverlayManager(BaiduMap map) {
		this.map = map;
	}

	/** The overlays of the group. */
	public abstract List<OverlayOptions> getOverlayOptions();

	public void addToMap() {
		for (OverlayOptions o : getOverlayOptions()) {
			map.addOverlay(o);
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
