// Stand-in for the Alipay SDK's PayTask (payment SDK, not served; the payment service is not
// rebuilt). No payment is made: pay() answers "6001" (the user cancelled) unless a test has called
// setPaid(true), which makes it answer "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean paid;

	/** For tests only: whether the next payments answer paid. */
	public static void setPaid(boolean paid) {
		PayTask.paid = paid;
	}

	public PayTask(Activity activity) {
	}

	/** The result string: resultStatus={code};memo={text};result={the paid order string}. */
	public String pay(String payInfo) {
		return paid ? "resultStatus={9000};memo={};result={" + payInfo + "}" : "resultStatus={6001};memo={用户取消};result={}";
	}
}
