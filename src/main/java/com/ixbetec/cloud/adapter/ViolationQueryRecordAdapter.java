/*
 * Lists ViolationRecordItemBean records in the same weiguichuli_item rows used for query results.
 * Each row shows a one-based sequence label, time, address, points, fine, handled status and
 * reason. Child views are cached in a ViewHolder on the row's tag, so recycled rows skip the
 * findViewById lookups and only rebind text.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.ViolationRecordItemBean;

import java.util.List;

public class ViolationQueryRecordAdapter extends BaseAdapter {
	public List<ViolationRecordItemBean> list;
	public LayoutInflater layoutInflater;
	private Context mContext;

	public ViolationQueryRecordAdapter(Context context, List<ViolationRecordItemBean> lists) {
		mContext = context;
		list = lists;
		layoutInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		// A null list is shown as empty rather than failing when the view asks for its size.
		return list != null ? list.size() : 0;
	}

	@Override
	public ViolationRecordItemBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;// 声明ViewHolder变量
		if (convertView == null) {
			// 正常装载Item布局
			convertView = layoutInflater.inflate(R.layout.weiguichuli_item, null);
			viewHolder = new ViewHolder();// 创建容器
			// 加载控件
			viewHolder.time = (TextView)convertView.findViewById(R.id.time);
			viewHolder.didian = (TextView)convertView.findViewById(R.id.didian);
			viewHolder.koufen = (TextView)convertView.findViewById(R.id.koufen);
			viewHolder.fakuan = (TextView)convertView.findViewById(R.id.fakuan);
			viewHolder.chuli = (TextView)convertView.findViewById(R.id.chuli);
			viewHolder.yuanyin = (TextView)convertView.findViewById(R.id.yuanyin);
			viewHolder.weizhang = (TextView)convertView.findViewById(R.id.weizhang);
			// 设置存储ViewHodler
			convertView.setTag(viewHolder);
		} else {
			// 如果不为null（已装载过Item布局）,获得存储的ViewHodler
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Position 0 is labelled "违章:1". The increment applies only to the copy, so the lookups
		// below still use the zero-based position.
		int index = position;
		viewHolder.weizhang.setText("违章:" + (++index));
		viewHolder.time.setText(list.get(position).getBrTimestr());
		viewHolder.didian.setText(list.get(position).getBrAddress());
		viewHolder.koufen.setText(list.get(position).getBrScore());
		viewHolder.fakuan.setText(list.get(position).getBrFine());
		// Only a deal status of exactly "1" counts as handled (已处理), and any other value shows
		// unhandled (未处理). The status must not be null, because equals is called on it.
		viewHolder.chuli.setText((list.get(position).getBrDealstatus().equals("1"))?"已处理":"未处理");
		viewHolder.yuanyin.setText(list.get(position).getBrReason());
		return convertView;
	}
	
	public static class ViewHolder {
		public TextView time;
		public TextView didian;
		public TextView fakuan;
		public TextView koufen;
		public TextView yuanyin;
		public TextView chuli;
		public TextView weizhang;
	}

}
