// Stand-in for the old (2.x) Baidu map SDK's GeoPoint (outside SDK, not served): a point in
// millionths of a degree, for an MKRoute that keeps none (see MKRoute), so it keeps nothing.
package com.baidu.platform.comapi.basestruct;

public class GeoPoint {
	public GeoPoint(int latitudeE6, int longitudeE6) {
	}
}
