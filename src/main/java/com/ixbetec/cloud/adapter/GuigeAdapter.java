/*
 * Lists parameter name and value pairs from the caller's list. Both text views of a row are set on
 * every bind, whether the row is new or recycled.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.GuigeBean;

import java.util.List;

/**
 * A product's parameters, one name and value a row.
 */
public class GuigeAdapter extends BaseAdapter {
	/**
	 * Public and read on each count; a null list means no rows.
	 */
	public List<GuigeBean> list;
	private Context mContext;

	public GuigeAdapter(Context context, List<GuigeBean> list) {
		mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public GuigeBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the root layout params of the row are dropped.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.guige_item, null);
		}
		((TextView) convertView.findViewById(R.id.guige_name)).setText(getItem(position).getPaCataname());
		((TextView) convertView.findViewById(R.id.guige_value)).setText(getItem(position).getPaCatavalue());
		return convertView;
	}
}
