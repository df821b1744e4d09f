/*
 * A two-column province and city picker. The province rows are passed in, and each province's
 * cities are looked up by name in the static SSQActivity.hm map. Tapping a province rebuilds the
 * city column. Tapping a city writes the "province city" text into SSQActivity.act's intent, sets
 * result 5566 and finishes that activity. The last chosen names are kept in static fields shared
 * by every instance.
 */
package com.ixbetec.cloud.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obtelor.main.R;
import com.obtelor.main.SSQActivity;
import com.ixbetec.cloud.adapter.MenuItemAdapter;
import com.ixbetec.cloud.entity.Area;
import com.ixbetec.cloud.entity.CitysBean;
import com.ixbetec.cloud.entity.CitysPinganBean;

import java.util.ArrayList;

public class CascadingMenuView extends LinearLayout {

	private ListView firstMenuListView;
	private ListView secondMenuListView;

	private MenuItemAdapter firstMenuListViewAdapter;
	private MenuItemAdapter secondMenuListViewAdapter;
	/**
	 * Province rows; init reads index firstPosition, so this list must be non-empty.
	 */
	private ArrayList<Area> menuItem;
	private ArrayList<Area> secondItem = new ArrayList<Area>();

	private CascadingMenuViewOnSelectListener mOnSelectListener;

	private int firstPosition = 0;
	private int secondPosition = 0;
	/**
	 * Static, so shared by every instance; the two names are joined with a space, for example "A
	 * B".
	 */
	public static String shengStr = "";
	public static String shiStr = "";
	private Context context;

	public CascadingMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	public CascadingMenuView(Context context,
			ArrayList<Area> menuList) {
		super(context);
		this.menuItem = menuList;
		this.context = context;
		init(context);
	}

	private void init(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_region, this, true);
		firstMenuListView = (ListView) findViewById(R.id.listView);
		secondMenuListView = (ListView) findViewById(R.id.listView2);

		firstMenuListViewAdapter = new MenuItemAdapter(context, menuItem,
				R.drawable.choose_item_selected,
				R.drawable.choose_eara_item_selector);
		firstMenuListViewAdapter.setTextSize(17);
		firstMenuListViewAdapter.setSelectedPositionNoNotify(firstPosition,
				menuItem);
		firstMenuListView.setAdapter(firstMenuListViewAdapter);

		firstMenuListViewAdapter
				.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {

					@Override
					public void onItemClick(View view, int position) {

						shengStr = menuItem.get(position).getName();
						// The city list is rebuilt by province name and handed to the adapter with
						// the selection reset to row 0; one notify then redraws the column.
						secondItem.clear();
						secondItem = getSecondItem(menuItem.get(position)
								.getName());
						if (secondItem != null) {
							Log.i("wer", secondItem.size() + "");
						}
						secondMenuListViewAdapter.setSelectedPositionNoNotify(
								0, secondItem);
						secondMenuListViewAdapter.notifyDataSetChanged();
					}

				});
		// The default province's cities are built before the city adapter is created, because the
		// adapter takes this list.
		secondItem = getSecondItem(menuItem.get(firstPosition).getName());
		secondMenuListViewAdapter = new MenuItemAdapter(context, secondItem,
				R.drawable.choose_item_selected,
				R.drawable.choose_eara_item_selector);
		secondMenuListViewAdapter.setTextSize(15);
		secondMenuListViewAdapter.setSelectedPositionNoNotify(secondPosition,
				secondItem);
		secondMenuListView.setAdapter(secondMenuListViewAdapter);

		secondMenuListViewAdapter
				.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {

					@Override
					public void onItemClick(View view, int position) {

						Area cityBean = secondItem
								.get(position);
						shiStr = cityBean.getName();
						Intent intent = SSQActivity.act.getIntent();
						// When actFlag is non-empty, the Area itself is also added as "cityBean";
						// "addr" is set in both branches.
						if (SSQActivity.actFlag != null
								&& !SSQActivity.actFlag.equals("")) {
							intent.putExtra("cityBean", secondItem.get(position));
							intent.putExtra("addr",
									shengStr + " " + shiStr);
						} else {
							intent.putExtra("addr",
									shengStr + " " + shiStr);
						}
						SSQActivity.act.setResult(5566, intent);
						SSQActivity.act.finish();
					}
				});

		setDefaultSelect();
	}

	/**
	 * A name missing from the map gives an empty list. Four special region names each give a
	 * single Area holding that name with empty id and parent. Any other name maps each
	 * CitysPinganBean to Area(cityId, cityName, parentId), so three cities give three Areas.
	 */
	public ArrayList<Area> getSecondItem(String pcode) {
		ArrayList<Area> list = new ArrayList<Area>();
		if (SSQActivity.hm.containsKey(pcode)) {
			CitysBean bean = SSQActivity.hm.get(pcode);
			if (pcode.equals("香港")) {
				list.add(new Area("", pcode, ""));
			} else if (pcode.equals("澳门")) {
				list.add(new Area("", pcode, ""));
			} else if (pcode.equals("台湾")) {
				list.add(new Area("", pcode, ""));
			} else if (pcode.equals("国外")) {
				list.add(new Area("", pcode, ""));
			} else {
				for (CitysPinganBean item : bean.getCitys()) {
					list.add(new Area(item.getCityId()
							+ "", item.getCityName(),
							item.getCityParentId() + ""));
				}
			}

		}
		return list;
	}

	/**
	 * Seeds the static names from the current positions; an empty city list makes the get at
	 * secondPosition throw IndexOutOfBoundsException.
	 */
	public void setDefaultSelect() {
		shengStr = menuItem.get(firstPosition).getName();
		shiStr = secondItem.get(secondPosition).getName();
		firstMenuListView.setSelection(firstPosition);
		secondMenuListView.setSelection(secondPosition);
	}

	public void setCascadingMenuViewOnSelectListener(
			CascadingMenuViewOnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

}
