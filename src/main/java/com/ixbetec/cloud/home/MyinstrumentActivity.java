/*
 * Displays a vehicle dashboard with three tabs: economy figures, a driving-habit list and a trip
 * route map. Each fetch runs on a pooled background thread and stores its result in a field. It
 * then posts a message code to the main-thread handler, which reads that field and updates the
 * views: 1 fills the dashboard, 2 fills the habit list, 3 starts a route search. getData starts a
 * new 12-second countdown on every call, and the countdown's onFinish calls getData again, so the
 * dashboard keeps reloading until the timer is cancelled. The track tab's coordinates feed a Baidu
 * driving search, whose result callback draws the route overlay.
 */
package com.ixbetec.cloud.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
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
import com.obtelor.main.R;
import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.adapter.JiashiXiguantongjiAdapter;
import com.ixbetec.cloud.entity.SpeedSectionMileageTblBean;
import com.ixbetec.cloud.entity.XingshiguijiBean;
import com.ixbetec.cloud.entity.YibiaoJsxgBean;
import com.ixbetec.cloud.entity.YibiaopanBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.LogUtil;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;

import java.util.List;

/**
 * 
 * @说明 <p>我的 - 仪表盘</p>
 */
public class MyinstrumentActivity extends Activity implements OnClickListener,OnMapClickListener, OnGetRoutePlanResultListener{
	TextView m_youhaotextview;//油耗
	TextView mhaoyoulang;//耗油量
	Button economicBtn;//经济效率
	Button drivingBtn;//驾驶习惯
	Button trackBtn;//行驶轨迹
	TextView textviewlicheng,cheshuTextView,mpingjuncs_textview,dianya_textview,shuiwen_textview,zhuangsu_textview,fuhe_textview;//里程 车速 平均车速 电压 水温 转速 负荷
	TextView mubox_textview,mtotal_textview,mxingc_time;//ubox里程 总里程 行程时间
	TextView history_textview;//历史轨迹
	ListView jiashi_xiguan_listview;
	LinearLayout economicLinear,drivingLinear;
	
	private ImageView firstIcon,twoIcon,threeIcon,fourIcon,fiveIcon;
	private TextView text1,text2,text3,text4,text5;
	/**
	 * The countdown behind the repeating dashboard reload. getData replaces it with a new instance
	 * on every call, so each cancel() elsewhere stops only the latest timer.
	 */
	private TimeCount timeCount;
	/**
	 * Written by the getJsData worker thread and read only after message 2 reaches the handler.
	 */
	List<YibiaoJsxgBean> jiahsixiguantj;
	MyCountTime myCountTime;
	/**
	 * Written by the getData worker thread and read on the main thread when message 1 arrives. The
	 * handler is the only place the values reach the views.
	 */
	private  YibiaopanBean yibiaoBean;
	YibiaoJsxgBean yibiaoJsBean;
	private LoadingDialog promptDialog; 
	private FrameLayout mapLayout;
	MapView mMapView;
	/**
	 * Filled by the getDatas worker thread and read by initMap once message 3 is handled.
	 * startNavi also reads it.
	 */
	private XingshiguijiBean xingshi_guiji_bean;
	/**
	 * Each initMap call destroys this search and replaces it, and onDestroy releases the last one.
	 */
	RoutePlanSearch mSearch = null; // 搜索模块，也可去掉地图模块独立使用
	BaiduMap mBaiduMap;
	// 主界面事件处理
	Handler handler = new Handler() {
				@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Closes the loading dialog that getData opened before the fields are filled.
				promptDialog.dismiss();
				if(yibiaoBean!=null){
				((TextView)findViewById(R.id.recent_trip)).setText("最近行程:"+yibiaoBean.getStartTime()+"--"+yibiaoBean.getEndTime());
				((TextView)findViewById(R.id.speedcode)).setText(yibiaoBean.getSpeedScore()+"");
				mhaoyoulang.setText(yibiaoBean.getCtr_cumulativeOil()+"L");
				m_youhaotextview.setText(yibiaoBean.getCtr_FuelEconomyFKM()+"L/100km");
				System.out.println("licheng=="+yibiaoBean.getCtr_totalMileage());
				textviewlicheng.setText(yibiaoBean.getCtr_totalMileage()+"km");
				cheshuTextView.setText(yibiaoBean.getCtr_instantaneousspeed()+"km/h");
				mpingjuncs_textview.setText(yibiaoBean.getCtr_averagespeed()+"km/h");
				mxingc_time.setText(yibiaoBean.getCtr_Totaltraveltime()+"");
				dianya_textview.setText(yibiaoBean.getDianya()+"V");
				shuiwen_textview.setText(yibiaoBean.getShuiwen()+"°C");
				zhuangsu_textview.setText(yibiaoBean.getZhuansu()+"rpm");
				fuhe_textview.setText(yibiaoBean.getFuhe()+"%");
				double uboxlicheng=yibiaoBean.getUboxmileage();
				mtotal_textview.setText(yibiaoBean.getTotalMileage()+"km");
				mubox_textview.setText(uboxlicheng+"km");
				// Each section's speedRange of 1 to 5 picks one row: a mileage label, a percentage
				// label and a bar. A bar's width is the truncated percentage times 2 and its
				// height is 25. The cast binds before the multiply, so "37.5" becomes 37 and then
				// a width of 74.
				List<SpeedSectionMileageTblBean>mList =yibiaoBean.getmSpeedSectionList();
				if(mList!=null&&mList.size()>0){
					SpeedSectionMileageTblBean section;
					for (int i = 0; i < mList.size(); i++) {
						section = mList.get(i);
						if(section.getSpeedRange()==1){
							   text1.setText(section.getSsmMileage()+"km");
							   // An empty percentage shows "0%" and collapses the bar to width 0.
							   // A non-empty value must parse as a double.
							   if (section.getPingjun().toString().isEmpty()) {
								   ((TextView)findViewById(R.id.text11)).setText("0%");
								   LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(0,25);
							       firstIcon.setLayoutParams(barParams);
							       
                               }else{
                            	   ((TextView)findViewById(R.id.text11)).setText(section.getPingjun()+"%");
                            	   LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams((int)Double.parseDouble(section.getPingjun().toString())*2,25);
							        firstIcon.setLayoutParams(barParams);
							    }
						}
						if(section.getSpeedRange()==2){
							  text2.setText(section.getSsmMileage()+"km");
							   if (section.getPingjun().toString().isEmpty()) {
								   ((TextView)findViewById(R.id.text22)).setText("0%");
								    LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(0,25);
							        twoIcon.setLayoutParams(barParams);
                               }else{
                            	   ((TextView)findViewById(R.id.text22)).setText(section.getPingjun()+"%");
                            	   LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams((int)Double.parseDouble(section.getPingjun().toString())*2,25);
							      twoIcon.setLayoutParams(barParams);			
							    }
						}
						if(section.getSpeedRange()==3){
							  text3.setText(section.getSsmMileage()+"km");
							   if (section.getPingjun().toString().isEmpty()) {
								   ((TextView)findViewById(R.id.text33)).setText("0%");
								    LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(0,25);
							        threeIcon.setLayoutParams(barParams);
                               }else{
                            	   ((TextView)findViewById(R.id.text33)).setText(section.getPingjun()+"%");
                            	   LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams((int)Double.parseDouble(section.getPingjun().toString())*2,25);
							      threeIcon.setLayoutParams(barParams);			    
							    }
						}
						if(section.getSpeedRange()==4){
							 text4.setText(section.getSsmMileage()+"km");
							   if (section.getPingjun().toString().isEmpty()) {
								   ((TextView)findViewById(R.id.text44)).setText("0%");
								    LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(0,25);
							        fourIcon.setLayoutParams(barParams);
                               }else{
                            	   ((TextView)findViewById(R.id.text44)).setText(section.getPingjun()+"%");
                            	   LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams((int)Double.parseDouble(section.getPingjun().toString())*2,25);
    						      
							       fourIcon.setLayoutParams(barParams);			
							    }
						}
						// Range 5 sets its percentage label before the empty check, so an empty
						// value shows just "%". Its bar keeps its previous width.
						if(section.getSpeedRange()==5){
							   text5.setText(section.getSsmMileage()+"km");
                               ((TextView)findViewById(R.id.text55)).setText(section.getPingjun()+"%");
    						   if(!section.getPingjun().toString().isEmpty()){
    							   LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams((int)Double.parseDouble(section.getPingjun().toString())*2,25);
							       fiveIcon.setLayoutParams(barParams);
    						   }
						}
					} 
				    }
				}
				
			

				break;
			case 2:
				// The adapter is only built for a non-empty list. The dialog opened by getJsData
				// is dismissed in either case.
				if(jiahsixiguantj.size()>0){
					JiashiXiguantongjiAdapter mAdapter = new JiashiXiguantongjiAdapter(jiahsixiguantj, MyinstrumentActivity.this);
					jiashi_xiguan_listview.setAdapter(mAdapter);
				}
				promptDialog.dismiss();
				
				break;

				// Route drawing depends on xingshi_guiji_bean, which the track fetch has just
				// stored.
				case 3:
					initMap();
				break;
			default:
				break;
			}
		};
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Cancels the countdown before finishing; otherwise its onFinish would call getData again
		// after the screen has closed. The method returns false for every key, including back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			timeCount.cancel();
			finish();
		}
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initializes the map SDK before the layout is inflated, because the layout contains the
		// MapView that bindView looks up.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.myinstrument_activity_layout);
		
		// The dialog must exist before getData shows it below.
		promptDialog=new LoadingDialog(this);
		
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops the reload cycle in the same way as the hardware back key.
				timeCount.cancel();
				finish();
			}
		});
		// Views are bound before the first fetch so the handler has every reference set when
		// message 1 arrives.
		bindView();
		getData();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Forwards the lifecycle to the MapView. The analytics page is tagged with the name as it
		// stands.
		mMapView.onResume();
		 MobclickAgent.onPageStart("SplashScreen");
		 MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
		 MobclickAgent.onPageEnd("SplashScreen");
		 MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the reload timer and releases the map view and the current route search.
		timeCount.cancel();
		mMapView.onDestroy();
		if (mSearch != null) {
			mSearch.destroy();
		}
	}

	public void bindView() {
		text1=(TextView) findViewById(R.id.text1);
		text2=(TextView) findViewById(R.id.text2);
		text3=(TextView) findViewById(R.id.text3);
		text4=(TextView) findViewById(R.id.text4);
		text5=(TextView) findViewById(R.id.text5);
		
		history_textview=(TextView) findViewById(R.id.tv_historytitle);
		history_textview.setOnClickListener(this);
		
		economicBtn=(Button) findViewById(R.id.economic_speed);//经济效率
		economicBtn.setOnClickListener(this);
		// Economy is the tab marked as selected when the screen opens, which matches the panel
		// that onClick shows for it.
		economicBtn.setBackgroundResource(R.drawable.yibiaopan_btn_select);
		
		drivingBtn=(Button) findViewById(R.id.driving_habit);//驾驶习惯
		drivingBtn.setOnClickListener(this);
		
		trackBtn=(Button) findViewById(R.id.movement_track);// 行驶轨迹
		trackBtn.setOnClickListener(this);
		
		mhaoyoulang=(TextView) findViewById(R.id.haoyou);//耗油量
		m_youhaotextview=(TextView) findViewById(R.id.youhao);
		textviewlicheng=(TextView) findViewById(R.id.licheng);
		cheshuTextView=(TextView) findViewById(R.id.chesu);
		mpingjuncs_textview=(TextView) findViewById(R.id.pingjunchesu);
		mxingc_time=(TextView) findViewById(R.id.xingchengshijian);
		mtotal_textview=(TextView) findViewById(R.id.zonglicheng);
		mubox_textview=(TextView) findViewById(R.id.ubox_licheng);
		dianya_textview=(TextView) findViewById(R.id.dianya);
		shuiwen_textview=(TextView) findViewById(R.id.suiwen);
		zhuangsu_textview=(TextView) findViewById(R.id.zhuangsu);
		fuhe_textview=(TextView) findViewById(R.id.fuhe);
		
		jiashi_xiguan_listview=(ListView) findViewById(R.id.jiashi_xiguan_listview);
		economicLinear=(LinearLayout) findViewById(R.id.economic_speed_linear);
		drivingLinear=(LinearLayout) findViewById(R.id.driving_habit_linear);
		firstIcon=(ImageView) findViewById(R.id.first_icon);
		twoIcon=(ImageView) findViewById(R.id.two_icon);
		threeIcon=(ImageView) findViewById(R.id.three_icon);
		fourIcon=(ImageView) findViewById(R.id.fourIcon);
		fiveIcon=(ImageView) findViewById(R.id.fiveIcon);
		
		mapLayout=(FrameLayout) findViewById(R.id.maplayout);
		mMapView = (MapView) findViewById(R.id.bmapsView);
	}
	
	/**
	 * Runs on every track-tab result, and each call replaces the RoutePlanSearch. The search
	 * starts only when all four coordinate strings are non-empty, and they must parse as doubles.
	 */
	private void initMap(){
		// Registers this activity as the map click listener, so onMapClick hides any open info
		// window.
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMapClickListener(this);
		if (mSearch != null) {
			mSearch.destroy();
		}
		 mSearch = RoutePlanSearch.newInstance();
		 mSearch.setOnGetRoutePlanResultListener(this);
		// The end coordinates are read crosswise from their getters, but the start pair is read as
		// named.
		String openlat = xingshi_guiji_bean.getCtr_open_lat();    //开始经纬度
		String openlng = xingshi_guiji_bean.getCtr_open_lng();      
		String endlat = xingshi_guiji_bean.getCtr_end_lng();  //结束经纬度,与百度地图的经纬度是反的
		String endlng = xingshi_guiji_bean.getCtr_end_lat();
		// If any of the four strings is empty, no search is sent and the map stays as it was.
		if (XshUtil.isNotEmpty(openlat) && XshUtil.isNotEmpty(openlng)&&XshUtil.isNotEmpty(endlat) && XshUtil.isNotEmpty(endlng)) {
			LatLng pt1 = new LatLng(Double.parseDouble(openlat),Double.parseDouble(openlng));
			LatLng pt2 = new LatLng(Double.parseDouble(endlat),Double.parseDouble(endlng));
			PlanNode stNode = PlanNode.withLocation(pt1);
	        PlanNode enNode = PlanNode.withLocation(pt2);
	        
	        // The search runs asynchronously and answers through onGetDrivingRouteResult.
	        mSearch.drivingSearch((new DrivingRoutePlanOption())
	                .from(stNode)
	                .to(enNode));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Leaving for the history screen stops the dashboard reload first.
		case R.id.tv_historytitle:
			timeCount.cancel();
			Intent intent = new Intent();
			intent.setClass(this, HistoryPathActivity.class);
			startActivity(intent);
			break;
		// Only toggles the visible panel. No data is fetched, because the dashboard data is
		// already loaded.
		case R.id.economic_speed://经济效率的点击事件
			economicBtn.setBackgroundResource(R.drawable.yibiaopan_btn_select);
			drivingBtn.setBackgroundResource(R.drawable.yibiaopang_btn);
			trackBtn.setBackgroundResource(R.drawable.yibiaopang_btn);
			economicBtn.setFocusable(true);
			drivingBtn.setFocusable(false);
			trackBtn.setFocusable(false);
			
			economicLinear.setVisibility(View.VISIBLE);
			drivingLinear.setVisibility(View.GONE);
			mapLayout.setVisibility(View.GONE);
			
			break;
		case R.id.driving_habit://驾驶习惯的点击事件
			economicBtn.setBackgroundResource(R.drawable.yibiaopang_btn);
			drivingBtn.setBackgroundResource(R.drawable.yibiaopan_btn_select);
			trackBtn.setBackgroundResource(R.drawable.yibiaopang_btn);
			
			economicLinear.setVisibility(View.GONE);
			drivingLinear.setVisibility(View.VISIBLE);
			mapLayout.setVisibility(View.GONE);
			// Refetches the habit statistics on every tap of this tab.
			getJsData();
			break;	
		case R.id.movement_track://行驶轨迹的点击事件
			// Starts the track fetch before switching panels. The map is shown right away, and the
			// route is drawn later when message 3 arrives.
			getDatas();
			economicBtn.setBackgroundResource(R.drawable.yibiaopang_btn);
			drivingBtn.setBackgroundResource(R.drawable.yibiaopang_btn);
			trackBtn.setBackgroundResource(R.drawable.yibiaopan_btn_select);
			
			economicLinear.setVisibility(View.GONE);
			drivingLinear.setVisibility(View.GONE);
			mapLayout.setVisibility(View.VISIBLE);
			break;		
		default:
			break;
		}
	}
	
	private void getJsData(){
		// Shows the dialog before the network check; the handler's case 2 is what dismisses it.
		promptDialog.show();
		
		if (CheckNetWork.isNetworkAvailable(this)) {
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					jiahsixiguantj=InterfaceDao.Jiashixigtj(MyinstrumentActivity.this);
					// A null result posts no message, so the list keeps whatever adapter it had
					// before.
					if (jiahsixiguantj == null||jiahsixiguantj.equals("")) {
						return;
					}else {
						handler.sendEmptyMessage(2);
					}
				}
			});

		} 
	}

	private void getData() {
		promptDialog.show();
		// Starts a 12000 ms timer with 1000 ms ticks before the network check. Even when offline,
		// TimeCount.onFinish calls this method again after 12 seconds, so the method retries.
		timeCount=new TimeCount(12000, 1000);
		timeCount.start();
		if (CheckNetWork.isNetworkAvailable(this)) {
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					yibiaoBean =InterfaceDao.Yibiaopan(MyinstrumentActivity.this);
					// A null result posts nothing. The dashboard keeps its last values until the
					// next timer cycle.
					if (yibiaoBean == null||yibiaoBean.equals("")) {
						return;
					}else {
						handler.sendEmptyMessage(1);
					}
				}
			});
		} else {
			// Offline: the dialog is closed immediately and a toast asks the user to check the
			// connection.
			promptDialog.dismiss();
			ToastUtil.showMessage(this, "当前没有网络，请检查网络是否连接正常", 2000);
		}
	}
	
	private void getDatas() {
		// Unlike the other fetches, this one shows no loading dialog.
		if (CheckNetWork.isNetworkAvailable(this)) {
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					xingshi_guiji_bean =InterfaceDao.Xingshiguij(MyinstrumentActivity.this);
					if (xingshi_guiji_bean == null||xingshi_guiji_bean.equals("")) {
						return;
					}else {
						handler.sendEmptyMessage(3);
					}
				}
			});
		} else {
			ToastUtil.showMessage(this, "当前没有网络，请检查网络是否连接正常", 2000);
		}
	}
	
	/**
	 * Only the finish event matters here: it calls getData, which creates and starts a fresh
	 * TimeCount, and this chaining produces the periodic reload.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			getData();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
	
	
	/**
	 * Logs the remaining whole seconds on each tick, and on finish reloads the dashboard and
	 * cancels the timer held in myCountTime.
	 */
	class MyCountTime extends CountDownTimer{  
        
        public MyCountTime(long millisInFuture, long countDownInterval) {  
            super(millisInFuture, countDownInterval);  
        }  
  
        @Override  
        public void onFinish() {  
        	 getData();
        	 myCountTime.cancel();
        }  
  
        @Override  
        public void onTick(long millisUntilFinished) {  
        	LogUtil.e("倒计时:" + millisUntilFinished / 1000);
        }  
    }  
	
	
	
	
	
	
	/**
	 * 为true时使用自定义的起终点Icon，为false时使用百度默认的Icon显示
	 */
	boolean useDefaultIcon = false;
	/**
	 * Builds start and end points from the track bean, reading both end getters as named. It fills
	 * a navigation parameter and measures the straight-line distance between the points. Every
	 * coordinate string must parse as a double.
	 */
	public void startNavi() {
		LatLng pt1 = new LatLng(Double.parseDouble(xingshi_guiji_bean.getCtr_open_lat()),Double.parseDouble(xingshi_guiji_bean.getCtr_open_lng()));
		LatLng pt2 = new LatLng(Double.parseDouble(xingshi_guiji_bean.getCtr_end_lat()),Double.parseDouble(xingshi_guiji_bean.getCtr_end_lng()));
		NaviPara para = new NaviPara();
		para.startPoint = pt1;
		para.startName = "开始";
		para.endPoint = pt2;
		para.endName = "结束";
		double distance = DistanceUtil.getDistance(pt1, pt2);
	}

	
	/**
	 * Reset to -1 each time a new route result is shown.
	 */
	int nodeIndex = -1; // 节点索引,供浏览节点时使用
	RouteLine route = null;
	OverlayManager routeOverlay = null;
	
	Button mBtnPre = null;//上一个节点         
	Button mBtnNext = null;//下一个节点
	
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// A null result or any error code shows a toast and leaves the map unchanged.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "未获取到经纬度!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			nodeIndex = -1;
			// Only the first route line of the result is drawn. The overlay also becomes the map's
			// marker click listener and zooms the map to fit the route.
			route = result.getRouteLines().get(0);
			MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
			routeOverlay = overlay;
			mBaiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}
	
	/**
	 * Returns the drawable start and end markers only when useDefaultIcon is set, and null
	 * otherwise.
	 */
	private class MyDrivingRouteOverlay extends DrivingRouteOverlay {
		public MyDrivingRouteOverlay(BaiduMap baiduMap) {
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
	 * Part of the route listener interface; initMap issues only driving searches.
	 */
	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "未获取到经纬度!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义，通过以下接口获取建议查询信息
			// result.getSuggestAddrInfo()
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			nodeIndex = -1;
			// The previous/next node buttons are made visible once a transit route is shown.
			mBtnPre.setVisibility(View.VISIBLE);
			mBtnNext.setVisibility(View.VISIBLE);
			route = result.getRouteLines().get(0);
			MyTransitRouteOverlay overlay = new MyTransitRouteOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}
	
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
	 * Part of the listener interface; the handling mirrors the transit callback but uses a walking
	 * overlay.
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "未获取到经纬度!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义，通过以下接口获取建议查询信息
			// result.getSuggestAddrInfo()
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			nodeIndex = -1;
			mBtnPre.setVisibility(View.VISIBLE);
			mBtnNext.setVisibility(View.VISIBLE);
			route = result.getRouteLines().get(0);
			MyWalkingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();	
		}
	}
	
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
	public void onMapClick(LatLng latLng) {
		// A tap anywhere on the map closes any open info window.
		mBaiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		// Returns false, so POI taps are not consumed by this activity.
		return false;
	}
}
