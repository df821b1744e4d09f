/*
 * Shows the 4S service listing. The title comes from a stored config value when a param extra is
 * present, otherwise from the name_title extra. getData loads the listing on a pool thread. The
 * handler then either adds a FourSServiceFragment built from the result and category or shows a
 * no-network toast. The loading dialog is shown before the request and dismissed on both outcomes.
 */
package com.obtelor.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.entity.FoursServiceBean;
import com.ixbetec.cloud.fragment.FourSServiceFragment;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;

public class FourSServiceAct extends FragmentActivity {
	private TextView titleTextView = null;
	private LoadingDialog promptDialog;
	private FoursServiceBean mFoursServiceBean;
	/**
	 * Static, so a launch without param keeps the value an earlier launch set.
	 */
	public static String category;
	private String param;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_4sservice);
		Intent intent = getIntent();
		titleTextView = (TextView) findViewById(R.id.tv_title);
		param = getIntent().getStringExtra("param");
		if (param != null && !param.equals("")) {
			// The text after the first "=" is taken: "category=7" gives "7", and anything after a
			// second "=" is dropped.
			category = param.split("=")[1];
			titleTextView.setText(XshUtil.getConfig(this, "xsh", "fourSName")
					+ "");
		} else {
			titleTextView.setText(intent.getStringExtra("name_title"));
		}
		promptDialog = new LoadingDialog(this);
		initView();
		getData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView() {

		findViewById(R.id.btn_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						FourSServiceAct.this.finish();
					}
				});
	}

	/**
	 * Handler 处理联网获取的数据后，显示数据
	 * */
	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				initFragment();
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(FourSServiceAct.this,
						"当前没有网络，请检查网络连接是否正常", 2000);
				break;
			}
		}
	};

	/**
	 * 联网获取数据
	 */
	public void getData() {
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					// The arguments 0 and 1 are passed unchanged; a null result is reported the
					// same way as a network failure.
					mFoursServiceBean = InterfaceDao.FourService(0, 1,
							FourSServiceAct.this);
					if (mFoursServiceBean == null
							|| mFoursServiceBean.equals("")) {
						mhandler.sendEmptyMessage(2);
					} else {
						mhandler.sendEmptyMessage(1);
					}
				}
			});
		} else {
			// Offline, message 2 is posted without the dialog having been shown.
			mhandler.sendEmptyMessage(2);
		}
	}

	private void initFragment() {
		FourSServiceFragment fragment = new FourSServiceFragment(
				FourSServiceAct.this, mFoursServiceBean, category);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// commitAllowingStateLoss lets the add go through even if the message arrives after the
		// activity saved its state, at the cost of that change not being saved; each success adds
		// another fragment to content_frame.
		fragmentManager.beginTransaction()
				.add(R.id.content_frame, fragment).commitAllowingStateLoss();
	}

}
