// Stand-in for the Baidu search SDK's PoiSearch (outside SDK, not served; Baidu's place service is
// not rebuilt). A nearby search answers, on the main thread, with the places of a small list
// (stubs/data/places.json, or the file the setting "xsh.places" names) whose name or tags hold the
// keyword and that lie within the radius of the given point, nearest first.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		final List<PoiInfo> found = new ArrayList<PoiInfo>();
		final LatLng at = option.location;
		try {
			JSONArray places = JSON.parseArray(new String(Files.readAllBytes(Paths.get(System.getProperty("xsh.places",
					"stubs/data/places.json"))), StandardCharsets.UTF_8));
			for (int i = 0; i < places.size(); i++) {
				JSONObject p = places.getJSONObject(i);
				PoiInfo poi = new PoiInfo();
				poi.name = p.getString("name");
				poi.address = p.getString("address");
				poi.location = new LatLng(p.getDoubleValue("lat"), p.getDoubleValue("lng"));
				if ((poi.name + p.getString("tags")).contains(option.keyword) && distance(at, poi.location) <= option.radius) {
					found.add(poi);
				}
			}
		} catch (Exception e) {
			return false;
		}
		Collections.sort(found, new Comparator<PoiInfo>() {
			@Override
			public int compare(PoiInfo a, PoiInfo b) {
				return Double.compare(distance(at, a.location), distance(at, b.location));
			}
		});
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(new PoiResult(found));
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}

	/** The distance in metres between two points on the earth. */
	static double distance(LatLng a, LatLng b) {
		double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
