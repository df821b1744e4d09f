/*
 * An endless banner adapter for a view flow. It reports an effectively unlimited count and maps
 * each position onto the banner list by remainder, so the images repeat in a cycle. Row views are
 * recycled through a holder kept in the view tag. Each holder loads its banner from a fixed base
 * address plus the banner path, or shows a default picture.
 */
package com.ixbetec.cloud.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.util.XshUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewFlowBannerImageAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<String> mBanners = new ArrayList<String>();

	public ViewFlowBannerImageAdapter(Context context, List<String> banners) {
		mContext = context;
		mBanners = banners;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Large enough that scrolling practically never reaches an end; the real index is folded
		// back in setData.
		return Integer.MAX_VALUE;//返回较大值
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw position, not a banner string.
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
		// With a null or empty list, setData is skipped, so a recycled view keeps whatever it
		// showed before.
		if (mBanners != null && mBanners.size() > 0) {
			item.setData(position);
		}
		return convertView;
	}

	public class ListViewItem {
		private int position;
		private TextView title;
		private Context context;
		private View view;
		private ImageView imageview;

		public ListViewItem(Context context, View v) {
			this.context = context;
			this.view = v;
			imageview = (ImageView) v.findViewById(R.id.viewflow_image);
		}

		public void setData(int _position) {
			if (mBanners.size() > 0) {
				//此处别忘记调用mod取模，保证每个position的imageview中都有相应的图片，不然会出现imageview不全显示
				position = _position % mBanners.size();
				// With three banners, position 7 gives 7 % 3 = 1, which is the second banner.
				String banner=mBanners.get(position);
				if (banner == null) {
					// Clearing the drawable lets the default background show through instead of a
					// recycled view's old image.
					imageview.setImageDrawable(null);
					imageview.setBackgroundResource(R.drawable.advdefault);
				} else {
					XshUtil.mFinalBitmap.display(imageview, "http://www.shop.example/"+banner);
				}
			} else {
				imageview.setBackgroundResource(R.drawable.advdefault);
			}
		}
	}
}
