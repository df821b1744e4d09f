/*
 * Shows coupon order rows, each filling eleven text views from one MCHYouhuiquanBean, and tints
 * the first row with hint_color. Every row view it returns is also recorded once in the static lls
 * list. The constructor empties lls, dropping views recorded by earlier adapters.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.MCHYouhuiquanBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券详情
 */
public class MCHYhqAdapter extends BaseAdapter {

	public List<MCHYouhuiquanBean> list;
	private Context mContext;
	public LayoutInflater layoutInflater;
	/**
	 * Static, so it is shared by every instance. It holds each row view once and is cleared when a
	 * new adapter is created and when MCHOrderDetailActivity closes.
	 */
	public static List<View> lls = new ArrayList<View>();

	public MCHYhqAdapter(Context context, List<MCHYouhuiquanBean> list) {
		super();
		this.mContext = context;
		this.list = list;
		layoutInflater = LayoutInflater.from(mContext);
		lls.clear();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public MCHYouhuiquanBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Rows are inflated only when none is recycled; the eleven views are looked up once and
		// kept in the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.my_mrq_detail_item_layout, null);
			holder = new ViewHolder();
			holder.status = (TextView) convertView
					.findViewById(R.id.mrq_detail_item_status);
			holder.id = (TextView) convertView.findViewById(R.id.mrq_detail_item_id);
			holder.money = (TextView) convertView
					.findViewById(R.id.mrq_detail_item_money);
			holder.shop = (TextView) convertView.findViewById(R.id.mrq_detail_item_shop);
			holder.time = (TextView) convertView.findViewById(R.id.mrq_detail_item_time);
			holder.addr = (TextView) convertView.findViewById(R.id.mrq_detail_item_addr);
			holder.tel = (TextView) convertView.findViewById(R.id.mrq_detail_item_tel);
			holder.tcmc = (TextView) convertView.findViewById(R.id.mrq_detail_item_name);
			holder.yuyuetime = (TextView) convertView
					.findViewById(R.id.mrq_detail_item_usetime);
			holder.num = (TextView) convertView.findViewById(R.id.mrq_detail_item_num);
			holder.usenum = (TextView) convertView
					.findViewById(R.id.mrq_detail_item_usenum);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The else branch matters for recycling: a view that was once row 0 would otherwise keep
		// its tint at another position.
		if (position == 0) {
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.hint_color));
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		holder.tel.setText(list.get(position).getTelephone());
		holder.addr.setText(list.get(position).getAddress());
		holder.time.setText(list.get(position).getAppointtime());
		holder.shop.setText(list.get(position).getSfullNmae());
		holder.yuyuetime.setText(list.get(position).getTime());
		// Example: a total price of 60 shows as ￥60.
		holder.money.setText("￥" + list.get(position).getTotalPrice());
		holder.id.setText(list.get(position).getCodId());
		holder.tcmc.setText(list.get(position).getCmpName());
		holder.status.setText(list.get(position).getCo_status());
		// Appending an empty string turns the counts into text, so setText shows the number
		// itself.
		holder.num.setText(list.get(position).getCod_num() + "");
		holder.usenum.setText(list.get(position).getCod_usenum() + "");

		// A recycled view passes through here for several positions; the contains check keeps it
		// in lls only once, so lls never holds the same view twice.
		if (!lls.contains(convertView)) {
			lls.add(convertView);
		}

		return convertView;
	}

	class ViewHolder {
		public TextView status, id, money, shop, time, addr, tel, tcmc,yuyuetime,num,usenum;
	}

}
