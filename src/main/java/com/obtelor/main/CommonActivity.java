/*
 * Base screen that wraps each subclass's layout in a shared title bar. onCreate installs the title
 * layout, binds its views and creates the loading dialog; the setContentView overrides then place
 * subclass content inside the content frame instead of replacing the window. Subclasses must call
 * super.onCreate before their own setContentView, because flContent is bound there. Each instance
 * registers with the application on create, unregisters on destroy, and reports page start and end
 * to analytics on resume and pause.
 */
package com.obtelor.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;

public class CommonActivity extends Activity {

	private FrameLayout flContent;
	private FrameLayout flTitle;

	public TextView btnDefine;
	private TextView tvTitle;
	private ImageView btnBack;
	/**
	 * Static, so one value is shared by every screen rather than held per instance.
	 */
	public static PoiResult comm_result;
	public static PoiInfo mpoi;
	public LoadingDialog promptDialog;
	/*
	 * 本类初始化基本的页面参数，子类在这里实现的是定制的title样式，以及页面内容
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before any content view is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉系统标题栏

		// Calls super directly, because the overrides below need flContent, which bindView has not
		// yet bound.
		super.setContentView(R.layout.activity_title); // 加载标题根视图容器元素
		XshApplication.getInstance().addActivity(this);
		bindView();
	}

	/*
	 * 给title的子元素FrameLayout flContent添加视图,子类调用
	 */
	public void setContentView(int layoutResID) {
		// Inflated with no parent, so the root's own layout params are dropped and match-parent
		// params are supplied instead; removeAllViews makes repeated calls replace the content
		// rather than stack it.
		View chartView = getLayoutInflater().inflate(layoutResID, null);
		flContent.removeAllViews();
		flContent.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view) {
		flContent.removeAllViews();
		flContent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		flContent.removeAllViews();
		flContent.addView(view, params);
	}

	/*
	 * 初始化titlebar控件，返回键关闭页面
	 */

	private void bindView() {
		flContent = (FrameLayout) findViewById(R.id.fl_content_container);
		flTitle = (FrameLayout) findViewById(R.id.fl_title);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		btnBack = (ImageView) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnDefine = (TextView) findViewById(R.id.btn_define);
		// Created once per screen; subclasses show and dismiss it around network work.
		promptDialog = new LoadingDialog(this);
	}

	/**
	 * 是否显示标题栏
	 */
	public void setTitleVisiable(boolean visiable) {

		// Only hides the bar; passing true leaves the visibility as it was.
		if (!visiable) {
			flTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置标题栏文字
	 */
	public void setTitle(String title) {

		// An empty or null title keeps the previous text and shows a toast instead.
		if (!TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
		} else {
			ToastUtil.showMessage(this, "\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a");
		}

	}

	/**
	 * 设置标题栏右按钮文字
	 */
	public void setDefineBtnText(String define) {

		if (!TextUtils.isEmpty(define)) {
			btnDefine.setText(define);
		} else {
			ToastUtil.showMessage(this, "\u6807\u9898\u680f\u53f3\u6309\u94ae\u6587\u5b57\u4e0d\u80fd\u4e3a\u7a7a");
		}

	}

	/**
	 * 检查标题栏左按钮文字是否为空（不设置文字）
	 */
	public void setBackBtnText(String back) {

		// Only validates; the button text is never changed.
		if (TextUtils.isEmpty(back)) {
			ToastUtil.showMessage(this, "\u6807\u9898\u680f\u5de6\u6309\u94ae\u6587\u5b57\u4e0d\u80fd\u4e3a\u7a7a");
		}

	}

	/**
	 * 取标题右按钮文字
	 */
	public String getDefineBtnText() {

		return btnDefine.getText().toString();

	}

	/**
	 * 设置标题栏右按钮是否可见
	 */
	public void setDefineBtnVisiable(boolean visiable) {

		// Only hides the button; true does not make it visible again.
		if (!visiable) {
			btnDefine.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置标题栏左按钮是否可见
	 */
	public void setBackBtnVisiable(boolean visiable) {

		if (!visiable) {
			btnBack.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		XshApplication.getInstance().removeActivity(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every subclass reports under this same fixed page name.
		MobclickAgent.onPageStart("SplashScreen"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen"); // 统计页面
		MobclickAgent.onPause(this);
	}

}
