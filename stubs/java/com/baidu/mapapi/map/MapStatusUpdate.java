// Stand-in for the Baidu map SDK's MapStatusUpdate (outside SDK, not served): a change of centre
// or zoom, which the stand-in's map does not make (see BaiduMap).
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
