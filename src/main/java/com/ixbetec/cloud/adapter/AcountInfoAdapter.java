/*
 * Backs a list view with one row per string in the supplied list, taking the count and items
 * straight from that list. Each new row is inflated from the account-info layout, and its two text
 * views, image view and linear layout are looked up once and kept in a Holder on the view's tag.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtelor.main.R;

import java.util.List;

public class AcountInfoAdapter extends BaseAdapter {

	private List<String> mList;
	private List<String> mListinfo;
	private Context mContext;

	/**
	 * The list is kept by reference, so later changes to it show up on the next getCount. A null
	 * list makes getCount throw.
	 */
	public AcountInfoAdapter(List<String> mList,Context mContext) {
		super();
		this.mList = mList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View conview, ViewGroup parent) {
		if(conview == null){
			// Only fresh rows are inflated here, with a null parent. Recycled rows skip this and
			// reuse the Holder stored by setTag.
			conview = LayoutInflater.from(mContext).inflate(R.layout.adapter_acount_info, null);
			Holder holder = new Holder();
			holder.mtextinfo = (TextView) conview.findViewById(R.id.m_acount_text);
			holder.mAcountinfo = (TextView) conview.findViewById(R.id.m_acount_txt_info);
			holder.mimage = (ImageView) conview.findViewById(R.id.m_acount_image);
			holder.mlayout = (LinearLayout) conview.findViewById(R.id.mcount_layouts);
			conview.setTag(holder);
		}else{Holder holder = (Holder) conview.getTag();}
		
		return conview;
	}
	
	  class Holder{
	    	TextView mtextinfo;
	    	TextView mAcountinfo;
	    	ImageView mimage;
	    	LinearLayout mlayout;
	    }
}
