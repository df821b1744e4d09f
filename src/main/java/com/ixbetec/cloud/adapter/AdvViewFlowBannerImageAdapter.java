/*
 * Supplies an endlessly repeating banner strip. getCount reports Integer.MAX_VALUE, and setData
 * folds each position onto the banner list with a modulo, so scrolling wraps around the banners.
 * getView reuses rows through a ListViewItem kept on the view's tag, and ListViewItem.setData
 * shows either the banner's remote image or a default drawable.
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
import com.ixbetec.cloud.entity.AdvBean;
import com.ixbetec.cloud.util.XshUtil;

import java.util.ArrayList;
import java.util.List;

public class AdvViewFlowBannerImageAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<AdvBean> mBanners = new ArrayList<AdvBean>();

	public AdvViewFlowBannerImageAdapter(Context context, List<AdvBean> banners) {
		super();
		this.mContext = context;
		this.mBanners = banners;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Reporting the largest int lets the strip scroll almost without end. The real banner
		// count is applied only in setData.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// The item is just the position, because positions beyond the banner count map to no
		// single bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListViewItem item = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.viewflow_imageitem, null);
			item = new ListViewItem(mContext, convertView);
			convertView.setTag(item);
		} else {
			item = (ListViewItem) convertView.getTag();
		}
		// With a null or empty banner list, setData is not called and the row is returned without
		// being bound.
		if (mBanners != null && mBanners.size() > 0) {
			item.setData(position);
		}
		return convertView;
	}

	public class ListViewItem {
		private View view;
		private Context context;
		private int position;
		private TextView title;
		private ImageView imageview;

		public ListViewItem(Context context, View v) {
			this.context = context;
			view = v;
			imageview = (ImageView) v.findViewById(R.id.viewflow_image);
		}

		/**
		 * 广告条，只设置广告条图片
		 * @param _position
		 */
		public void setData(int _position) {

			if (mBanners.size() > 0){
				// Wraps the large position onto a real banner. For example, position 7 with 3
				// banners gives index 1.
				position = _position % mBanners.size();
				String banner = mBanners.get(position).getDbFilepath();
				// A bean with no file path gets the default advert drawable. Otherwise the path is
				// appended to a fixed base URL and passed to XshUtil.mFinalBitmap.display.
				if(banner == null){
					imageview.setBackgroundResource(R.drawable.advdefault);
				}else{
					XshUtil.mFinalBitmap.display(imageview, "http://www.carshop.example/"+banner);
				}
			}
			else
				imageview.setBackgroundResource(R.drawable.advdefault);
		}
	}

}
