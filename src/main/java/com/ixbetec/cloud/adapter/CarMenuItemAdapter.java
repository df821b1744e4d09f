package com.ixbetec.cloud.adapter;

import android.content.Context;

import com.ixbetec.cloud.entity.HBYCarBean;

import java.util.ArrayList;

/** Rows of the brand and model levels of the car picker (CarCascadingMenuView). */
public class CarMenuItemAdapter extends CascadingMenuAdapter<HBYCarBean> {
	public CarMenuItemAdapter(Context context, ArrayList<HBYCarBean> list, int selectedBg, int normalBg) {
		super(context, list, selectedBg, normalBg);
	}

	@Override
	protected String text(HBYCarBean item) {
		return item.getName();
	}
}
