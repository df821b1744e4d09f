package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.FapiaoItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Invoices by name: a paper invoice's title, a VAT invoice's company. Every row made is kept in
 * lls, so that the invoice tabs can clear the highlight of all rows; FapiaoActivity empties it
 * when it closes.
 */
public class FapiaoAdapter extends BaseAdapter {
	public static List<View> lls = new ArrayList<View>();
	public List<FapiaoItemBean> list;
	private Context mContext;

	public FapiaoAdapter(Context context, List<FapiaoItemBean> list) {
		mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public FapiaoItemBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fapiao_item, null);
			lls.add(convertView);
		}
		FapiaoItemBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.fapiao_item_name)).setText(bean.getIcId() == 3 ? bean.getUiCompanyname()
				: bean.getUiTitle());
		return convertView;
	}
}
