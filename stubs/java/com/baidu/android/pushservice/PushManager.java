// Stand-in for the Baidu push SDK's PushManager (outside SDK, not served; a push service is not
// rebuilt): it delivers nothing.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
	public static void startWork(Context context, int loginType, String apiKey) {
	}

	public static void stopWork(Context context) {
	}

	public static void resumeWork(Context context) {
	}
}
