/*
 * Shows a toast from either a string or a string resource ID. The two-argument forms use
 * Toast.LENGTH_SHORT, and the three-argument forms pass the caller's duration straight to
 * Toast.makeText.
 */
package com.ixbetec.cloud.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void showMessage(Context ctx, String message){
		Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
	}
	public static void showMessage(Context ctx, int resId){
		showMessage(ctx, ctx.getResources().getString(resId));
	}
	
	public static void showMessage(Context ctx, String message, int duration){
		Toast.makeText(ctx, message, duration).show();
	}
	public static void showMessage(Context ctx, int resId, int duration){
		Toast.makeText(ctx, ctx.getResources().getString(resId), duration).show();
	}
}
