// Stand-in for the old (2.x) Baidu map SDK's Geometry (outside SDK, not served): the shape of a
// Graphic; CustomRouteOverlayDemo only creates an empty one.
package com.baidu.mapapi.map;

public class Geometry {
}
