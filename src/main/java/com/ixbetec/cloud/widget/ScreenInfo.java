package com.ixbetec.cloud.widget;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The size of the activity's display, in pixels.
 */
public class ScreenInfo {
	private final DisplayMetrics metrics = new DisplayMetrics();

	public ScreenInfo(Activity activity) {
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	public int getHeight() {
		return metrics.heightPixels;
	}
}
