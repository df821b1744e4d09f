/*
 * Shows a car-brand picker that, on start, chooses between two brand-list requests based on the
 * launch extras and a saved shop id. The chosen list is loaded on a pool thread and handed to a
 * cascading menu fragment on the main thread through mHandler. The static fields act, param and
 * actFlag hold the current instance and its launch extras. The back arrow and the back key share
 * the same logic: if param is non-empty they open HBYActivity and set HBYActivity.loginFlag from
 * HomeActivity.login_Bean, and in every case they finish this screen.
 */
package com.obtelor.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.entity.CarPingPaiBean;
import com.ixbetec.cloud.entity.HBYCarBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.widget.CarCascadingMenuFragment;
import com.ixbetec.cloud.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车型
 */
public class HBYCarActivity extends FragmentActivity {
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to the instance being
	 * destroyed, so a newer instance keeps its reference.
	 */
	public static HBYCarActivity act;
	private List<CarPingPaiBean> list;
	/**
	 * setData only appends to this list and never clears it, so a second load adds its brands
	 * after the first.
	 */
	ArrayList<HBYCarBean> carList = new ArrayList<HBYCarBean>();
	public static int flag = 0;
	private CarCascadingMenuFragment cascadingMenuFragment = null;
	public static String param = "";
	// 监听从哪里过来的page
	public static String actFlag;
	private LoadingDialog dialog;
	private ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_select_layout);
		back = (ImageView) findViewById(R.id.hbycar_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Mirrors onKeyDown; the login flag is copied only for the values 0 and 1.
				if (param != null && !param.equals("")) {
					Intent intent = new Intent(act, HBYActivity.class);
					if (HomeActivity.login_Bean.getFlag() == 0) {
						HBYActivity.loginFlag = "0";
					}
					if (HomeActivity.login_Bean.getFlag() == 1) {
						HBYActivity.loginFlag = "1";
						
					}
					startActivity(intent);
					act.finish();
				} else {
					act.finish();
				}

			}
		});

		// Must run before initView, because the LoadingDialog and both loaders are built with act
		// as their Context.
		act = this;
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (act == this) {
			act = null;
		}
	}

	private void initView() {
		dialog = new LoadingDialog(act);
		actFlag = getIntent().getStringExtra("actFlag");
		// param is overwritten from the Intent on each creation and may become null, which both
		// null checks cover.
		param = getIntent().getStringExtra("param");
		SharedPreferences shareshop = getSharedPreferences("shopID", Context.MODE_PRIVATE);
		String shopId = shareshop.getString("shopIDs", "");
		if (param != null && !param.equals("")) {
			// A saved shop id of "78" always selects loadMyBrands, regardless of whether param is
			// set.
			if (shopId.equals("78")) {
				loadMyBrands();
			} else {
				loadBrands();
			}
		} else {
			// With no param, a caller tagged "CarInfoActivity" also gets loadMyBrands.
			if (actFlag.equals("CarInfoActivity")) {
				loadMyBrands();
			} else {
				if (shopId.equals("78")) {
					loadMyBrands();
				} else {
					loadBrands();
				}
			}
		}
	}

	/**
	 * Converts each brand into an HBYCarBean holding its id and name; with no brands the menu is
	 * not shown.
	 */
	public void setData() {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			HBYCarBean car = new HBYCarBean(list.get(i).getCbId(), list.get(i)
					.getCbName());
			carList.add(car);
		}

		if (carList == null || carList.size() == 0) {
			return;
		}
		showFragmentMenu();
	}

	/**
	 * Acts as a toggle: the first call places a new fragment in R.id.carliner and the next call
	 * removes it and clears the field.
	 */
	public void showFragmentMenu() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.short_menu_pop_in,
				R.anim.short_menu_pop_out);

		if (cascadingMenuFragment == null) {
			cascadingMenuFragment = CarCascadingMenuFragment.getInstance();
			cascadingMenuFragment.setMenuItems(carList);
			fragmentTransaction.replace(R.id.carliner,
					cascadingMenuFragment);
		} else {

			fragmentTransaction.remove(cascadingMenuFragment);
			cascadingMenuFragment = null;

		}

		// commitAllowingStateLoss lets the transaction commit even after the activity state has
		// been saved, at the cost of losing it on restore.
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (param != null && !param.equals("")) {
				Intent intent = new Intent(act, HBYActivity.class);
				if (HomeActivity.login_Bean.getFlag() == 0) {
					HBYActivity.loginFlag = "0";
				}
				if (HomeActivity.login_Bean.getFlag() == 1) {
					HBYActivity.loginFlag = "1";
				}
				startActivity(intent);
				act.finish();
			} else {
				act.finish();
			}

		}
		// Returns false for every key, including the back key after it has been handled.
		return false;
	}

	private void loadBrands() {
		dialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				// A null result is posted too; the dialog is dismissed only in mHandler.
				list = InterfaceDao.getCarBand(act);
				Message msg = mHandler.obtainMessage();
				msg.obj = list;
				mHandler.sendMessage(msg);
			}
		});

	}

	private void loadMyBrands() {
		dialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				list = InterfaceDao.getCarBandmy(act);
				Message msg = mHandler.obtainMessage();
				msg.obj = list;
				mHandler.sendMessage(msg);
			}
		});

	}

	/**
	 * Runs on the main thread; the dialog is dismissed for both null and non-null results, but the
	 * menu is built only for a non-null list.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			list = (List<CarPingPaiBean>) msg.obj;
			dialog.dismiss();
			if (list != null) {
				setData();
			}
		};
	};

}
