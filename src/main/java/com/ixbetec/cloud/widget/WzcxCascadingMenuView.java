/*
 * Two linked lists for picking a province and then a city. The left list holds the given
 * provinces, and the right one holds the cities that WzcxCityActivity.hm maps to the chosen
 * province name. Selecting a province rebuilds the city list. Selecting a city hands the city and
 * province name back, either as a broadcast or as the activity result, and then finishes
 * WzcxCityActivity. The chosen names are also kept in static fields shared by every instance.
 */
package com.ixbetec.cloud.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obtelor.main.R;
import com.obtelor.main.WzcxCityActivity;
import com.ixbetec.cloud.adapter.WzcxMenuAdapter;
import com.ixbetec.cloud.entity.CityEntityBean;
import com.ixbetec.cloud.entity.ProviceEntityBean;

import java.util.ArrayList;

/**
 * 双联控件，左边为主目录listview，右边为主目录listview获取焦点时项目的listview
 * 
 */
public class WzcxCascadingMenuView extends LinearLayout {
    //上海
	public static String shengStr = "";
	//上海市
	public static String shiStr = "";
	private ListView firstMenuListView;
	private ListView secondMenuListView;
	

	private WzcxMenuAdapter firstMenuListViewAdapter;

	private WzcxMenuAdapter secondMenuListViewAdapter;

	private WzcxCascadingMenuViewOnSelectListener mOnSelectListener=null;
	/**
	 * secondItem is replaced, not just refilled, on each province click. The city click handler
	 * reads the field at click time, so it sees the current list.
	 */
	private ArrayList<CityEntityBean> menuItem ,secondItem = new ArrayList<CityEntityBean>();
	/**
	 * Both start at 0 and pick the initially highlighted rows.
	 */
	private int firstPosition = 0,secondPosition = 0;
	private Context context;

	public WzcxCascadingMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}
	
	public WzcxCascadingMenuView(Context context, ArrayList<CityEntityBean> menuList) {
		super(context);
		this.menuItem = menuList;
		this.context = context;
		init(context);
	}
	
	private void init(Context context) {
		LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflate.inflate(R.layout.view_region, this, true);
		this.firstMenuListView = (ListView) findViewById(R.id.listView);
		this.secondMenuListView = (ListView) findViewById(R.id.listView2);
		
		//第一行
		this.firstMenuListViewAdapter = new WzcxMenuAdapter(context,
				menuItem, R.drawable.choose_item_selected,R.drawable.choose_eara_item_selector);
		this.firstMenuListViewAdapter.setTextSize(17);
		// Marks the starting row without a redraw, since the adapter is attached right after.
		firstMenuListViewAdapter.setSelectedPositionNoNotify(firstPosition,menuItem);
		this.firstMenuListView.setAdapter(this.firstMenuListViewAdapter);
		firstMenuListViewAdapter.setOnItemClickListener(new WzcxMenuAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				shengStr = menuItem.get(position).getCity_name();
				secondItem.clear();
				// The old list is cleared, then replaced by a new one; the new list reaches the
				// adapter through setSelectedPositionNoNotify, and the city list is then redrawn.
				secondItem = getSecondItem(menuItem.get(position).getCity_name());
				secondMenuListViewAdapter.setSelectedPositionNoNotify(0, secondItem); 
				secondMenuListViewAdapter.notifyDataSetChanged();
			}
		});
		
		//第二行
		secondItem = getSecondItem(menuItem.get(firstPosition).getCity_name());
		this.secondMenuListViewAdapter = new WzcxMenuAdapter(context,
				secondItem, R.drawable.choose_item_selected,R.drawable.choose_eara_item_selector);
		this.secondMenuListViewAdapter.setTextSize(15);
		secondMenuListViewAdapter.setSelectedPositionNoNotify(secondPosition,secondItem);
		this.secondMenuListView.setAdapter(this.secondMenuListViewAdapter);
		secondMenuListViewAdapter.setOnItemClickListener(new WzcxMenuAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				CityEntityBean cityBean = secondItem.get(position); 
				// An empty or null flag sends the result as a broadcast with action "ok". The
				// PinanqingrenActivity flag instead puts it into the activity's own intent as
				// result 1001. Any other flag sends nothing, yet the activity is still finished.
				if (WzcxCityActivity.flag == null || WzcxCityActivity.flag.equals("")) {
					Intent intent_ok=new Intent("ok");
					intent_ok.putExtra("sf", cityBean);
					intent_ok.putExtra("shengStr", shengStr);
					context.sendBroadcast(intent_ok);
				}else if (WzcxCityActivity.flag.equals("PinanqingrenActivity")) {
					Intent intent_ok = WzcxCityActivity.act.getIntent();
					intent_ok.putExtra("sf", cityBean);
					intent_ok.putExtra("shengStr", shengStr);
					WzcxCityActivity.act.setResult(1001, intent_ok);
				}
				WzcxCityActivity.act.finish();
			}
		});
		setDefaultSelect();
	}
	/**
	 * Copies the cities stored under the given province name into a new list, and an unknown name
	 * yields an empty list. Both callers pass getCity_name(), so the key is a name.
	 */
	public ArrayList<CityEntityBean> getSecondItem(String pcode){
		ArrayList<CityEntityBean> al=new ArrayList<CityEntityBean>();
		if(WzcxCityActivity.hm.containsKey(pcode)){
			ProviceEntityBean bean=WzcxCityActivity.hm.get(pcode);
			for(CityEntityBean item:bean.getCityentityBean()){
				al.add(item);
			}
			return al;
		}
		return al;
	}
	/**
	 * 设置默认选中项
	 */
	public void setDefaultSelect() {
		/*
		 * 初次启动时，默认设置为对应位置的地址简写
		 */
		shengStr = menuItem.get(firstPosition).getCity_name();
		shiStr = secondItem.get(secondPosition).getCity_name();
		// Scrolls each list so its chosen row is at the top.
		this.firstMenuListView.setSelection(firstPosition);
		this.secondMenuListView.setSelection(secondPosition);
	}
	public void setWzcxCascadingMenuViewOnSelectListener(WzcxCascadingMenuViewOnSelectListener onSelectListener) {
		this.mOnSelectListener = onSelectListener;
	}
}
