// Stand-in for the old (2.x) Baidu map SDK's MapController (outside SDK, not served): only named
// as a field type.
package com.baidu.mapapi.map;

public class MapController {
}
