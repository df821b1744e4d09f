package com.ixbetec.cloud.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

/**
 * Shared helpers: image loaders, empty checks, phone format, small key-value settings and screen
 * starts.
 */
public class XshUtil {
	public static FinalBitmap mFinalBitmap;
	public static FinalBitmap advBitmap;
	public static DecimalFormat df = new DecimalFormat("0.00");

	public static void init(Context context) {
		if (mFinalBitmap == null) {
			mFinalBitmap = FinalBitmap.create(context);
		}
	}

	public static void initAdvBitmap(Context context) {
		if (advBitmap == null) {
			advBitmap = FinalBitmap.create(context);
		}
	}

	/**
	 * False for null, a blank string, or an empty collection or map; true for anything else.
	 */
	public static boolean isNotEmpty(Object obj) {
		if (obj == null) {
			return false;
		} else if (obj instanceof CharSequence) {
			return obj.toString().trim().length() > 0;
		} else if (obj instanceof Collection) {
			return !((Collection<?>) obj).isEmpty();
		} else if (obj instanceof Map) {
			return !((Map<?, ?>) obj).isEmpty();
		}
		return true;
	}

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isPhone(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	/**
	 * 1 when the first "yyyy-MM-dd" date is after the second, -1 when before, 0 when the same day
	 * or either cannot be read.
	 */
	public static int compareDate(String date1, String date2) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return Integer.signum(format.parse(date1).compareTo(format.parse(date2)));
		} catch (ParseException e) {
			return 0;
		}
	}

	public static String getConfig(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setConfig(Context context, String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static void delConfig(Context context, String file, String key) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		sp.edit().remove(key).commit();
	}

	public static void toIntent(Context context, Class<?> cls, Bundle extras) {
		Intent intent = new Intent(context, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
