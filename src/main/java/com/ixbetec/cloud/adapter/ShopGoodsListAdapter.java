/*
 * Binds GoodsDetailBean items to shoplist_item rows showing an image, the name joined to the
 * content, and a price. A discount price of zero means the item has no discount, so only the
 * regular price is shown. Otherwise the regular price is struck through in a second field, the
 * discount price takes the main price field, and a discount label with the 折 suffix appears.
 * Images load through XshUtil.mFinalBitmap from a fixed base address plus the bean's image path.
 * Rows are recycled through a tagged ViewHolder, as in the other list adapters here.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.GoodsDetailBean;
import com.ixbetec.cloud.util.XshUtil;

import java.util.List;

public class ShopGoodsListAdapter extends BaseAdapter {
	public List<GoodsDetailBean> list;
	public LayoutInflater layoutInflater;
	private Context mContext;

	public ShopGoodsListAdapter(Context context, List<GoodsDetailBean> lists) {
		mContext = context;
		list = lists;
		layoutInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never reached with a missing list.
		return list != null ? list.size() : 0;
	}

	@Override
	public GoodsDetailBean getItem(int position) {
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
			convertView = layoutInflater.inflate(R.layout.shoplist_item, null);
			viewHolder = new ViewHolder();// 创建容器
			// 加载控件
			viewHolder.image = (ImageView)convertView.findViewById(R.id.image);
			viewHolder.name = (TextView)convertView.findViewById(R.id.name);
			viewHolder.price = (TextView)convertView.findViewById(R.id.price);
			viewHolder.yuanjia = (TextView)convertView.findViewById(R.id.shopitem_yuanjia);
			viewHolder.discount = (TextView)convertView.findViewById(R.id.shopitem_discount);
			// 设置存储ViewHodler
			convertView.setTag(viewHolder);
		} else {
			// 如果不为null（已装载过Item布局）,获得存储的ViewHodler
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GoodsDetailBean bean = getItem(position);
		int zprice = bean.getDiscountPrice();
		String nprice = bean.getpPrice();
		// Both branches set the visibility of the original-price and discount fields explicitly,
		// because a recycled row keeps whatever visibility its last item left.
		if (zprice==0) {
			viewHolder.yuanjia.setVisibility(View.GONE);
			viewHolder.price.setText("￥" + bean.getpPrice());
			viewHolder.discount.setVisibility(View.GONE);
		}else {
			viewHolder.yuanjia.setVisibility(View.VISIBLE);
			SpannableString sp1 = new SpannableString("￥" + nprice);
			// The span end is nprice.length() + 1 to cover the yuan sign as well as the price. For
			// example, "128" becomes "￥128" of length 4, and the span 0..4 strikes the whole text.
			// This branch needs a non-null pPrice, since length() is called on it.
			sp1.setSpan(new StrikethroughSpan(), 0, nprice.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.yuanjia.setText(sp1);
			// The discount price is an int appended straight after the yuan sign, so it never
			// shows decimal places.
			viewHolder.price.setText("￥" + zprice);
			viewHolder.discount.setVisibility(View.VISIBLE);
			viewHolder.discount.setText(bean.getDiscount() + "折");
		}
		
		XshUtil.mFinalBitmap.display(viewHolder.image,"http://www.carshop.example/"+bean.getpIndeximg());
		// Name and content are shown in one field, separated by a single space.
		viewHolder.name.setText(bean.getpName() + " " + bean.getpContent());
		return convertView;
	}
	
	public static class ViewHolder {
		public ImageView image;
		public TextView name;
		public TextView price;
		public TextView yuanjia;
		public TextView discount;
	}
	

}
