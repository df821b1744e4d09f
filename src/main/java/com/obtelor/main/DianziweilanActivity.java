/*
 * Lets the user draw or edit a polygon geofence on a Baidu map for the person passed in the "bean"
 * extra, then save it with an alias. bindView reads that extra, sets up the map and starts live
 * location. It also calls getData, which fetches any stored fence on a worker thread. mhandler
 * then parses the fence's "lat,lng;lat,lng" string into pts and draws it. Map taps add points to
 * the same pts list until there are four, and the save button turns pts back into that string
 * format. TijiaoDianziWeilang submits it, and handler messages 4 or 5 report the result on the
 * main thread.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.ixbetec.cloud.entity.DianziWeilangBean;
import com.ixbetec.cloud.entity.PiangAnQinRenListBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;

import java.util.ArrayList;
import java.util.List;

public class DianziweilanActivity extends CommonActivity{
	private MapView mapView;
	private BaiduMap mBaiduMap;
	public GeofenceClient mGeofenceClient = null;
	public MyLocationListenner myListener = new MyLocationListenner();
	LocationClient mLocClient;
	/**
	 * Starts true and is cleared on the first location fix, so the map is centred only once and
	 * later fixes just move the location marker.
	 */
	private boolean isFirstLoc = true;
	private LatLng lating;
	private PiangAnQinRenListBean mAnQinRenListBean;
	private EditText weilang_othername;
	/**
	 * Fence vertices in tap or load order, shared by drawing, the tap handler and saving; it is
	 * created in bindView before getData so loaded points can be appended.
	 */
	private List<LatLng> pts;
	private DianziWeilangBean dianziweilang;//电子围栏对象
	/**
	 * One marker icon shared by every tapped point; it is recycled in onDestroy.
	 */
	BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);

	private PoiNearbySearchOption opt;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The SDK is initialised before setContentView because the layout inflates the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.dianziweilang_acitivity);
		// bindView must run first, since initListener uses the mBaiduMap it assigns.
		bindView();
		initListener();
	}

	private void initListener() {
		//触摸事件
		mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent arg0) {
			}
		});
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng point) {
				// Points are added only while fewer than four are stored, so later taps are
				// ignored. A stored triangle leaves room for one tap, which makes four points and
				// redraws the polygon.
				if(pts.size()<=3){
					pts.add(point);
					// Each tap gets its own marker until the fourth tap, when
					// addCustomElementsDemo clears the markers.
					OverlayOptions ooA = new MarkerOptions().position(point).icon(bdA).zIndex(9).draggable(true);
					mBaiduMap.addOverlay(ooA);
					if(pts.size()==4){
						addCustomElementsDemo(pts);
						setDefineBtnVisiable(true);
						setDefineBtnText("保存");
					}
				}
			}
			@Override
			public boolean onMapPoiClick(MapPoi poi) {
				return false;
			}
		});
		mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
			@Override
			public void onMapLongClick(LatLng point) {
			}
		});
		mBaiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
			@Override
			public void onMapDoubleClick(LatLng point) {
			}
		});
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus status) {
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
			}

			@Override
			public void onMapStatusChange(MapStatus status) {
			}});
	}
	//添加OverlayOptions 多边形
	public void addCustomElementsDemo(List<LatLng> pts) {
		// Clearing first removes the tap markers and any earlier polygon, so only one fence shape
		// is ever shown.
		mBaiduMap.clear();
		OverlayOptions ooPolygon = new PolygonOptions().points(pts)
				.stroke(new Stroke(5, 0x0000FF00)).fillColor(0x440000FF);
		mBaiduMap.addOverlay(ooPolygon);
	}
	private void getData() {
		// Offline, only a toast is shown and pts stays empty, so the user draws a new fence.
		if(CheckNetWork.isNetworkAvailable(this)){
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					// Without a bean there is no id to query, so the dialog is closed and no
					// message is sent.
					if(mAnQinRenListBean!=null){
						dianziweilang=InterfaceDao.DianziWeilang(DianziweilanActivity.this, mAnQinRenListBean.getSisId());
						if(dianziweilang!=null){
							mhandler.sendEmptyMessage(1);
						}else{
							mhandler.sendEmptyMessage(2);
						}
					}else{
						promptDialog.dismiss();
					}

				}
			});
		}
		else {
			ToastUtil.showMessage(this, "当前没有网络，请检查网络连接是否正常", 2*1000);
		}

	}
	String str_cold="";

	private void bindView() {
		setTitle("电子围栏设置");
		mAnQinRenListBean=(PiangAnQinRenListBean) this.getIntent().getSerializableExtra("bean");
		weilang_othername=(EditText) findViewById(R.id.weilang_othername);
		if(mAnQinRenListBean!=null&&!mAnQinRenListBean.getSisName().equals("")){
			weilang_othername.setText(mAnQinRenListBean.getSisName());
		}else {
			weilang_othername.setText("");
		}
		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.setOnTouchListener(null);
		mBaiduMap = mapView.getMap();
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		MyLocationConfiguration mc = new MyLocationConfiguration(null, false,BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding));
		mBaiduMap.setMyLocationConfigeration(mc);
		pts=new ArrayList<LatLng>();
		getData();
		//定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// The interval is in milliseconds, so a fix arrives about once a second for as long as the
		// client runs.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		btnDefine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// An empty alias blocks saving with a toast, before any points are checked.
				if(!(weilang_othername.getText().toString()!=null&&!weilang_othername.getText().toString().equals(""))){
					Toast.makeText(DianziweilanActivity.this, "请填写别名", Toast.LENGTH_SHORT).show();
				 return;
				}
				//保存围栏数据
				if(pts.size()>=3){
					// Points are joined as "lat,lng" pairs separated by ";" with no trailing
					// separator. For example, (30.1,120.2),(30.3,120.4),(30.5,120.6) gives
					// "30.1,120.2;30.3,120.4;30.5,120.6", the same format case 1 parses.
					StringBuffer sb=new StringBuffer();
					for (int i = 0; i < pts.size(); i++) {
						LatLng latt=pts.get(i);
						if(i==pts.size()-1){
							sb.append(latt.latitude+","+latt.longitude);
						}else {
							sb.append(latt.latitude+","+latt.longitude+";");
						}
					}
					// 0 is sent when no fence was loaded; otherwise the loaded fence's number is
					// sent with the save.
					if(dianziweilang==null){
						TijiaoDianziWeilang(0,sb.toString(),weilang_othername.getText().toString());
					}else{
						TijiaoDianziWeilang(Integer.parseInt(dianziweilang.getDianziweil_num()),sb.toString(),weilang_othername.getText().toString());
					}
				}
			}

		});
	}

	/**
	 * Runs on the main thread. 1 = fence loaded, 2 = load failed, 4 = server replied, 5 = empty
	 * reply or exception.
	 */
	Handler mhandler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			case 1://获取成功
			promptDialog.dismiss();
			// A number of "0" means no fence is stored, so the user is asked to draw one.
			if(!dianziweilang.getDianziweil_num().equals("0")){
				// "30.1,120.2;30.3,120.4" splits into two pairs, giving LatLng(30.1,120.2) and
				// LatLng(30.3,120.4).
				String [] latlogs=dianziweilang.getAllLatLog().split(";");
				for (String str: latlogs) {
					String [] ll=str.split(",");
					LatLng mLatLng=new LatLng(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]));
					pts.add(mLatLng);
				}
				// Two points cannot form a polygon, so the list is cleared and taps start from
				// empty.
				if(pts.size()>=3){
					addCustomElementsDemo(pts);//添加 电子围栏 多边形覆盖物
					mLocClient.start();
				}else {
					pts.clear();
					Toast.makeText(DianziweilanActivity.this, "请绘制围栏,点击屏幕4次", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(DianziweilanActivity.this, "请绘制围栏,点击屏幕4次", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			promptDialog.dismiss();
			ToastUtil.showMessage(DianziweilanActivity.this, "加载失败", 2*1000);
			break;

		case 4:
			promptDialog.dismiss();
			// Only the reply "8888" counts as success and closes the screen.
			if(str_cold.equals("8888")){
				Toast.makeText(DianziweilanActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
				finish();
			}else {
				Toast.makeText(DianziweilanActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
			}
			break;

		case 5:
			promptDialog.dismiss();
			ToastUtil.showMessage(DianziweilanActivity.this, "设置失败", 2*1000);
			break;
			}
	}};

	/**
	 * 保存 电子围栏 数据
	 */
	private void TijiaoDianziWeilang(final int efs, final String efs_location, final String efsname){
		promptDialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Runs off the main thread; str_cold is written here and read in case 4. If
					// the call throws, the trace is printed and message 5 is sent.
					str_cold=InterfaceDao.TijiaoDianziWeilang(efs, efs_location, DianziweilanActivity.this, efsname);
					if(XshUtil.isNotEmpty(str_cold)){
						mhandler.sendEmptyMessage(4);
					}else {
						mhandler.sendEmptyMessage(5);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mhandler.sendEmptyMessage(5);
				}
			}
		});
	}

	@Override
	public void onPause() {
		// MapView needs the activity's pause, resume and destroy forwarded to it.
		mapView.onPause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Location updates stop before the map view is destroyed, so the listener does not draw on
		// a dead map.
		mLocClient.unRegisterLocationListener(myListener);
		mLocClient.stop();
		mapView.onDestroy();
		bdA.recycle();
		super.onDestroy();
	}
	
	/**
	 * 定位监听，更新地图上的当前位置
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null || mapView == null) {
				return;
			}
			MyLocationData locData;
			if(str_lat.equals("0")){
				locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						// 方向，顺时针0-360
						.direction(100)
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
			}else {
				locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						// 方向，顺时针0-360
						.direction(100)
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
			}

			mBaiduMap.setMyLocationData(locData);
			// On the first fix the map animates to lating; every later fix only updates the
			// location data.
			if (isFirstLoc) {
				isFirstLoc = false;
				if(str_lat.equals("0")){
					lating=new LatLng(location.getLatitude(),location.getLongitude());
				}else {
					lating=new LatLng(Double.valueOf(str_lng),Double.valueOf(str_lat));
				}
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(lating);
				mBaiduMap.animateMapStatus(u);

			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	private String str_lat="0",str_lng="0";
}
