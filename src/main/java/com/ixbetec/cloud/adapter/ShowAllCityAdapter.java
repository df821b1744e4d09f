/*
 * Lists the cities of one province, showing each CityBean's plate prefix beside its city name.
 * getItem returns the bean itself, so a click handler can read it. The list is final and is never
 * null-checked.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixbetec.cloud.entity.CityBean;
import com.obtelor.main.R;

import java.util.List;

/**
 * The cities of one province in ProviceShowActivity's popup: the plate prefix and the name, in
 * the province row layout. Items are the CityBeans themselves.
 */
public class ShowAllCityAdapter extends BaseAdapter {
	private final Context mContext;
	private final List<CityBean> mList;

	public ShowAllCityAdapter(Context context, List<CityBean> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		// No null check here, so the list passed in must not be null.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent without attaching it, so the row keeps the width and
			// height params of its layout.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.provice_adapter_layout, parent, false);
		}
		((TextView) convertView.findViewById(R.id.provice_jiancheng)).setText(mList.get(position).getCar_head());
		((TextView) convertView.findViewById(R.id.provice_quancheng)).setText(mList.get(position).getCity_name());
		return convertView;
	}
}
