// Stand-in for the Baidu search SDK's PoiInfo (outside SDK, not served): one place.
package com.baidu.mapapi.search.core;

public class PoiInfo {
}
