package com.ixbetec.cloud.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's installed version, as the manifest gives it.
 */
public class CurrentVersion {

	/** The versionName of this package; throws when the package is not found. */
	public static String getVerName(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}
}
