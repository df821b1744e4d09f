/*
 * Lists cars by plate and marks the selected one with a check icon on the right of its text. The
 * selected id starts from the carID value in the CARID preferences and changes when a row is
 * tapped. The tapped car is then held in bean for callers to read through getBean.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.MyCarJson;

import java.util.ArrayList;
import java.util.List;

public class MyCarAdapter extends BaseAdapter {

	public List<MyCarJson> list;
	private Context ctx;
	public LayoutInflater layoutInflater;
	private String cId;
	private MyCarJson bean;
	private Drawable drawable;

	/**
	 * Holds the text views that have shown the check icon; a tap clears the icon on all of them
	 * before marking the tapped one.
	 */
	private List<TextView> views;

	public MyCarAdapter(Context ctx, List<MyCarJson> list) {
		super();
		this.ctx = ctx;
		this.list = list;
		layoutInflater = LayoutInflater.from(ctx);
		views = new ArrayList<TextView>();

		SharedPreferences SDidSharedPreferences = ctx.getSharedPreferences(
				"CARID", Context.MODE_PRIVATE);

		// The id is read once here; taps change the field but do not write it back to preferences.
		cId = SDidSharedPreferences.getString("carID", "");

		drawable = ctx.getResources().getDrawable(R.drawable.yes);
		// setCompoundDrawables draws nothing without bounds, so they are set once to the image's
		// own minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public MyCarJson getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled, so a view is inflated only when none is passed in, and a reused
		// view's holder comes from its tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.my_car_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyCarJson obj = getItem(position);
		// The id is compared as text, so a CId of 12 matches a stored "12".
		if (cId.equals(obj.getCId() + "")) {
			holder.name.setCompoundDrawables(null, null, drawable, null);
			views.add(holder.name);
		} else {
			// A recycled view may still carry the icon from another car, so it is cleared
			// explicitly here.
			holder.name.setCompoundDrawables(null, null, null, null);
		}
		holder.name.setText(list.get(position).getCPlates());
		holder.name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				bean = getItem(position);
				// Updating cId makes rows drawn later, after scrolling, show the new choice.
				cId = bean.getCId() + "";
				for (TextView item : getView()) {
					item.setCompoundDrawables(null, null, null, null);
				}
				((TextView) arg0).setCompoundDrawables(null, null, drawable,
						null);
				views.add((TextView) arg0);
			}
		});
		return convertView;
	}

	public List<TextView> getView() {
		return views;
	}

	public MyCarJson getBean() {
		return bean;
	}

	public void setBean(MyCarJson bean) {
		this.bean = bean;
	}

	public static class ViewHolder {
		public TextView name;
	}

}
