// Stand-in for the Baidu search SDK's PoiNearbySearchOption (outside SDK, not served): a type the
// app declares a field of and never uses.
package com.baidu.mapapi.search.poi;

public class PoiNearbySearchOption {
}
