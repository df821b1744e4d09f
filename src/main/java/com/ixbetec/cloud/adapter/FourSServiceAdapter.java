/*
 * Shows one row per article or event bean: its top image, title, introduction and push time. A
 * view holder kept in each row's tag saves the view lookups on reuse. The constructor calls
 * XshUtil.init before any row uses XshUtil.mFinalBitmap. Each bind first resets the picture to the
 * app icon, so a reused row never shows the image of the item it held before.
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
import com.ixbetec.cloud.entity.FourMessageNewCatagoryBean;
import com.ixbetec.cloud.util.XshUtil;

import java.util.List;

/**
 * The articles of a 4S service category, or the events: picture, title, introduction and push
 * time. Callers add the rows of each page to list and notify.
 */
public class FourSServiceAdapter extends BaseAdapter {
	/**
	 * Public and shared with callers, who append the rows of each page and then notify. A null
	 * list counts as empty.
	 */
	public List<FourMessageNewCatagoryBean> list;
	private LayoutInflater layoutInflater;

	public FourSServiceAdapter(Context context, List<FourMessageNewCatagoryBean> list) {
		this.list = list;
		layoutInflater = LayoutInflater.from(context);
		XshUtil.init(context);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public FourMessageNewCatagoryBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.jing_cai_huod_adpter_layout, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.jchd_imageview);
			holder.title = (TextView) convertView.findViewById(R.id.active_title_textview);
			holder.content = (TextView) convertView.findViewById(R.id.active_content_textview);
			holder.time = (TextView) convertView.findViewById(R.id.textview_push_time);
			// The holder is stored on the row so that the else branch can get it back when the row
			// is recycled.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FourMessageNewCatagoryBean item = getItem(position);
		// This reset is needed because an item with an empty image path would otherwise keep the
		// previous item's picture in a recycled row.
		holder.image.setImageResource(R.drawable.app_icon);
		// Only a non-empty path goes to the loader; otherwise the app icon stays.
		if (XshUtil.isNotEmpty(item.getMdtTopimage())) {
			XshUtil.mFinalBitmap.display(holder.image, item.getMdtTopimage());
		}
		holder.title.setText(item.getMdtTitle());
		holder.content.setText(item.getMdtIntrdouct());
		holder.time.setText(item.getMdtPushtime());
		return convertView;
	}

	class ViewHolder {
		public ImageView image;
		public TextView title, content, time;
	}
}
