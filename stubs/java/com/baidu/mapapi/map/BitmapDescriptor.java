// Stand-in for the Baidu map SDK's BitmapDescriptor (outside SDK, not served): a marker icon, kept
// as the drawable resource it comes from.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}

	public void recycle() {
	}
}
