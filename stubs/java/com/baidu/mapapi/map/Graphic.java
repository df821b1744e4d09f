// Stand-in for the old (2.x) Baidu map SDK's Graphic (outside SDK, not served): a shape with its
// symbol, which CustomRouteOverlayDemo builds and puts on no map, so it holds nothing.
package com.baidu.mapapi.map;

public class Graphic {
	public Graphic(Geometry geometry, Symbol symbol) {
	}
}
