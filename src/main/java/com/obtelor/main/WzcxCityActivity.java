/*
 * Lets the user pick a province through a cascading menu fragment. onCreate reads the caller's
 * flag and province list from the intent. It indexes each province by name in hm and wraps each
 * one as a CityEntityBean holding its name and code. initView then shows WzcxCascadingMenuFragment
 * over that list. act, hm and flag are static so other classes can reach the open screen and its
 * data.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.entity.CityEntityBean;
import com.ixbetec.cloud.entity.ProviceEntityBean;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.WzcxCascadingMenuFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WzcxCityActivity extends FragmentActivity {
	private ImageView  back;
	private List<ProviceEntityBean> list;
	ArrayList<CityEntityBean> cityList = new ArrayList<CityEntityBean>();
	private WzcxCascadingMenuFragment cascadingMenuFragment = null;
	/**
	 * Cleared in onDestroy only while it still points at this instance, so closing an older
	 * instance does not wipe a newer one.
	 */
	public static WzcxCityActivity act;
	/**
	 * Rebuilt on each onCreate; provinces with the same name keep only the last one put.
	 */
	public static HashMap<String,ProviceEntityBean> hm;
	public static String flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diqu_layout);
		act = this;
		hm = new HashMap<String, ProviceEntityBean>();
		//含有两个参数：一个是调用该activity的flag，另外一个是含有省份的list
		flag = getIntent().getStringExtra("flag");
		list = (List<ProviceEntityBean>) getIntent().getSerializableExtra("list");
		// Without provinces, initView is skipped, leaving the back button without a listener and
		// no menu shown.
		if(XshUtil.isNotEmpty(list) && list.size()!=0){
			for (int j = 0, len = list.size(); j < len; j++) {//这个list是传过来的含有全部省份的集合
				ProviceEntityBean pbean = list.get(j);
				hm.put(pbean.getProvince_name(), pbean);
				//给每一个省赋值
				CityEntityBean c_bean = new CityEntityBean();
				c_bean.setCity_name(pbean.getProvince_name());
				c_bean.setCity_code(pbean.getProvince_code());//每一个省份确定一个id
				cityList.add(c_bean);
			}
			initView();
		}
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);          //统计时长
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
			back = (ImageView) findViewById(R.id.addr_back);
			back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
		// cityList is created with the field, so this only guards against an empty list.
		if(cityList!=null && cityList.size()!=0){
			showFragmentMenu();
		}
	}

	public void showFragmentMenu() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.short_menu_pop_in, R.anim.short_menu_pop_out);
		// Acts as a toggle: the first call places the fragment in R.id.liner, and the next removes
		// it and drops the reference.
		if(cascadingMenuFragment == null ) {
			cascadingMenuFragment = WzcxCascadingMenuFragment.getInstance();
			cascadingMenuFragment.setMenuItems(cityList);
			fragmentTransaction.replace(R.id.liner, cascadingMenuFragment);
		} else {
			fragmentTransaction.remove(cascadingMenuFragment);
			cascadingMenuFragment = null;
		}
		fragmentTransaction.commit();
	}
}
