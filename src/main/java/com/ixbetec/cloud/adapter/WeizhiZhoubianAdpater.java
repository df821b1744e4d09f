/*
 * Shows nearby search results from the Baidu map SDK, one row per place with its name and address.
 * Both values are read straight from the public fields of each PoiInfo.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.obtelor.main.R;

import java.util.List;

/**
 * The places of a nearby search: name and address of each.
 */
public class WeizhiZhoubianAdpater extends BaseAdapter {
	private List<PoiInfo> list;
	private LayoutInflater layoutInflater;

	public WeizhiZhoubianAdpater(Context context, List<PoiInfo> list) {
		this.list = list;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives no rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public PoiInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// No holder is kept, so every bind looks up both text views again.
			convertView = layoutInflater.inflate(R.layout.adapter_weizhizhoubian, null);
		}
		((TextView) convertView.findViewById(R.id.weizhi_name)).setText(getItem(position).name);
		((TextView) convertView.findViewById(R.id.weizhi_adress)).setText(getItem(position).address);
		return convertView;
	}
}
