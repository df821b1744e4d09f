/*
 * Turns each CitysBean of the "list" extra into a province-only Area and gives that list to
 * CascadingMenuView; the static act, actFlag and hm are how that view reaches this screen, the
 * caller's flag and each province's CitysBean.
 */
package com.obtelor.main;

import android.app.Activity;
import android.os.Bundle;

import com.ixbetec.cloud.entity.Area;
import com.ixbetec.cloud.entity.CitysBean;
import com.ixbetec.cloud.widget.CascadingMenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Province/city picker over the "list" extra (List<CitysBean>). CascadingMenuView returns the pick
 * through act with result 5566: "addr" always, and "cityBean" when the caller sent an "actFlag".
 */
public class SSQActivity extends CommonActivity {
	/**
	 * Cleared in onDestroy only while it still points at this instance, so destroying an older
	 * instance keeps a newer one's reference.
	 */
	public static Activity act;
	public static String actFlag;
	public static HashMap<String, CitysBean> hm = new HashMap<String, CitysBean>();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择地区");
		act = this;
		actFlag = getIntent().getStringExtra("actFlag");
		List<CitysBean> list = (List<CitysBean>) getIntent().getSerializableExtra("list");
		// A null or empty list closes the screen at once; the return keeps setContentView from
		// running on a finishing activity.
		if (list == null || list.isEmpty()) {
			finish();
			return;
		}
		// hm is static and shared across instances, so it is emptied before refilling; a province
		// listed twice keeps only its last CitysBean.
		hm.clear();
		ArrayList<Area> provinces = new ArrayList<Area>();
		for (CitysBean bean : list) {
			hm.put(bean.getProvince(), bean);
			provinces.add(new Area("", bean.getProvince(), ""));
		}
		setContentView(new CascadingMenuView(this, provinces));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (act == this) {
			act = null;
		}
	}
}
