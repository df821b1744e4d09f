// Stand-in for the Baidu search SDK's RoutePlanSearch (outside SDK, not served; there is no route
// service): a driving search answers, on the main thread, with one route straight through the
// nodes it was given (start, pass-by points, end), or RESULT_NOT_FOUND when a node has no place.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		List<PlanNode> nodes = new ArrayList<PlanNode>();
		nodes.add(option.from);
		nodes.addAll(option.passBy);
		nodes.add(option.to);
		final DrivingRouteResult result = new DrivingRouteResult();
		List<LatLng> points = new ArrayList<LatLng>();
		for (PlanNode n : nodes) {
			if (n == null || n.getLocation() == null) {
				result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			} else {
				points.add(n.getLocation());
			}
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			result.lines.add(new DrivingRouteLine(points));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}
}
