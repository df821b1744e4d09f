// Stand-in for the Baidu search SDK's PoiResult (outside SDK, not served): the places a search
// found.
package com.baidu.mapapi.search.poi;

public class PoiResult {
}
