/*
 * Feeds a list view with saved addresses from a list the caller owns, one row per AddrBean. The
 * edit icon of each row opens AddrEditActivity with that bean as the "addrBean" extra. getView
 * reuses a recycled row when it is given one, and it sets every field on each bind, so a row never
 * keeps the values of the item it showed before.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtelor.main.AddrEditActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.AddrBean;

import java.util.List;

/**
 * Saved addresses: receiver, phone, address and a default mark; a row's edit icon opens
 * AddrEditActivity with the address.
 */
public class AddrAdapter extends BaseAdapter {
	/**
	 * Public and held by reference, so callers may change it and then call notifyDataSetChanged. A
	 * null list counts as no rows.
	 */
	public List<AddrBean> list;
	private Context mContext;

	public AddrAdapter(Context context, List<AddrBean> list) {
		mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public AddrBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so the root layout params of the row layout are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_addr_item, null);
		}
		final AddrBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.addr_item_name)).setText(bean.getRealName());
		((TextView) convertView.findViewById(R.id.addr_item_phone)).setText(bean.getTelephone());
		((TextView) convertView.findViewById(R.id.addr_item_addr)).setText(bean.getAddress());
		// Only the exact string "1" shows the default mark. Null or any other value hides it with
		// GONE, which also frees its space.
		convertView.findViewById(R.id.addr_item_default).setVisibility("1".equals(bean.getIsDefault()) ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.addr_edit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, AddrEditActivity.class);
				// Putting the bean in the extra works because AddrBean is Serializable. The
				// listener is set again on every bind, so a reused row edits its current bean.
				intent.putExtra("addrBean", bean);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
}
