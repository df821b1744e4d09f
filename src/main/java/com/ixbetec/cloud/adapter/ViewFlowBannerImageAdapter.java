/*
 * Feeds a banner strip that seems endless. getCount reports Integer.MAX_VALUE, and each position
 * is mapped back to a real banner by taking it modulo the banner count, so scrolling wraps around.
 * A ListViewItem wraps one inflated row's ImageView. Its setData picks the banner, loads the
 * banner's image or shows the default drawable, and attaches a click listener. That listener
 * starts an Intent whose action is the banner's activity string, with the banner's params as the
 * "param" extra. The adapter and every ListViewItem read the same mBanners list.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.BinnerBean;
import com.ixbetec.cloud.util.XshUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewFlowBannerImageAdapter extends BaseAdapter {
	/**
	 * The empty list is replaced by the constructor argument, which may be null. getView therefore
	 * checks for null before binding.
	 */
	private List<BinnerBean> mBanners = new ArrayList<BinnerBean>();
	private LayoutInflater mInflater;
	private Context mContext;

	public ViewFlowBannerImageAdapter(Context context, List<BinnerBean> banners) {
		mContext = context;
		mBanners = banners;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		//返回Integer最大值
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw position, not a banner, because positions past the list size only make
		// sense after the modulo in setData.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		View convertView = view;
		ListViewItem item;
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.viewflow_imageitem, null);
			item = new ListViewItem(mContext, convertView);
			convertView.setTag(item);
		} else {
			item = (ListViewItem) convertView.getTag();
		}

		// When there are no banners, setData is skipped and the row keeps whatever the layout or a
		// previous bind left in it.
		if (mBanners != null && mBanners.size() > 0) {
			item.setData(position);
		}

		return convertView;
	}

	public class ListViewItem {

		private View view;
		/**
		 * Set on every bind and read by the click listener only when it fires. A click therefore
		 * always opens the banner this row shows at that moment.
		 */
		private int position;
		private Context context;
		private ImageView imageview;
		private TextView title;

		public ListViewItem(Context context, View v) {

			this.context = context;
			this.view = v;
			imageview = (ImageView) v.findViewById(R.id.viewflow_image);

		}

		public void setData(int _position) {
			// 循环显示：位置对横幅数量取模
			if (mBanners.size() > 0) {
				// With three banners, positions 0, 3 and 6 all show banner 0, and position 7 shows
				// banner 1.
				position = _position % mBanners.size();
				String banner = mBanners.get(position).getBUrl();
				// A banner with no image URL clears both the image and the click handler, so a
				// recycled row cannot show or open the previous banner.
				if (banner == null) {
					imageview.setImageDrawable(null);
					imageview.setOnClickListener(null);
					imageview.setBackgroundResource(R.drawable.advdefault);
				} else{
					XshUtil.mFinalBitmap.display(imageview,"http://www.carshop.example/"+ banner);
					// id、activity、params 数据
					imageview.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String act = mBanners.get(position).getBSandroidActivity();
							// A null or empty activity string makes the click do nothing.
							// Otherwise an implicit Intent is sent by action alone, and
							// startActivity throws ActivityNotFoundException if nothing on the
							// device handles that action.
							if (act != null && !act.equals("")) {
								Intent intent = new Intent();
								intent.setAction(act);						
								intent.putExtra("param", mBanners.get(position).getSBparams());
								mContext.startActivity(intent);
							}								
						}
				   });
				}
			} else {
				imageview.setBackgroundResource(R.drawable.advdefault);
			}
		}
	}
}
