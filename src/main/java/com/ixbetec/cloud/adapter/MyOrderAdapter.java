/*
 * Binds a list of orders to list rows. Each row shows the order number, status, total price and
 * purchase time, plus either one product (image and name) or a strip of thumbnails with one per
 * product. The constructor sets up the inflater and calls XshUtil.init, so the shared mFinalBitmap
 * loader can fetch each image from a fixed base address joined with the product's indeximg.
 * Tapping the image, the name or any thumbnail starts MyOrderDetailActivity, passing the whole
 * order bean as the "bean" extra.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtelor.main.MyOrderDetailActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.ShoppingCarInfoBean;
import com.ixbetec.cloud.entity.ShoppingCarItemBean;
import com.ixbetec.cloud.util.XshUtil;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * This list is public and is read on every call, so callers may replace or change it. The rows
	 * only show the change after notifyDataSetChanged.
	 */
	public List<ShoppingCarItemBean> list;
	public LayoutInflater layoutInflater;

	public MyOrderAdapter(Context mContext, List<ShoppingCarItemBean> list) {
		super();
		this.mContext = mContext;
		this.list = list;
		layoutInflater = LayoutInflater.from(this.mContext);
		XshUtil.init(mContext);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of throwing.
		return list != null ? list.size() : 0;
	}

	@Override
	public ShoppingCarItemBean getItem(int position) {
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
			// A row is inflated only when no recycled view is offered. The ViewHolder kept in the
			// tag saves the findViewById lookups when a view is reused.
			convertView = layoutInflater.inflate(R.layout.my_order_item, null);
			holder = new ViewHolder();
			holder.url = (ImageView) convertView.findViewById(R.id.mo_img);
			holder.id = (TextView) convertView.findViewById(R.id.mo_num);
			holder.status = (TextView) convertView.findViewById(R.id.mo_status);
			holder.name = (TextView) convertView.findViewById(R.id.mo_name);
		    holder.price = (TextView) convertView.findViewById(R.id.mo_price);
			holder.time = (TextView) convertView.findViewById(R.id.mo_time);
			holder.ll = (LinearLayout) convertView.findViewById(R.id.my_order_ll);
			holder.urlll = (LinearLayout) convertView.findViewById(R.id.my_url_ll);
			// The row position is stored on the time view's tag in both branches. The tag
			// therefore always names the row being bound now, not the row the view was first built
			// for.
			holder.time.setTag(position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.time.setTag(position);
		}
		// An order with one product uses the single image-and-name layout. An order with more than
		// one product hides that layout and shows the thumbnail strip instead.
		if (list.get(position).getDetailBeans().size()==1) {
			holder.ll.setVisibility(View.VISIBLE);
			holder.urlll.setVisibility(View.GONE);
			// This reads back the position stored in the tag just above, so loc equals position.
			// Because loc is a local variable, the click listeners can capture it.
			int loc=Integer.parseInt(holder.time.getTag().toString());
			XshUtil.mFinalBitmap.display(holder.url,
					"http://www.carshop.example/" + list.get(loc).getDetailBeans().get(0).getIndeximg());
			holder.name.setText(list.get(loc).getDetailBeans().get(0).getpName());
			holder.name.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent mIntent =new Intent(mContext, MyOrderDetailActivity.class);
					mIntent.putExtra("bean",list.get(loc));
					mContext.startActivity(mIntent);
				}
			});
			holder.url.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent mIntent =new Intent(mContext, MyOrderDetailActivity.class);
					mIntent.putExtra("bean",list.get(loc));
					mContext.startActivity(mIntent);
				}
			});
		}else if (list.get(position).getDetailBeans().size()>1) {
			// A recycled view may still hold thumbnails from an earlier order, so they are removed
			// before the new ones are added.
			holder.urlll.removeAllViewsInLayout();
			holder.ll.setVisibility(View.GONE);
			holder.urlll.setVisibility(View.VISIBLE);
			int loc=Integer.parseInt(holder.time.getTag().toString());
			for (ShoppingCarInfoBean shoppingCarInfoBean : list.get(loc).getDetailBeans()) {
				ImageView imageView = new ImageView(mContext);
				// Each thumbnail is 180 by 180 pixels with a 12-pixel margin on every side. Each
				// one takes 204 pixels across, so three products take 612.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(180, 180);
				lp.setMargins(12, 12, 12, 12);
				imageView.setLayoutParams(lp);
				XshUtil.mFinalBitmap.display(imageView,
						"http://www.carshop.example/" + shoppingCarInfoBean.getIndeximg());
				holder.urlll.addView(imageView);
				imageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent mIntent =new Intent(mContext, MyOrderDetailActivity.class);
						mIntent.putExtra("bean",list.get(loc));
						mContext.startActivity(mIntent);
					}
				});
			}
		}
		
		// These four fields are set for every row, whatever its number of products.
		holder.id.setText(list.get(position).getO_id());
		holder.status.setText(list.get(position).getO_status());
		// The order price is shown after a currency sign, so an order price of 150 shows as
		// "￥150".
		holder.price.setText("￥"+list.get(position).getO_orderprice());
		holder.time.setText(list.get(position).getBuytime());
		return convertView;
	}

	public static class ViewHolder {
		public ImageView url;
		public TextView id;
		public TextView status;
		public TextView name;
		public TextView price;
		public TextView time;
		public LinearLayout ll;
		public LinearLayout urlll;
	}

}
