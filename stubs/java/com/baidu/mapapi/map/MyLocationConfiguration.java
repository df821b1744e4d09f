// Stand-in for the Baidu map SDK's MyLocationConfiguration (outside SDK, not served): how the map
// shows the user's own position; the stand-in map shows it by its location data alone, so this
// holds nothing.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode {
	}

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
	}
}
