// Stand-in for the Baidu search SDK's PoiResult (outside SDK, not served): the places a search
// found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
	private final List<PoiInfo> pois;

	PoiResult(List<PoiInfo> pois) {
		this.pois = pois;
	}

	/** The places found, nearest first; empty when none. */
	public List<PoiInfo> getAllPoi() {
		return pois;
	}
}
