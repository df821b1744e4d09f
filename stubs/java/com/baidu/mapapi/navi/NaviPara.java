// Stand-in for the Baidu map SDK's NaviPara (outside SDK, not served): the start and end of a
// navigation; the navigation itself is not rebuilt.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviPara {
	public LatLng startPoint;
	public String startName;
	public LatLng endPoint;
	public String endName;
}
