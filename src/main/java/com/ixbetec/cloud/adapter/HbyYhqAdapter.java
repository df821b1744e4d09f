/*
 * Binds HBYYouhuiquanBean entries to coupon detail rows, eight text fields each, with ViewHolder
 * recycling. The first position gets a highlight background and all others are reset to
 * transparent. Every row view returned is also recorded in the static lls list, which is shared by
 * every instance of the adapter.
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
import com.ixbetec.cloud.entity.HBYYouhuiquanBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户优惠券 适配器
 *
 *
 */
public class HbyYhqAdapter extends BaseAdapter {

	private Context mContext;// 上下文对象
	public List<HBYYouhuiquanBean> list = null;
	public LayoutInflater layoutInflater = null;
	/**
	 * A static list shared by every instance. It holds each row view once and is cleared when a
	 * new adapter is created and when YhqDetailActivity closes.
	 */
	public static List<View> lls=new ArrayList<View>();

	/**
	 * 构造业务数据集
	 */
	public HbyYhqAdapter(Context context, List<HBYYouhuiquanBean> list) {
		mContext = context;
		this.list = list;
		layoutInflater = LayoutInflater.from(mContext);
		// Creating an adapter empties lls, so it only holds views from the newest instance.
		lls.clear();

	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public HBYYouhuiquanBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 生成ItemView
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.my_yhq_detail_item_layout, null);
			holder = new ViewHolder();
			holder.status = (TextView) convertView.findViewById(R.id.my_yhq_detail_item_status);
			holder.quanhao = (TextView) convertView.findViewById(R.id.my_yhq_detail_item_quan);
			holder.money = (TextView) convertView.findViewById(R.id.my_yhq_detail_item_money);
			holder.tcmc = (TextView) convertView.findViewById(R.id.my_yhq_detail_item_tcmc);
			holder.date = (TextView) convertView.findViewById(R.id.my_yhq_detail_item_riqi);
			holder.time = (TextView) convertView.findViewById(R.id.my_yhq_detail_item_time_duan);
			holder.tel = (TextView) convertView.findViewById(R.id.my_yhq_detail_item_tel);
			holder.addr = (TextView) convertView.findViewById(R.id.my_yhq_detail_item_addr);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the background, so a recycled view that last showed position 0 loses
		// its highlight.
		if(position==0){
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.hint_color));
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		holder.status.setText(list.get(position).getMo_status());
		holder.quanhao.setText(list.get(position).getScNumber());
		holder.money.setText("￥"+list.get(position).getTotalPrice());
		holder.tcmc.setText(list.get(position).getCmpName());
		holder.date.setText(list.get(position).getAppointtime());
		holder.time.setText(list.get(position).getTime());
		holder.tel.setText(list.get(position).getTelephone());
		holder.addr.setText(list.get(position).getAddress());
		
		// View equality is identity, so each recycled view is added only once. lls therefore grows
		// to the number of distinct row views inflated, not the number of positions bound.
		if (!lls.contains(convertView)) {
			lls.add(convertView);
		}
		return convertView;
	}

	class ViewHolder {
		public TextView status;
		public TextView quanhao;
		public TextView money;
		public TextView tcmc;
		public TextView date;
		public TextView time;
		public TextView tel;
		public TextView addr;
	}
}
