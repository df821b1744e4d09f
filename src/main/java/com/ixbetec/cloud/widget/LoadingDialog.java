/*
 * A centered, title-less loading dialog with no background dim, whose content view is inflated
 * once in the constructor and attached in onCreate. The single isDismiss flag decides both whether
 * a touch outside cancels it and whether the back key is swallowed.
 */
package com.ixbetec.cloud.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obtelor.main.R;

public class LoadingDialog extends Dialog {

	private WindowManager.LayoutParams lp;
	private View view;
	private LayoutInflater inflater;
	private boolean isDismiss = true;
	private TextView tv_msg;

	public LoadingDialog(Context context) {
		super(context, R.style.Dialog);
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.loading_dialog, null);
		tv_msg = (TextView) view.findViewById(R.id.loading_tv_msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, otherwise the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(view);
		setOutIsClick();
	}

	/**
	 * Reapplies the outside-touch flag and the window layout, and returns this so calls can be
	 * chained.
	 */
	public LoadingDialog setOutIsClick() {
		try {
			setCanceledOnTouchOutside(isDismiss);
			lp = LoadingDialog.this.getWindow().getAttributes();
			lp.gravity = Gravity.CENTER;
			lp.dimAmount = 0;//去背景遮盖
			lp.alpha = 1.0f;// 透明度
			LoadingDialog.this.getWindow().setAttributes(lp);

		} catch (Exception e) {
		}
		return this;
	}

	// dialog响应返回键是否消失
	public LoadingDialog setBackKeyDownIsDismiss(boolean isDiss) {
		// dispatchKeyEvent reads this flag on every key, so the change applies to the next back
		// press.
		isDismiss = isDiss;
		setOutIsClick();
		return this;
	}

	// 返回键根据不允许取消，屏蔽返回键
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Only the back key's down action is consumed, and only while isDismiss is false.
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN && !isDismiss) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
