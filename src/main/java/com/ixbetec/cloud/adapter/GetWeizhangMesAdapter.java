/*
 * Binds a list of HistoryBean records to rows of a ListView, one inflated layout per row with
 * seven text fields. Rows are recycled through a ViewHolder stored as the view's tag, so getView
 * fills every field on every call. The status field is the only one with conditional styling: "N"
 * and "Y" are replaced by fixed labels, and "N" turns red. The list is held by reference and never
 * copied, so the caller must call notifyDataSetChanged after changing it.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.GetWeiZhangAllData.HistoryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * @description 获取违章信息适配器
 */
public class GetWeizhangMesAdapter extends BaseAdapter{
	/**
	 * Set only by the two-argument constructor; the no-argument constructor leaves it null, so
	 * getCount and getItem would throw if used on such an instance.
	 */
	List<HistoryBean>mWeizhangListbean;
	private Context mContext;
	LayoutInflater mInflater;
	/**
	 * Written only by getData, which replaces it with a new list on each call.
	 */
	ArrayList<HashMap<String, Object>> listItem;

	public GetWeizhangMesAdapter() {

	}
	public GetWeizhangMesAdapter(Context context, List<HistoryBean>weizhang_bean) {
		this.mContext = context;
		this.mWeizhangListbean = weizhang_bean;
	}
	
	
	@Override
	public int getCount() {
		return mWeizhangListbean.size();
	}

	@Override
	public Object getItem(int position) {
		return mWeizhangListbean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Either a fresh holder for a newly inflated row or the holder already attached to a
		// recycled row.
		ViewHolder mViewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.weizhang_adapter_layout, null);
			mViewHolder = new ViewHolder();
			
			mViewHolder.weizhang_num_textView = (TextView)convertView.findViewById(R.id.weizhang_pice_textview);
			mViewHolder.weizhang_num_default_colors = mViewHolder.weizhang_num_textView.getTextColors();
			
			mViewHolder.fengshu_textView = (TextView)convertView.findViewById(R.id.count_fenshu_textview);
			mViewHolder.fakuan_textView = (TextView)convertView.findViewById(R.id.fakuang_money_textview);
			mViewHolder.m_textview_time = (TextView)convertView.findViewById(R.id.xiangxi_time_textview);
			mViewHolder.m_textview_address = (TextView)convertView.findViewById(R.id.xiangqing_adddress_textview);
			mViewHolder.m_xiangxi_message = (TextView)convertView.findViewById(R.id.xiangxi_textview_message);
			mViewHolder.m_textview_chulijiguan = (TextView)convertView.findViewById(R.id.chuli_jiguang_textview);
			
			// Attaching the holder to the row lets recycled rows skip the findViewById lookups.
			convertView.setTag(mViewHolder);
			
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		final HistoryBean historybean = (HistoryBean) getItem(position);
		
		
		
		// Any status other than "N" or "Y" stays as its raw text in the default color.
		mViewHolder.weizhang_num_textView.setText(historybean.getStatus() + "");
		mViewHolder.fengshu_textView.setText(historybean.getFen()+"");
		mViewHolder.fakuan_textView.setText(historybean.getMoney()+"");
		mViewHolder.m_textview_time.setText(historybean.getOccur_date());
		mViewHolder.m_textview_address.setText(historybean.getOccur_area());
		mViewHolder.m_xiangxi_message.setText(historybean.getInfo());
		mViewHolder.m_textview_chulijiguan.setText(historybean.getOfficer());
		
		// The color has to be reset before the status check. A recycled row that last showed an
		// "N" entry would otherwise stay red when bound to a "Y" entry.
		mViewHolder.weizhang_num_textView.setTextColor(mViewHolder.weizhang_num_default_colors);
		// getStatus() must not be null here, because equals is called on it directly.
		if(historybean.getStatus().equals("N")){
			mViewHolder.weizhang_num_textView.setText("未处理");		
			mViewHolder.weizhang_num_textView.setTextColor(Color.RED);
		}else if (historybean.getStatus().equals("Y")) {
			mViewHolder.weizhang_num_textView.setText("已处理");		
		}
		return convertView;
	}
	
	/**
	 * Builds a new list of 30 maps for indexes 0 to 29, each holding an ItemTitle and an ItemText
	 * string that embed its index.
	 */
	private ArrayList<HashMap<String, Object>> getData() {
		listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 30; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemTitle", "第" + i + "行");
			map.put("ItemText", "这是第" + i + "行");
			listItem.add(map);
		}
		return listItem;
	}
	
	/**
	 * Cached child views for one row. Only the fields filled in getView are assigned; the other
	 * two stay null.
	 */
	static class ViewHolder {
		TextView weizhang_num_textView;
		ColorStateList weizhang_num_default_colors;
		TextView  fengshu_textView;
		TextView  fakuan_textView;
		TextView m_Textview_no_message;
		TextView m_show_weigui_times;
		TextView m_textview_time;
		TextView m_textview_address;
		TextView m_xiangxi_message;
		TextView m_textview_chulijiguan;
	}

}
