/*
 * Binds cart items to order rows that show an image, product name, quantity and price. The
 * constructor calls XshUtil.init, and images then load through its shared loader from a fixed base
 * address joined with indeximg.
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

public class OrderAdapter extends BaseAdapter {

	private Context mContext;
	public List<GouWuCheItem> list;
	public LayoutInflater layoutInflater;
	
	

	public OrderAdapter(Context mContext, List<GouWuCheItem> list) {
		super();
		this.mContext = mContext;
		this.list = list;
		layoutInflater = LayoutInflater.from(this.mContext);
		XshUtil.init(mContext);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return list!=null?list.size():0;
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
			// A row is inflated only when no recycled view is offered. The holder in the tag keeps
			// the child views found the first time.
			convertView = layoutInflater.inflate(R.layout.activity_order_item,
					null);
			holder = new ViewHolder();
			holder.url=(ImageView)convertView.findViewById(R.id.order_item_img);
			holder.name=(TextView)convertView.findViewById(R.id.order_item_name);
			holder.price=(TextView)convertView.findViewById(R.id.order_item_money);
			holder.account=(TextView)convertView.findViewById(R.id.order_item_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GouWuCheItem bean=getItem(position);
		XshUtil.mFinalBitmap.display(holder.url, "http://www.carshop.example/"+list.get(position).getIndeximg());
		holder.name.setText(list.get(position).getpName());
		// The quantity uses o_count, but falls back to pnum when o_count is null or empty. For
		// example, o_count "" with pnum 3 shows "x3".
		if (list.get(position).getO_count()==null||list.get(position).getO_count().equals("")) {
			holder.account.setText("x"+list.get(position).getPnum());
		}else {
			holder.account.setText("x"+list.get(position).getO_count());
		}
		// A discount price of 0 means there is no discount, so the regular price is shown. Any
		// other value replaces it: price 200 with discount 180 shows "￥180".
		if (bean.getDiscountPrice()==0) {
			holder.price.setText("￥"+list.get(position).getPrice());
		}else {
			holder.price.setText("￥"+list.get(position).getDiscountPrice());
		}
		return convertView;
	}
	
	public static class ViewHolder{
		public ImageView url;
		public TextView name;
		public TextView price;
		public TextView account;
	}
}
