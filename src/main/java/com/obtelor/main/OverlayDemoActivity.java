/*
 * Shows a vehicle's GPS track on a Baidu map, one server page at a time. onCreate reads the track
 * id, and getData fetches a page on a pool thread. Page 1 goes through mHandler to init(), which
 * wires the views, draws markers and a polyline, and starts the location client. Later pages,
 * requested by tapping mGoNextRoad, are posted back to the main thread. There they are added to
 * the map, joined to the last point of the page before. gjfyb, guiJiBean and pageno are the shared
 * paging state; mDestroyed makes any late result return early.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.ixbetec.cloud.entity.GuiJiBean;
import com.ixbetec.cloud.entity.GuiJiFengYeBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ThreadPoolFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 路书轨迹
 */
public class OverlayDemoActivity extends CommonActivity implements View.OnClickListener {

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private TextView mGoNextRoad;

	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	private Marker mMarkerA;
	private Marker mMarkerB;
	/**
	 * Cleared by the first location callback; from then on, each loaded later page recentres the
	 * map on its own last point.
	 */
	private boolean isFirstLoc = true; // 是否首次定位
	private List<GuiJiBean> guiJiBean;
	private GuiJiFengYeBean gjfyb;
	private int pageno = 1;// 默认加载第一页
	/**
	 * Mirrors the loop index in initOverlay, which uses it to pick start, end or middle icons.
	 */
	private int count = 1;// 循环点
	private int ctrid;
	/**
	 * Set at the start of onDestroy so the handler and posted runnables skip views that are being
	 * released.
	 */
	private boolean mDestroyed = false;
	// 初始化全局 bitmap 信息，不用时及时 recycle
	BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
	private MapController mapController;
	// 搜索模块，也可去掉地图模块独立使用
	RoutePlanSearch mSearch = null;

	// 轨迹点
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (mDestroyed)
				return;
			// Carries the page-1 result, which may be null; init() shows the invalid-track message
			// in that case.
			gjfyb = (GuiJiFengYeBean) msg.obj;
			init();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_overlay);
		setTitle("轨迹详情");
		setDefineBtnVisiable(false);
		// Track id passed by the caller; it is 0 when the extra is absent.
		ctrid = getIntent().getIntExtra("ctrid", 00);
		getData();
	}

	public void init() {
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mGoNextRoad = (TextView) findViewById(R.id.mGoNextRoad);// 查看更多轨迹
		mGoNextRoad.setOnClickListener(this);

		if (gjfyb != null) {
			guiJiBean = gjfyb.getMlist();
			// The current page number comes from the server response, not from the local counter.
			pageno = Integer.parseInt(gjfyb.getPageno());
			initOverlay();

			// 定位初始化
			mLocClient = new LocationClient(this);
			mLocClient.registerLocationListener(myListener);
			LocationClientOption option = new LocationClientOption();
			option.setCoorType("bd09ll"); // 设置坐标类型
			// Scan span of 1000 ms, so the listener fires about once a second.
			option.setScanSpan(1000);
			mLocClient.setLocOption(option);
			mLocClient.start();

			MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
			mBaiduMap.setMapStatus(msu);
			mMapView.showZoomControls(false);

			// 判断是不是结束点
			if (Integer.parseInt(gjfyb.getCountpage()) <= 1) {
				mGoNextRoad.setVisibility(View.GONE);
				LatLng llA = new LatLng(Double.parseDouble(guiJiBean.get(guiJiBean.size() - 1).getLat()), Double.parseDouble(guiJiBean
						.get(guiJiBean.size() - 1).getLng()));
				bdA = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
				OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA).zIndex(9);
				mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
			}
			// 判断是不是最后一页
			if (pageno >= Integer.parseInt(gjfyb.getCountpage())) {
				mGoNextRoad.setVisibility(View.GONE);
			}

		} else {
			Toast.makeText(this, "无效的轨迹", Toast.LENGTH_SHORT).show();
			promptDialog.dismiss();
			mGoNextRoad.setVisibility(View.GONE);
		}

	}

	/**
	 * 地图上显示标签
	 */
	public void initOverlay() {
		List<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
		for (int i = 0; i < guiJiBean.size(); i++) {
			count = i;
			GuiJiBean gjb = guiJiBean.get(i);
			LatLng llA = new LatLng(Double.parseDouble(gjb.getLat()), Double.parseDouble(gjb.getLng()));
			// 设置定位起点图标

			if (pageno == 1 && count == 0) {
				bdA = BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
				OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA).zIndex(9);
				mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
			}
			// 判断是否为最后一页
			else if (pageno == Integer.parseInt(gjfyb.getCountpage()) && count == guiJiBean.size() - 1) {
				bdA = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
				OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA).zIndex(9);
				mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
			} else {
				bdA = BitmapDescriptorFactory.fromResource(R.drawable.icon_c3);

				OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA).zIndex(9).rotate(30f);
				mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
				giflist.add(bdA);
			}

		}
		// The polyline is drawn after the markers and joins the points in list order.
		addCustomElementsDemo(guiJiBean);

	}

	/**
	 * 添加轨迹线
	 */
	public void addCustomElementsDemo(List<GuiJiBean> guiJiBean) {
		List<LatLng> points = new ArrayList<LatLng>();
		// 添加路线（轨迹）
		for (GuiJiBean gj : guiJiBean) {
			LatLng p = new LatLng(Double.parseDouble(gj.getLat()), Double.parseDouble(gj.getLng()));
			points.add(p);
		}

		// The line is 5 wide; 0xFF1874CD is an ARGB colour with full opacity.
		OverlayOptions ooPolyline = new PolylineOptions().width(5).color(0xFF1874CD).points(points);
		mBaiduMap.addOverlay(ooPolyline);
	}

	/**
	 * 清除所有Overlay
	 * 
	 * @param view
	 */
	public void clearOverlay(View view) {
		mBaiduMap.clear();
	}

	/**
	 * 重新添加Overlay
	 * 
	 * @param view
	 */
	public void resetOverlay(View view) {
		// clear() removes every overlay, including the polyline, so everything is redrawn from the
		// current guiJiBean only.
		clearOverlay(null);
		initOverlay();

	}

	@Override
	public void onPause() {
		super.onPause();
		if (mMapView != null)
			mMapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mMapView != null)
			mMapView.onResume();
	}

	@Override
	protected void onDestroy() {
		mDestroyed = true;
		// 退出时销毁定位
		if (mLocClient != null)
			mLocClient.stop();
		if (mBaiduMap != null) {
			mBaiduMap.setMyLocationEnabled(false);
		}
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		super.onDestroy();
		// 回收 bitmap 资源
		if (bdA != null) {
			// Recycled after super.onDestroy and after the map view is destroyed.
			bdA.recycle();
		}
		if (promptDialog != null) {
			promptDialog.cancel();
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.mGoNextRoad:
			// pageno is incremented before the request. Example: countpage 3 and pageno 2 becomes
			// 3, so the page loads and the button hides because the two are now equal.
			pageno++;
			if (pageno <= Integer.parseInt(gjfyb.getCountpage())) {
				Toast.makeText(OverlayDemoActivity.this, "加载中...", 2000).show();
				getData();
			}
			if (pageno == Integer.parseInt(gjfyb.getCountpage())) {
				mGoNextRoad.setVisibility(View.GONE);
			}

			// Past the last page no request is made, so the loading dialog is closed here.
			if (pageno > Integer.parseInt(gjfyb.getCountpage())) {
				promptDialog.dismiss();
			}

		}
	}

	private void getData() {

		promptDialog.show();
		// Captures pageno now so the worker asks for the page that was current when the tap
		// happened.
		final int requestPage = pageno;
		ThreadPoolFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				if (requestPage == 1) {
					// Page 1 is assigned to gjfyb on the worker thread and then handed to
					// mHandler, which runs init() on the main thread.
					gjfyb = InterfaceDao.getCurentGpsPath(ctrid, 1);
					Message msg = mHandler.obtainMessage();
					msg.obj = gjfyb;
					mHandler.sendMessage(msg);

				} else {
					// Later pages are fetched here and only applied inside the posted runnable, on
					// the main thread.
					final GuiJiFengYeBean page = InterfaceDao.getCurentGpsPath(ctrid, requestPage);
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							if (mDestroyed)
								return;
							promptDialog.dismiss();
							if (page == null) {
								Toast.makeText(OverlayDemoActivity.this, "无效的轨迹", Toast.LENGTH_SHORT).show();
								// On failure the earlier increment is undone and the button is
								// shown again so the user can retry.
								pageno--;
								mGoNextRoad.setVisibility(View.VISIBLE);
								return;
							}
							gjfyb = page;
							pageno = Integer.parseInt(gjfyb.getPageno());
							// 保留上一页最后一个点，重新绘制轨迹
							GuiJiBean gj = guiJiBean.get(guiJiBean.size() - 1);
							guiJiBean.clear();
							guiJiBean.add(gj);
							guiJiBean.addAll(gjfyb.getMlist());
							initOverlay();
							mMapView.refreshDrawableState();
							// 是否为最后一页
							if (pageno >= Integer.parseInt(gjfyb.getCountpage())) {
								mGoNextRoad.setVisibility(View.GONE);
							}
							// 是否只有一页
							if (Integer.parseInt(gjfyb.getCountpage()) <= 1) {
								LatLng llA = new LatLng(Double.parseDouble(guiJiBean.get(guiJiBean.size() - 1).getLat()), Double.parseDouble(guiJiBean
										.get(guiJiBean.size() - 1).getLng()));
								bdA = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
								OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA).zIndex(9);
								mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));

							}

							// Only after the first location callback has centred the map does a
							// newly loaded page move the view to its last point.
							if (!isFirstLoc) {
								LatLng llA = new LatLng(Double.parseDouble(guiJiBean.get(guiJiBean.size() - 1).getLat()), Double.parseDouble(guiJiBean
										.get(guiJiBean.size() - 1).getLng()));
								MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llA);
								mBaiduMap.animateMapStatus(u);
							}
						}
					});

				}

			}
		});

	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		public void onReceivePoi(BDLocation poiLocation) {
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// The received location is used only as a trigger; the my-location dot is placed on
			// the first track point.
			MyLocationData locData = new MyLocationData.Builder()
					.latitude(Double.parseDouble(guiJiBean.get(0).getLat()))
					.longitude(Double.parseDouble(guiJiBean.get(0).getLng())).build();
			mBaiduMap.setMyLocationData(locData);
			// The first callback centres the map and hides the dialog, which is how the page-1
			// loading dialog closes.
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(Double.parseDouble(guiJiBean.get(0).getLat()), Double.parseDouble(guiJiBean.get(0).getLng()));
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
				promptDialog.hide();
			}

		}
	}

}
