/*
 * Shows, for each GetWeiZhangData, its violation count in a layout_show_weizhang_count row. When
 * the count is zero, the row's content text is replaced with a "no violation records" message and
 * the title and count fields are hidden. Otherwise the content text is restored to the text the
 * layout defined. That text is captured when the row is first inflated, so recycled rows can
 * switch back and forth between the two states.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.GetWeiZhangAllData;

import java.util.List;

public class ShowWeiguiTimeAdapter extends BaseAdapter {
	public Context mContext;
	/**
	 * Must not be null, because getCount calls size() on it without a check.
	 */
	List<GetWeiZhangAllData.GetWeiZhangData> mListWeiZhangData;

	public ShowWeiguiTimeAdapter(Context context,
			List<GetWeiZhangAllData.GetWeiZhangData> ListWeiZhangData) {
		mContext = context;
		mListWeiZhangData = ListWeiZhangData;
	}

	@Override
	public int getCount() {
		return mListWeiZhangData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListWeiZhangData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler mViewHoler;
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.layout_show_weizhang_count, null);
			mViewHoler = new ViewHoler();
			mViewHoler.m_showTextView_count = (TextView) convertView
					.findViewById(R.id.weigui_times_textview);
			mViewHoler.m_showTextView_content = (TextView) convertView
					.findViewById(R.id.no_weigui_rude_textview);
			mViewHoler.m_weigui_textview_title = (TextView) convertView
					.findViewById(R.id.weigui_textview_title);
			// Saves the layout-defined text once per inflated row. A recycled row that last showed
			// the zero-count message can then get its original text back in the else branch below.
			mViewHoler.m_defaultContent = mViewHoler.m_showTextView_content.getText();
			convertView.setTag(mViewHoler);
		} else {
			mViewHoler = (ViewHoler) convertView.getTag();
		}

		GetWeiZhangAllData.GetWeiZhangData getWeizhang = (GetWeiZhangAllData.GetWeiZhangData) getItem(position);
		// The count is turned into a string first, because TextView.setText(int) would treat the
		// number as a string resource id.
		mViewHoler.m_showTextView_count.setText(getWeizhang.getCount() + "");

		// Each branch sets the text and both visibilities explicitly, since a recycled row carries
		// the state of the item it showed last.
		if (getWeizhang.getCount() == 0) {
			mViewHoler.m_showTextView_content.setText("当前没有违章记录");
			mViewHoler.m_weigui_textview_title.setVisibility(View.GONE);
			mViewHoler.m_showTextView_count.setVisibility(View.GONE);
		} else {
			mViewHoler.m_showTextView_content.setText(mViewHoler.m_defaultContent);
			mViewHoler.m_weigui_textview_title.setVisibility(View.VISIBLE);
			mViewHoler.m_showTextView_count.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	class ViewHoler {
		TextView m_showTextView_count;
		TextView m_showTextView_content;
		TextView m_weigui_textview_title;
		CharSequence m_defaultContent;
	}

}
