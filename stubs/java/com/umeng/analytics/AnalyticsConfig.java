// Stand-in for Umeng analytics' AnalyticsConfig (outside SDK, not served; analytics are not
// rebuilt): sends nothing.
package com.umeng.analytics;

public class AnalyticsConfig {
	public static void enableEncrypt(boolean enable) {
	}
}
