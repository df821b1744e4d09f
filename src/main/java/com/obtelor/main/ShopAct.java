/*
 * Builds a shop screen with one radio button and one ShopFragment for each top-level category
 * returned by InterfaceDao.Yidongshangcheng. getData loads the ShopBean on the thread pool, and
 * mhandler message 1 runs initData, which adds the buttons and then calls initFragment to create
 * the fragments and show the starting one. Button clicks swap fragments through switchContent,
 * with closeFragment and closeTitle tracking the category on screen. The "home" config entry read
 * in initData selects the starting category, and onPause removes it.
 */
package com.obtelor.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.entity.ShopBean;
import com.ixbetec.cloud.fragment.ShopFragment;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.MyRadioButton;

import java.util.HashMap;
import java.util.Map;

public class ShopAct extends FragmentActivity {
	private ShopBean bean;
	/**
	 * 装载所有fragment界面的集合
	 */
	private Map<String, Fragment> fragmentMap = new HashMap<String, Fragment>();
	/**
	 * 上一次关闭界面
	 */
	private Fragment closeFragment = null;
	/**
	 * 关闭的界面的title
	 */
	private String closeTitle;
	private Context mContext ;
	private LoadingDialog promptDialog;
	private RadioGroup radioGroup;
	/**
	 * Position in the category list of the fragment shown first; initData sets it during its loop
	 * and initFragment reads it afterwards.
	 */
	int tabIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop);
		mContext = this;
		initView();
		getData();
	}
	
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		XshUtil.delConfig(XshApplication.getInstance(), "xsh", "home");
	}

	private void initView() {
		promptDialog = new LoadingDialog(mContext);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

	}

	/**
	 * 商城数据获取
	 */
	public void getData() {
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					bean = InterfaceDao.Yidongshangcheng(ShopAct.this);
					if (bean != null && !bean.equals("")) {
						mhandler.sendEmptyMessage(1);
					} else {
						mhandler.sendEmptyMessage(3);
					}
				}
			});

		} else {
			mhandler.sendEmptyMessage(2);
		}

	}
	Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				initData();
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(ShopAct.this, "当前没有网络，请检查网络连接是否正常", 2000);
				break;
			case 3:
				promptDialog.dismiss();
				ToastUtil.showMessage(ShopAct.this, "加载失败");
				break;
			default:
				break;
			}
		};
	};
	private void initData() {
		
		// A non-empty value means the screen was opened with a preset; SettingsActivity.showMsg
		// stores one before starting this activity.
		String fromWhere = XshUtil.getConfig(XshApplication.getInstance(), "xsh", "home");
		for (int i = 0; i < bean.getOneShopCatagorys().size(); i++) {
			MyRadioButton rbtn = (MyRadioButton) LayoutInflater.from(mContext).inflate(
							R.layout.radiobutton_layout, null);
			// Each button's view id is the category's spcsId parsed as an int; an id that is not
			// numeric throws NumberFormatException.
			rbtn.setId(Integer.parseInt(bean.getOneShopCatagorys().get(i)
							.getSpcsId()));
			rbtn.setText(bean.getOneShopCatagorys().get(i)
							.getSpcsName());
			// 80 dp by 60 dp converted to pixels with the display density; at density 2.0 this
			// gives 160 by 120 pixels.
			rbtn.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, mContext.getResources().getDisplayMetrics()));
			rbtn.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, mContext.getResources().getDisplayMetrics()));
			
			if(fromWhere != null && !fromWhere.equals("")){
				//从首页过来。
				if("安全自驾".equals(bean
						.getOneShopCatagorys().get(i)
						.getSpcsName())){
					rbtn.setChecked(true);
					// If no category has that name, tabIndex stays 0 and no button starts checked,
					// while initFragment still shows the first category.
					tabIndex = i;
				}
			}else{
				//从我的商城进来
				if(i == 0){
					rbtn.setChecked(true);
				}
			}
			
			rbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Clearing the group first leaves only the tapped button checked. closeTitle
					// is already set when this runs, because initFragment is called right after
					// the buttons are added.
					radioGroup.clearCheck();
					MyRadioButton rbtn = (MyRadioButton) view;
					rbtn.setChecked(true);

					// 如果选择的是和上一次一样的，则不切换
					if (!closeTitle.equals(rbtn.getText().toString())) {
						// Example: with category 0 on screen, tapping category 2 hides fragment 0
						// and adds fragment 2; tapping category 0 afterwards only shows fragment
						// 0, which is already added.
						switchContent(
								fragmentMap.get(rbtn.getText()),
								closeFragment, "right");
						closeFragment = fragmentMap
								.get(rbtn.getText());
						closeTitle = rbtn.getText().toString();
					}
				}
			});
			radioGroup.addView(rbtn);

		}
		
		initFragment();

	}

	/**
	 * 初始化内容区
	 */

	private void initFragment() {

		FragmentManager fm = getSupportFragmentManager();
		for (int i = 0; i < bean.getOneShopCatagorys().size(); i++) {
			ShopFragment fragment = new ShopFragment(
					mContext, bean.getOneShopCatagorys().get(i)
							.getTwoShopCatagorys());
			// Fragments are keyed by category name, so two categories with the same name share one
			// entry and the later fragment replaces the earlier one.
			fragmentMap.put(bean.getOneShopCatagorys().get(i)
							.getSpcsName(), fragment);
		}

		// commitAllowingStateLoss lets the commit go through even when the result arrives after
		// the activity state was saved.
		fm.beginTransaction()
				.add(R.id.content_frame,
						fragmentMap.get(bean.getOneShopCatagorys().get(tabIndex)
								.getSpcsName())).commitAllowingStateLoss();
		closeFragment = fragmentMap.get(bean.getOneShopCatagorys()
				.get(tabIndex).getSpcsName());
		closeTitle = bean.getOneShopCatagorys().get(tabIndex)
				.getSpcsName();
	}

	/**
	 * 切换界面
	 * 
	 * @param openFragment
	 * @param closeFragment
	 * @param action
	 *            left进右出 right进左出
	 */
	public void switchContent(Fragment openFragment, Fragment closeFragment,
			String action) {

		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		// Only "left" picks the first animation set; any other value, including the "right" passed
		// by the buttons, uses the second.
		if (action.equals("left")) {
			ft.setCustomAnimations(R.anim.fragment_slide_right_enter,
					R.anim.fragment_slide_left_exit,
					R.anim.fragment_slide_left_enter,
					R.anim.fragment_slide_right_exit);
		} else {
			ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
					R.anim.fragment_slide_right_exit,
					R.anim.fragment_slide_right_enter,
					R.anim.fragment_slide_left_exit);
		}
		// A fragment is added to content_frame the first time it is opened and only shown after
		// that, so it stays added while hidden.
		if (!openFragment.isAdded()) {
			ft.hide(closeFragment)
					.add(R.id.content_frame, openFragment)
					.commit();
		} else {
			ft.hide(closeFragment)
					.show(openFragment)
					.commit();
		}

	}

}
