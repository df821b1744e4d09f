// Stand-in for the Baidu map SDK's MapPoi (outside SDK, not served): a place label tapped on the
// map; the stand-in map shows none.
package com.baidu.mapapi.map;

public class MapPoi {
}
