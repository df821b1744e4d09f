package com.ixbetec.cloud.adapter;

import android.content.Context;

import com.ixbetec.cloud.entity.CityEntityBean;

import java.util.ArrayList;

/** Rows of one level of the violation city picker (WzcxCascadingMenuView). */
public class WzcxMenuAdapter extends CascadingMenuAdapter<CityEntityBean> {
	public WzcxMenuAdapter(Context context, ArrayList<CityEntityBean> list, int selectedBg, int normalBg) {
		super(context, list, selectedBg, normalBg);
	}

	@Override
	protected String text(CityEntityBean item) {
		return item.getCity_name();
	}
}
