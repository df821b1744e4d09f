/*
 * Shows a list of YibiaoJsxgBean items, one row per item with an image, a name and a value.
 * getView inflates a row once and caches its three views in a ViewHolder kept as the view's tag.
 * On each bind it loads the image through XshUtil.mFinalBitmap from Config.yibiaop joined to the
 * item's file path.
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
import com.ixbetec.cloud.entity.YibiaoJsxgBean;
import com.ixbetec.cloud.inter.Config;
import com.ixbetec.cloud.util.XshUtil;

import java.util.List;

public class JiashiXiguantongjiAdapter extends BaseAdapter {
	public JiashiXiguantongjiAdapter(List<YibiaoJsxgBean> jiashiXiguan_list,
			Context context) {
		super();
		this.context = context;
		JiashiXiguan_list = jiashiXiguan_list;
		// XshUtil.init runs here so that XshUtil.mFinalBitmap is ready before the first getView
		// call uses it.
		XshUtil.init(context);
	}

	Context context;
	List<YibiaoJsxgBean> JiashiXiguan_list;

	@Override
	public int getCount() {
		return JiashiXiguan_list.size();
	}

	@Override
	public Object getItem(int position) {
		return JiashiXiguan_list.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHodler;
		// Only a null convertView is inflated; a recycled row reuses the views found once and
		// stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.jiashi_xiguang_jchuod_adapter_layout, null);

			viewHodler = new ViewHolder();

			viewHodler.mImageView=(ImageView)convertView.findViewById(R.id.jiashixig_adapter_iamgeview);
			viewHodler.name_textview = (TextView) convertView.findViewById(R.id.show_name_xiguan_textview);
			viewHodler.time_textview = (TextView) convertView.findViewById(R.id.show_numxig_textview);

			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHolder) convertView.getTag();
		}
		YibiaoJsxgBean jiashixg=JiashiXiguan_list.get(position);
		
		// The image address is Config.yibiaop with the item's file path appended directly; no
		// separator is added between them.
		String url=Config.yibiaop+jiashixg.getDaFilepath();
		XshUtil.mFinalBitmap.display(viewHodler.mImageView, url);
		
		for (int i = 0; i < JiashiXiguan_list.size(); i++) {
			viewHodler.name_textview.setText(JiashiXiguan_list.get(position).getDaName());
			// Appending an empty string turns the value into a String, so setText shows it as
			// text.
			viewHodler.time_textview.setText(JiashiXiguan_list.get(position).getDaValue()+"");
		}
		return convertView;
	}

	class ViewHolder {
		ImageView mImageView;
		TextView name_textview, time_textview;
	}
}
