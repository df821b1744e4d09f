// Stand-in for the old (2.x) Baidu map SDK's GeoPoint (outside SDK, not served): a point in
// millionths of a degree.
package com.baidu.platform.comapi.basestruct;

public class GeoPoint {
	public final int latitudeE6;
	public final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}
}
