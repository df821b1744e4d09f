// Stand-in for the Baidu map SDK's MarkerOptions (outside SDK, not served).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
	LatLng position;
	BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	/** The stand-in draws the overlays in the order added. */
	public MarkerOptions zIndex(int zIndex) {
		return this;
	}

	/** The stand-in draws its icons upright. */
	public MarkerOptions rotate(float rotate) {
		return this;
	}

	@Override
	Overlay newOverlay() {
		return new Marker(this);
	}

	/** The stand-in's markers take no drags. */
	public MarkerOptions draggable(boolean draggable) {
		return this;
	}
}
