/*
 * Shows each item of a package as a row with its name, price and remark. The three text views are
 * cached in a holder set as the row's tag. The list is private and fixed at construction, so
 * changing what is shown means changing that same list object and then notifying.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.MCHServiceItem;

import java.util.List;

/**
 * The items of one car-beauty package: name, price and remark of each.
 */
public class MCHServiceAdapter extends BaseAdapter {

	private List<MCHServiceItem> list;
	private LayoutInflater layoutInflater;

	public MCHServiceAdapter(Context context, List<MCHServiceItem> list) {
		this.list = list;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public MCHServiceItem getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.mch_service_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.mrq_service_item_name);
			holder.price = (TextView) convertView.findViewById(R.id.mrq_service_item_price);
			holder.content = (TextView) convertView.findViewById(R.id.mrq_service_item_content);
			// Kept on the row so that a recycled row skips the findViewById calls.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MCHServiceItem item = getItem(position);
		holder.name.setText(item.getMtName());
		// The price's string form is appended after a yen sign, so a price of 25 shows as ￥25.
		holder.price.setText("￥" + item.getMtPrice());
		holder.content.setText(item.getMtRemark());
		return convertView;
	}

	class ViewHolder {
		public TextView name, price, content;
	}
}
