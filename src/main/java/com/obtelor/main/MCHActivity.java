/*
 * Service screen: it finds the user's position, fetches car info, time slots and service offers
 * for a day, and shows them. The location client reports every 1000 ms. Only the first fix,
 * recognised by the "0" longitude, calls getData for today; later fixes just refresh the
 * coordinates. getData fetches on a pool thread and posts a code to mHandler, whose success case
 * runs setData. setData rebuilds the slot buttons, and tapping one sets appointTime and fetches
 * again for that slot.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.ixbetec.cloud.adapter.MCHAdapter;
import com.ixbetec.cloud.entity.HBYTimeList;
import com.ixbetec.cloud.entity.LoginBean;
import com.ixbetec.cloud.entity.MCHBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.MyListView;
import com.ixbetec.cloud.widget.MyRadioButton;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MCHActivity extends CommonActivity {
	
	/**
	 * Static handle to the live instance, cleared in onDestroy only if a newer instance has not
	 * replaced it.
	 */
	public static MCHActivity act; 
	private ImageView cheLogo; 	// 车标
	private TextView chePai; 	// 车牌
	private TextView cheXi; 	//车系
	private TextView cheXing; 	//车型
	private LinearLayout cheLl;
	private TextView nodata; //无数据view
	private RadioGroup timeRg; 
	private MyListView mlv; 
	private MCHAdapter adapter;
	private MCHBean bean;
	
	/**
	 * "0" doubles as the marker for "no fix yet" that the location listener checks.
	 */
	private String longitude = "0";
	private String latitude = "0";
	private MyLocationListenner myListener = new MyLocationListenner();
	private LocationClient mLocClient;
	/**
	 * Sent as the page number; nothing in this class changes it from 1.
	 */
	private int pagenum = 1;
	/**
	 * Static day chosen for booking: the server's date, else today, and then the full time of a
	 * tapped slot.
	 */
	public static String appointTime;
	
	public static String loginFlag = "";
	public LoginBean loginBean;
	
	/**
	 * Day-only format, used for the first query and as the fallback for appointTime.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mch);
		act = this;
		initView();
		mLocClient = new LocationClient(this);
		// The listener is registered before start() so the first fix, which triggers loading,
		// reaches it.
		mLocClient.registerLocationListener(myListener); 
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); 
		option.setCoorType("bd09ll"); 
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}
	
	private void initView() {
		setTitle("美车惠");
		setBackBtnVisiable(true);
		XshUtil.init(this);
		cheLogo = (ImageView) findViewById(R.id.mch_che_logo);
		chePai = (TextView) findViewById(R.id.mch_chePai);
		cheXi = (TextView) findViewById(R.id.mch_cheXi);
		cheXing = (TextView) findViewById(R.id.mch_cheXing);
		cheLl = (LinearLayout) findViewById(R.id.mch_car_ll);
		timeRg = (RadioGroup) findViewById(R.id.mch_radioGroup);
		mlv = (MyListView) findViewById(R.id.mch_list);
		nodata = (TextView) findViewById(R.id.mch_nodata);
	}
	
	public void getData(final String time){
		// Without network, code 3 is posted before any dialog is shown; dismissing then does
		// nothing harmful.
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					bean = InterfaceDao.getMCH(MCHActivity.this,longitude,latitude,pagenum+"",time);
					if (bean != null) {
						mHandler.sendEmptyMessage(1);
					}else {
						mHandler.sendEmptyMessage(2);
					}
				}
			});
		}else {
			mHandler.sendEmptyMessage(3);
		}
	}
	
	/**
	 * Runs on the main thread. Codes: 1 success, 2 a null result, 3 no network, and 4 only closes
	 * the dialog.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				setData();
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(MCHActivity.this, "加载失败", 2000);
				break;
			case 3:
				promptDialog.dismiss();
				ToastUtil.showMessage(MCHActivity.this, "当前没有网络，请检查网络连接是否正常", 2000);
				break;
			case 4:
				promptDialog.dismiss();
				break;
			default:
				break;
			}
		}
	};
	
	private void setData() {
		//无数据时显示提示
		if (bean.getBoayangList().size() == 0 && bean.getTimeList().size() == 0 && bean.getUserCarinfoBean().getCbName().equals("")) {
			nodata.setVisibility(View.VISIBLE);
		}else {
			
			// An empty or missing server date falls back to today in sdf's format.
			if (bean.getDate() != null && !bean.getDate().equals("")) {
				appointTime = bean.getDate();
			}else {
				appointTime = sdf.format(new Date());
			}
			
			// Each fetch rebuilds the slot buttons, so the old ones are removed first to avoid
			// duplicates.
			timeRg.removeAllViews();
			
			if (!XshUtil.isNotEmpty(bean.getUserCarinfoBean().getCbLogo())) {
				cheLogo.setImageResource(R.drawable.app_icon);
			} else {
				// The logo path from the server is appended to a fixed host; an empty path shows
				// the app icon.
				XshUtil.mFinalBitmap.display(cheLogo, "http://www.autoshop.example/" + bean.getUserCarinfoBean().getCbLogo());
			}
			
			if(bean.getUserCarinfoBean() != null){
				chePai.setText(bean.getUserCarinfoBean().getCbName());
				cheXi.setText(bean.getUserCarinfoBean().getClName());
				cheXing.setText(bean.getUserCarinfoBean().getCmName());
			}
			
			//无车时隐藏车辆信息
			if (XshUtil.isNotEmpty(bean.getFlag()) && 
					bean.getFlag().equals("0")) {
				cheLl.setVisibility(View.GONE);
			}
			
			//时间
			if (bean.getTimeList() != null && bean.getTimeList().size() != 0) {
				// One MyRadioButton per slot, tagged with its index and holding the slot's full
				// time for later queries.
				int j = bean.getTimeList().size();
				for (int i = 0; i < j; i++) {
					final HBYTimeList timeBean = bean.getTimeList().get(i);
					MyRadioButton view = (MyRadioButton) LayoutInflater.from(this).inflate(R.layout.hby_radiobutton_layout, null);
					// Two-line label: the slot time, then the price in red with the "起" suffix.
					String html = "<font>"+timeBean.getTime()+"</font><br><font color='red'>￥"+timeBean.getPrice()+"</font>起";
					CharSequence charSequence = Html.fromHtml(html);
					view.setText(charSequence);
					view.setTag(i);
					view.setFullTime(timeBean.getFulltime());
					
					ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					view.setLayoutParams(lp);
					// Pre-checks the slot whose full time matches the date the server answered
					// for.
					if (view.getFullTime().equals(bean.getDate())) {
						view.setChecked(true);
					}
					timeRg.addView(view); 
					view.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Buttons use their own click listener, so the group is cleared by
							// hand before the tapped one is checked. The refetch then rebuilds the
							// whole group.
							timeRg.clearCheck();
							MyRadioButton button = (MyRadioButton) v;
							appointTime = button.getFullTime();
							button.setChecked(true);
							getData(appointTime);
						}
					});
				}
			}
			// A new adapter is created for each response, not a refresh of the old one.
			adapter = new MCHAdapter(MCHActivity.this, bean.getBoayangList());
			mlv.setAdapter(adapter);
		}
	}
	
	/**
	 * 定位
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// The first position sends the first query, so that it doesn't go out with 0,0.
			boolean first = longitude.equals("0");
			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());
			longitude = String.valueOf(ll.longitude);
			latitude = String.valueOf(ll.latitude);
			// Later fixes only update the coordinates used by the next getData call.
			if (first) {
				getData(sdf.format(new Date()));
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates so no more fixes, and no more queries, arrive after the screen is
		// gone.
		mLocClient.stop();
		if (act == this) {
			act = null;
		}
	}

}
