// Stand-in for the UnionPay SDK's UPPayAssistEx (payment SDK, not served; the UnionPay payment
// plugin is not rebuilt). The plugin is not on this device: startPay answers -1 and nothing is
// paid; installUPPayPlugin installs nothing.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
	public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
		return -1;
	}

	public static void installUPPayPlugin(Context context) {
	}
}
