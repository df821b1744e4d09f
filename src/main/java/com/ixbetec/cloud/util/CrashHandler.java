package com.ixbetec.cloud.util;

import android.content.Context;

/**
 * Installs itself as the default handler of uncaught exceptions: it logs the crash and then hands
 * it to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private final Thread.UncaughtExceptionHandler previous;

	public CrashHandler(Context context) {
		previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		LogUtil.e("崩溃 " + thread.getName() + ": " + android.util.Log.getStackTraceString(ex));
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
