/*
 * Fills grid cells with the image and name of each third-level category. Images load through
 * XshUtil.mFinalBitmap, which the constructor prepares by calling XshUtil.init.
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
import com.ixbetec.cloud.entity.ShopThirdCatagorysBean;
import com.ixbetec.cloud.util.XshUtil;

import java.util.List;

/**
 * The third-level categories of the shop menu: image and name a cell.
 */
public class ShopMuenGridviewAdapter extends BaseAdapter {
	/**
	 * Public; a null list gives an empty grid.
	 */
	public List<ShopThirdCatagorysBean> list;
	private Context mContext;

	public ShopMuenGridviewAdapter(Context context, List<ShopThirdCatagorysBean> list) {
		mContext = context;
		this.list = list;
		XshUtil.init(context);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public ShopThirdCatagorysBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_muen_item, null);
		}
		// The bean's image path is appended to a fixed base URL, so it is taken as relative to
		// that base. For example, "img/a.png" loads from the base followed by img/a.png. The
		// loader is called on every bind, and that call is what replaces the old picture in a
		// recycled cell.
		XshUtil.mFinalBitmap.display((ImageView) convertView.findViewById(R.id.shopImage),
				"http://www.carshop.example/" + getItem(position).getThirdspcImg());
		((TextView) convertView.findViewById(R.id.shopCatagorys)).setText(getItem(position).getThirdspcName());
		return convertView;
	}
}
