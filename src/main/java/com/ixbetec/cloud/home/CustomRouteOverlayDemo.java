/*
 * Shows a recorded track on a Baidu map by asking the route planner for a driving route through
 * the recorded points. The point list comes from the launching intent. A handler message defers
 * the work to initMap, which turns the first and last points into start and end nodes and the rest
 * into pass-by nodes. The asynchronous driving search then calls back into
 * onGetDrivingRouteResult, which draws the first route line with a custom-marker overlay and zooms
 * the camera to fit it. The MapView and the search object follow the activity lifecycle through
 * the overridden callbacks.
 */
package com.ixbetec.cloud.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.Symbol;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.obtelor.main.CommonActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.GuiJiBean;
import com.ixbetec.cloud.entity.HistoryTrackEntityBean;
import com.ixbetec.cloud.util.LogUtil;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 演示在百度地图自定义路线图标
 */
public class CustomRouteOverlayDemo extends CommonActivity implements View.OnClickListener,
		BaiduMap.OnMapClickListener,OnGetRoutePlanResultListener {

	private HistoryTrackEntityBean mPerson = null;
	private TextView mGoNextRoad;
	private MapView mMapView;
	private List<GuiJiBean> guiJiBean;
	/**
	 * Created in onCreate; the handler's what 1 case dismisses it before drawing.
	 */
	private LoadingDialog promptDialog;
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// what 1 is posted from onCreate and from getData. An empty list shows a toast, and no
			// search is started.
			case 1:
				promptDialog.dismiss();
				LogUtil.e("长度:"+guiJiBean.size());
				if (guiJiBean.size()>0) {
					initMap();
				}else{
					ToastUtil.showMessage(CustomRouteOverlayDemo.this, "路程不祥");
				}
				break;
			}
		};
	};

	private BaiduMap mBaiduMap;
	RoutePlanSearch mSearch = null;
	/**
	 * Start and end coordinates stored by initMap for startNavi; they stay 0.0 until initMap runs.
	 */
	private double startlat=0.0,startlng=0.0,endlat = 0.0,endlng = 0.0;
	/**
	 * Each successful route callback resets this to -1.
	 */
	int nodeIndex = -1; //节点索引,供浏览节点时使用
	RouteLine route = null;
	OverlayManager routeOverlay = null;
	Button mBtnPre = null;//上一个节点
	Button mBtnNext = null;//下一个节点
	/**
	 * Read by every overlay subclass below. While it is false they return null instead of the
	 * icon_st/icon_en drawables.
	 */
	boolean useDefaultIcon = false;

	public Graphic drawLine() {
		Geometry lineGeometry = new Geometry();

		GeoPoint[] linePoints = new GeoPoint[guiJiBean.size()];
		// Holds only the first and last points of the track.
		GeoPoint[] linePoints1 = new GeoPoint[2];
		for (int i = 0; i < guiJiBean.size(); i++) {
			if (i == 0) {
				// Degrees become integer microdegrees by multiplying by 1E6 and truncating; for
				// example, latitude 39.5 becomes 39500000.
				linePoints1[0] = new GeoPoint((int) (Double.parseDouble(guiJiBean.get(i).getLat()) * 1E6),
						(int) (Double.parseDouble(guiJiBean.get(i).getLng()) * 1E6));
			}
			linePoints[i] = new GeoPoint((int) (Double.parseDouble(guiJiBean.get(i).getLat()) * 1E6), (int) (Double.parseDouble(guiJiBean.get(i).getLng()) * 1E6));
			if (i == guiJiBean.size()-1) {
				linePoints1[1] = new GeoPoint((int) (Double.parseDouble(guiJiBean.get(i).getLat()) * 1E6), (int) (Double.parseDouble(guiJiBean.get(i).getLng()) * 1E6));
			}
		}

		// An opaque red line symbol, 10 wide.
		Symbol lineSymbol = new Symbol();
		Symbol.Color lineColor = new Symbol.Color(Objects.requireNonNull(lineSymbol));
		lineColor.red = 255;
		lineColor.green = 0;
		lineColor.blue = 0;
		lineColor.alpha = 255;
		lineSymbol.setLineSymbol(lineColor, 10);

		Graphic lineGraphic = new Graphic(lineGeometry, lineSymbol);

		MKRoute route = new MKRoute();
		route.customizeRoute(linePoints[0], linePoints[1], linePoints);
		RouteOverlay routeOverlay = new RouteOverlay(this, mMapView);
		routeOverlay.setData(route);
		
		return lineGraphic;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK has to be initialised before setContentView inflates the MapView in the
		// layout.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_historytrack);
		promptDialog = new LoadingDialog(this);
		setTitle("历史详情");
		setDefineBtnVisiable(false);

		mGoNextRoad = (TextView) findViewById(R.id.mGoNextRoad);
		// Track points come from the launching intent under the key ctids.
		guiJiBean = (List<GuiJiBean>) getIntent().getSerializableExtra("ctids");
		mMapView = (MapView) this.findViewById(R.id.bmapsViews);

		// Drawing goes through the handler, so initMap runs on the main loop after onCreate
		// returns.
		handler.sendEmptyMessage(1);
	}

	private void initMap(){
		mBaiduMap = mMapView.getMap();
		
		mBaiduMap.setOnMapClickListener(this);
		// 初始化搜索模块，注册事件监听
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);

		List<PlanNode> list = new ArrayList<PlanNode>();
		LatLng pt1 = null;
		LatLng pt2 = null;
		// The first point becomes the start, the last becomes the end, and each point between
		// becomes a pass-by node, in order. Example: five points give start p0, pass-by p1 to p3
		// and end p4, while two points give an empty pass-by list.
		for (int i = 0; i < guiJiBean.size(); i++) {
			if (i==0) {
				pt1 = new LatLng(Double.parseDouble(guiJiBean.get(i).getLat().trim()), Double.parseDouble(guiJiBean.get(i).getLng().trim()));
				startlat = Double.parseDouble(guiJiBean.get(i).getLat().trim());
				startlng = Double.parseDouble(guiJiBean.get(i).getLng().trim());
			}else if(i == guiJiBean.size()-1){
				pt2 = new LatLng(Double.parseDouble(guiJiBean.get(i).getLat().trim()), Double.parseDouble(guiJiBean.get(i).getLng().trim()));
				endlat = Double.parseDouble(guiJiBean.get(i).getLat().trim());
				endlng = Double.parseDouble(guiJiBean.get(i).getLng().trim());
			}else{
				PlanNode mpn = PlanNode.withLocation(new LatLng(Double.parseDouble(guiJiBean.get(i).getLat().trim()), Double.parseDouble(guiJiBean.get(i).getLng().trim())));
				list.add(mpn);
			}
		}
		
		// 设置起终点信息，中间点作为途经点
		if (pt2 == null) {
			// With a single point the loop never sets an end, so the route starts and ends at the
			// same place.
			pt2 = pt1;
			endlat = startlat;
			endlng = startlng;
		}
		PlanNode stNode = PlanNode.withLocation(pt1);
		PlanNode enNode = PlanNode.withLocation(pt2);
		// The search is asynchronous; its result arrives in onGetDrivingRouteResult on this
		// listener.
		mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode).passBy(list));
	}
	
	public void startNavi() {
		// Uses the coordinates that initMap recorded.
		LatLng pt1 = new LatLng(startlat, startlng);
		LatLng pt2 = new LatLng(endlat, endlng);
		// 构建 导航参数
		NaviPara para = new NaviPara();
		para.startPoint = pt1;
		para.startName = "开始";
		para.endPoint = pt2;
		para.endName = "结束";
		DistanceUtil.getDistance(pt1, pt2);
	}

	@Override
	public void onResume() {
		// The MapView has to follow the activity lifecycle, so resume, pause and destroy are
		// forwarded to it.
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// mSearch is created only in initMap, so it is still null when the list was empty.
		if (mSearch != null) {
			mSearch.destroy();
		}
		mMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void getData() {
		// Shows the loading dialog, then from a pool thread posts what 1, so the handler dismisses
		// it and draws guiJiBean.
		promptDialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				System.out.println("aaaaa"+mPerson.getCtrId());
				handler.sendEmptyMessage(1);
			}
		});
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	//定制RouteOverly
	private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

		public MyDrivingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			// useDefaultIcon chooses between the bundled start drawable and null; the terminal
			// marker follows the same rule.
			if (useDefaultIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
			}
			return null;
		}
	}

	/**
	 * Same marker rule as the driving overlay, applied to transit routes.
	 */
	private class MyTransitRouteOverlay extends TransitRouteOverlay {

		public MyTransitRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
			}
			return null;
		}
	}

	/**
	 * Same marker rule again, for walking routes.
	 */
	private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

		public MyWalkingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
			}
			return null;
		}
	}

	@Override
	public void onMapClick(LatLng point) {
		// Tapping the map closes any open info window.
		mBaiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// Returning false leaves POI taps unhandled here.
		return false;
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// A null result or any error code stops here with a toast, so the later checks only see
		// successful results.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "未获取到经纬度!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			nodeIndex = -1;
			// Only the first planned route line is kept and drawn.
			route = result.getRouteLines().get(0);
			DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
			// routeOverlay holds the most recently drawn overlay, whatever the route type.
			routeOverlay = overlay;
			// The overlay also receives marker taps on the map.
			mBaiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			// zoomToSpan moves the camera so the whole route is visible.
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {

		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "未获取到经纬度!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			nodeIndex = -1;
			// Transit results are handled like driving ones, and they also show the previous/next
			// node buttons.
			mBtnPre.setVisibility(View.VISIBLE);
			mBtnNext.setVisibility(View.VISIBLE);

			route = result.getRouteLines().get(0);
			TransitRouteOverlay overlay = new MyTransitRouteOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {

		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "未获取到经纬度!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			nodeIndex = -1;
			// Walking results follow the same steps as transit results, buttons included.
			mBtnPre.setVisibility(View.VISIBLE);
			mBtnNext.setVisibility(View.VISIBLE);

			route = result.getRouteLines().get(0);
			WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}
}
