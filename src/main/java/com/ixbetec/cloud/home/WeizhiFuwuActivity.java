/*
 * Shows the user's position on a Baidu map and searches for places of a chosen kind around it.
 * onCreate starts a LocationClient; its callback stores each fix in position, prints the
 * coordinates and centres the map there. A click is refused until the first fix exists. The nearby
 * search reports to onGetPoiResult, which hands a non-empty result on to WeizhiZhoubianActivity.
 * onResume draws mpoi when one is set.
 */
package com.ixbetec.cloud.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.obtelor.main.CommonActivity;
import com.obtelor.main.R;
import com.obtelor.main.WeizhiZhoubianActivity;
import com.ixbetec.cloud.util.ToastUtil;

/**
 * 位置服务: the user's position on the map, and one button per kind of place. A button searches the
 * places of its kind near the position and lists them (WeizhiZhoubianActivity, through
 * comm_result); the place chosen there (mpoi) is shown here on return, named and marked on the map.
 */
public class WeizhiFuwuActivity extends CommonActivity implements View.OnClickListener, OnGetPoiSearchResultListener {
	/**
	 * Search radius in metres for each nearby search, so 5000 covers 5 km around the last fix.
	 */
	private static final int RADIUS = 5000;
	/**
	 * The five place buttons, whose visible text is the search keyword, so changing a label
	 * changes what is searched.
	 */
	private static final int[] BUTTONS = { R.id.but_gl, R.id.but_sp, R.id.but_zl, R.id.but_fx, R.id.but_yy };
	private TextView address;
	private BaiduMap map;
	private LocationClient mLocClient;
	private PoiSearch poiSearch;
	/**
	 * Stays null until the first location fix arrives, and onClick relies on that null to refuse
	 * early searches.
	 */
	private LatLng position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weizhifuwu);
		setTitle("位置服务");
		setBackBtnVisiable(true);
		setDefineBtnVisiable(false);
		address = (TextView) findViewById(R.id.tv_address);
		map = ((MapView) findViewById(R.id.bmapsView)).getMap();
		for (int id : BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}
		// Clears a previously chosen place, so the first onResume has nothing but the fix to show.
		mpoi = null;
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				position = new LatLng(location.getLatitude(), location.getLongitude());
				// Prints four decimals, so a latitude of 39.915123 shows as 39.9151.
				address.setText(String.format("%.4f, %.4f", location.getLatitude(), location.getLongitude()));
				map.addOverlay(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_st)));
				map.setMapStatus(MapStatusUpdateFactory.newLatLng(position));
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll asks for coordinates in Baidu's own latitude/longitude system, the one the map
		// and POI search take, so markers and searches line up with the map.
		option.setCoorType("bd09ll");
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		((MapView) findViewById(R.id.bmapsView)).onResume();
		// On return from the list, a chosen place replaces the coordinate text with its name and
		// address on two lines and moves the map to it.
		if (mpoi != null) {
			address.setText(mpoi.name + "\n" + mpoi.address);
			map.addOverlay(new MarkerOptions().position(mpoi.location).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
			map.setMapStatus(MapStatusUpdateFactory.newLatLng(mpoi.location));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		((MapView) findViewById(R.id.bmapsView)).onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mLocClient.stop();
		((MapView) findViewById(R.id.bmapsView)).onDestroy();
		poiSearch.destroy();
	}

	@Override
	public void onClick(View v) {
		if (position == null) {
			ToastUtil.showMessage(this, "正在定位，请稍候");
			return;
		}
		// Searches for the clicked button's label within RADIUS of the latest fix, and the answer
		// arrives later in onGetPoiResult.
		poiSearch.searchNearby(new PoiNearbySearchOption().keyword(((Button) v).getText().toString())
				.location(position).radius(RADIUS));
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null result, a null POI list and an empty list all end in the same "nothing found"
		// message, and no screen opens.
		if (result == null || result.getAllPoi() == null || result.getAllPoi().isEmpty()) {
			ToastUtil.showMessage(this, "附近没有找到");
			return;
		}
		// The result is passed through comm_result rather than the intent, so it is stored before
		// the list screen starts.
		comm_result = result;
		startActivity(new Intent(this, WeizhiZhoubianActivity.class));
	}
}
