// Stand-in for the Baidu location SDK's LocationClient (outside SDK, not served; the location
// device is not rebuilt). After start() it reports, once, on the main thread, the place given by
// the setting "xsh.location" ("latitude,longitude"), or a default place.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		handler.post(report);
	}

	public void stop() {
		handler.removeCallbacks(report);
	}

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			String[] p = System.getProperty("xsh.location", "31.2304,121.4737").split(",");
			BDLocation location = new BDLocation(Double.parseDouble(p[0]), Double.parseDouble(p[1]));
			for (BDLocationListener l : listeners) {
				l.onReceiveLocation(location);
			}
		}
	};
}
