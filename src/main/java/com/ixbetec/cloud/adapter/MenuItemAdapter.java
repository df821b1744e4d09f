package com.ixbetec.cloud.adapter;

import android.content.Context;

import com.ixbetec.cloud.entity.Area;

import java.util.ArrayList;

/** Rows of one level of the province/city picker (CascadingMenuView). */
public class MenuItemAdapter extends CascadingMenuAdapter<Area> {
	public MenuItemAdapter(Context context, ArrayList<Area> list, int selectedBg, int normalBg) {
		super(context, list, selectedBg, normalBg);
	}

	@Override
	protected String text(Area item) {
		return item.getName();
	}
}
