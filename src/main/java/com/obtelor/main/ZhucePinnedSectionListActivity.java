/*
 * Flattens the provinces into one ArrayAdapter list: each province becomes a header CityItem with
 * a null city, followed by one CityItem per city. CityAdapter reports two view types, shades the
 * headers and marks type 1 as pinned for PinnedSectionListView. Tapping a header does nothing;
 * tapping a city stores it in XshApplication and returns it to the caller before closing.
 */
package com.obtelor.main;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.entity.CitysBean;
import com.ixbetec.cloud.entity.CitysPinganBean;
import com.ixbetec.cloud.widget.PinnedSectionListView;

import java.io.Serializable;
import java.util.List;

/**
 * City picker over the registration city list ("list", List<CitysBean>): provinces are pinned
 * headers with their cities below. A picked city goes back to the caller as "cityItem".
 */
public class ZhucePinnedSectionListActivity extends ListActivity {

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_select);
		CityAdapter adapter = new CityAdapter();
		List<CitysBean> list = (List<CitysBean>) getIntent().getSerializableExtra("list");
		// A missing extra leaves the adapter empty, so the screen shows only its back button.
		if (list != null) {
			for (CitysBean province : list) {
				adapter.add(new CityItem(province, null));
				for (CitysPinganBean city : province.getCitys()) {
					adapter.add(new CityItem(province, city));
				}
			}
		}
		setListAdapter(adapter);
		findViewById(R.id.btn_back_priove).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		CityItem item = (CityItem) l.getAdapter().getItem(position);
		// Header rows carry a null ceb; tapping one is ignored and the screen stays open.
		if (item.ceb != null) {
			XshApplication.getInstance().setCityItem(item);
			setResult(RESULT_OK, new Intent().putExtra("cityItem", item));
			finish();
		}
	}

	private class CityAdapter extends ArrayAdapter<CityItem> implements
			PinnedSectionListView.PinnedSectionListAdapter {
		CityAdapter() {
			super(ZhucePinnedSectionListActivity.this, android.R.layout.simple_list_item_1,
					android.R.id.text1);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// super.getView fills text1 with CityItem.toString(): the province name for a header,
			// the city name otherwise.
			TextView view = (TextView) super.getView(position, convertView, parent);
			view.setTextColor(Color.DKGRAY);
			if (getItem(position).ceb == null) {
				// Since getItemViewType keeps headers and cities apart, a recycled convertView is
				// always of the same kind, so city rows never inherit a header background.
				view.setBackgroundColor(getResources().getColor(R.color.blue_light));
			}
			return view;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// 1 for headers, 0 for cities; both must stay below the 2 returned by
			// getViewTypeCount.
			return getItem(position).ceb == null ? 1 : 0;
		}

		@Override
		public boolean isItemViewTypePinned(int viewType) {
			return viewType == 1;
		}
	}

	/**
	 * A province header (ceb null) or one of its cities.
	 */
	public static class CityItem implements Serializable {
		public CitysBean peb;
		public CitysPinganBean ceb;

		public CityItem(CitysBean peb, CitysPinganBean ceb) {
			this.peb = peb;
			this.ceb = ceb;
		}

		@Override
		public String toString() {
			// The province name for a header, e.g. a CityItem with a null ceb shows peb's
			// province; a city row shows its own name.
			return ceb == null ? peb.getProvince() : ceb.getCityName();
		}
	}
}
