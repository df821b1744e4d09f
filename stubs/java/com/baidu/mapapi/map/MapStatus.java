// Stand-in for the Baidu map SDK's MapStatus (outside SDK, not served): where the map is centred
// and its zoom level; the stand-in's map does not move (see BaiduMap), so it holds nothing.
package com.baidu.mapapi.map;

public class MapStatus {
}
