/*
 * Reads and writes the app's default SharedPreferences through the application instance, so
 * callers pass no Context; each write commits synchronously before returning.
 */
package com.ixbetec.cloud.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixbetec.cloud.appliaction.XshApplication;

/**
 * The app's default preferences (saved login, switches) and the id of the user logged in.
 */
public class PreferenceUtils {
	/**
	 * Held only in memory, not in the preferences, so it is 0 again in a new process.
	 */
	public static int user_ids;

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(XshApplication.getInstance());
	}

	public static boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	/**
	 * A missing key reads as the empty string.
	 */
	public static String getString(String key) {
		return prefs().getString(key, "");
	}

	public static void putString(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	public static void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}
}
