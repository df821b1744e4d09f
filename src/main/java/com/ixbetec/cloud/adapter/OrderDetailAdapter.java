/*
 * Binds the items of one order to detail rows with an image, product name, sfullName, quantity and
 * price. The row binding follows OrderAdapter, except that the quantity always comes from pnum and
 * an extra text shows the item's sfullName.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.GouWuCheItem;
import com.ixbetec.cloud.util.XshUtil;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {

	private Context mContext;
	public List<GouWuCheItem> list;
	public LayoutInflater layoutInflater;

	public OrderDetailAdapter(Context mContext, List<GouWuCheItem> list) {
		super();
		this.mContext = mContext;
		this.list = list;
		layoutInflater = LayoutInflater.from(this.mContext);
		XshUtil.init(mContext);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public GouWuCheItem getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered. Later binds reuse the
			// holder stored in the tag.
			convertView = layoutInflater.inflate(R.layout.my_order_detail_item,
					null);
			holder = new ViewHolder();
			holder.url = (ImageView) convertView
					.findViewById(R.id.modetail_item_img);
			holder.four_name = (TextView) convertView
					.findViewById(R.id.modetail_item_4s);
			holder.price = (TextView) convertView
					.findViewById(R.id.modetail_item_price);
			holder.account = (TextView) convertView
					.findViewById(R.id.modetail_item_account);
			holder.name = (TextView) convertView
					.findViewById(R.id.modetail_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GouWuCheItem bean = getItem(position);
		XshUtil.mFinalBitmap.display(holder.url,
				"http://www.carshop.example/" + list.get(position).getIndeximg());
		holder.name.setText(list.get(position).getpName());
		holder.four_name.setText(list.get(position).getSfullName());
		// Here the quantity always uses pnum and never reads o_count. For example, pnum 2 shows
		// "x2".
		holder.account.setText("x" + bean.getPnum());
		// A discount price of 0 counts as no discount, so the regular price is shown. Any other
		// value shows the discount price instead.
		if (bean.getDiscountPrice() == 0) {
			holder.price.setText("￥" + list.get(position).getPrice());
		} else {
			holder.price.setText("￥" + list.get(position).getDiscountPrice());
		}
		return convertView;
	}

	public static class ViewHolder {
		public ImageView url;
		public TextView four_name;
		public TextView name;
		public TextView price;
		public TextView account;
	}
}
