/*
 * Writes error and debug messages to Android's log under one shared tag.
 */
package com.ixbetec.cloud.util;

import android.util.Log;

/**
 * Log lines under one tag.
 */
public class LogUtil {
	private static final String TAG = "xsh";

	public static void e(String msg) {
		// String.valueOf logs a null message as the text "null".
		Log.e(TAG, String.valueOf(msg));
	}

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
