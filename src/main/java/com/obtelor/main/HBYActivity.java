/*
 * Loads maintenance offers for a chosen car and date and shows them. onCreate starts a location
 * client whose listener keeps longitude and latitude current, reads the picked car from the
 * intent, and uses the static loginFlag together with HBYCarActivity.flag and param to decide
 * whether to request offers or open the car picker for a result. getHBY runs the request on a
 * thread pool and posts message 1 on success or 2 on failure to mHandler. Message 1 makes setData
 * fill the car header, one radio button per date and the offer list. Tapping a date button or
 * returning from the picker with a car requests again.
 */
package com.obtelor.main;

import android.content.Intent;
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
import com.ixbetec.cloud.adapter.HBYAdapter;
import com.ixbetec.cloud.entity.HBYBean;
import com.ixbetec.cloud.entity.HBYCarBean;
import com.ixbetec.cloud.entity.HBYCarXiItemBean;
import com.ixbetec.cloud.entity.HBYTimeList;
import com.ixbetec.cloud.entity.LoginBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.MyListView;
import com.ixbetec.cloud.widget.MyRadioButton;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HBYActivity extends CommonActivity implements View.OnClickListener {
	/**
	 * Set in onCreate; onDestroy clears it only while it still refers to this instance.
	 */
	public static HBYActivity act;
	/**
	 * 用户登录标识，"0" 或 "1"
	 */
	public static String loginFlag = "";
	/**
	 * Kept if already set, otherwise read from the "bean" extra in initView.
	 */
	public LoginBean loginBean;
	/**
	 * Sent with every request; both stay "0" until the first location fix arrives.
	 */
	private String longitude = "0";
	private String latitude = "0";

	// --------控件-------------//
	private ImageView cheLogo; // 车图标
	private TextView chePai; // 车品牌
	private TextView cheXi;
	private TextView cheXing;

	private LinearLayout cheLl;
	private RadioGroup timeRg;

	private MyListView mlv;

	// Static like loginFlag and HBYCarActivity.flag, which say that a car was picked: a later
	// instance shows the offers of the car picked last.
	private static HBYCarBean firstBean, firstBean1;
	private static HBYCarXiItemBean secondBean, secondBean1;
	private static HBYCarBean thirdBean, thirdBean1;
	
	/**
	 * Neither pagenum nor status is changed here, so every request sends page 1 and status 1.
	 */
	private int pagenum = 1;
	private int status = 1;
	
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	private HBYBean bean;
	private HBYAdapter adapter;
	
	// 当前选中的预约时间
	public static String appointTime;
	
	private LocationClient mLocClient;	
	private MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * Created on the main thread, so setData runs there; only message 1 loads data, while 2, 3 and
	 * 4 just close the progress dialog.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				setData();
				break;
			case 2:
				promptDialog.dismiss();
				break;
			case 3:

				promptDialog.dismiss();
				break;
			case 4:

				promptDialog.dismiss();
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hby);
		act = this;
		initView();
		
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a location update every 1000 ms until onDestroy stops the client.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		//得到车品牌，车系，车型
		firstBean1 = (HBYCarBean) getIntent().getSerializableExtra("firstBean");			
		secondBean1 = (HBYCarXiItemBean) getIntent().getSerializableExtra("secondBean");
		thirdBean1 = (HBYCarBean) getIntent().getSerializableExtra("thirdBean");
		// A car picked before this screen opened is the one the date buttons ask offers for.
		if (thirdBean1 != null) {
			firstBean = firstBean1;
			secondBean = secondBean1;
			thirdBean = thirdBean1;
		}
		
			// With loginFlag "0" and flag 0, offers are requested only when a param exists and all
			// three intent beans are present, and the picker opens with code 1001 when no param
			// exists; with flag 1, the intent beans win over the static ones.
			if (loginFlag.equals("0") && HBYCarActivity.flag == 0) {
				// 如果静态的参数不为空，则展示静态参数的保养，否则，进入选车页面
				if (HBYCarActivity.param != null && !HBYCarActivity.param.equals("")) {
					if ((firstBean1 != null && !firstBean1.equals("")) && (secondBean1 != null && !secondBean1.equals("")) && (thirdBean1 != null && !thirdBean1.equals(""))) {
					// Brand and model codes are strings parsed with Integer.parseInt, which throws
					// NumberFormatException for non-numeric codes; the date is today in
					// yyyy-MM-dd.
					getHBY(loginFlag, Integer.parseInt(firstBean1.getCode()), secondBean1.getClId(), Integer.parseInt(thirdBean1.getCode()), status, sdf.format(new Date()));
					}
				} else {
					Intent intent = new Intent(this,HBYCarActivity.class);
					intent.putExtra("actFlag", "HBYActivity");
					startActivityForResult(intent, 1001);
				}
			} else if (loginFlag.equals("0") && HBYCarActivity.flag == 1) {
				if ((firstBean1 != null && !firstBean1.equals("")) && (secondBean1 != null && !secondBean1.equals("")) && (thirdBean1 != null && !thirdBean1.equals(""))) {
					getHBY(loginFlag, Integer.parseInt(firstBean1.getCode()), secondBean1.getClId(), Integer.parseInt(thirdBean1.getCode()), status, sdf.format(new Date()));
				} else {
					getHBY(loginFlag, Integer.parseInt(firstBean.getCode()), secondBean.getClId(), Integer.parseInt(thirdBean.getCode()), status, sdf.format(new Date()));
				}
			} else if (loginFlag.equals("1")) {
				if (HBYCarActivity.param != null && !HBYCarActivity.param.equals("")) {
					if ((firstBean1 != null && !firstBean1.equals("")) && (secondBean1 != null && !secondBean1.equals("")) && (thirdBean1 != null && !thirdBean1.equals(""))) {
						getHBY(loginFlag, Integer.parseInt(firstBean1.getCode()), secondBean1.getClId(), Integer.parseInt(thirdBean1.getCode()), status, sdf.format(new Date()));
						} else {
							// Zeros for brand, series and model ask for offers without a specific
							// car.
							getHBY(loginFlag, 0, 0, 0, status, sdf.format(new Date()));				
						}
				} else {
					getHBY(loginFlag, 0, 0, 0, status, sdf.format(new Date()));
				}
			}
	}

	// --------初始化控件-------------//
	private void initView() {
		setTitle("惠保养");
		setBackBtnVisiable(true);
		XshUtil.init(this);
		setDefineBtnText("预约服务");
		if (loginBean == null || loginBean.equals("")) {
			loginBean = (LoginBean) getIntent().getSerializableExtra("bean");
		}
		// loginFlag is static and survives across instances. It is taken from the login bean only
		// while it is still empty, and then no car is picked yet.
		if (loginFlag == null || loginFlag.equals("")) {
			if (loginBean != null) {
				// Concatenating with "" turns the numeric flag into a string, so a flag of 0
				// becomes "0" and matches the checks in onCreate; the static picks left by an
				// earlier instance are cleared at the same time.
				loginFlag = loginBean.getFlag() + "";
				firstBean = thirdBean = null;
				secondBean = null;
			}
		}

		cheLogo = (ImageView) findViewById(R.id.che_logo);
		chePai = (TextView) findViewById(R.id.u_chePai);
		cheXi = (TextView) findViewById(R.id.u_cheXi);
		cheXing = (TextView) findViewById(R.id.u_cheXing);
		cheLl = (LinearLayout) findViewById(R.id.u_car_ll);
		cheLl.setOnClickListener(this);
		timeRg = (RadioGroup) findViewById(R.id.hby_radioGroup);
		mlv = (MyListView) findViewById(R.id.u_4s_list);
		
		btnDefine.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				Intent intentreser = new Intent(HBYActivity.this, ReserServiceAct.class);
				startActivity(intentreser);				
				
			}
		});

	}
	
	

	// -----------获取惠保养接口请求----------//
	public void getHBY(final String flag, final int chePid,
			final int cheXiid, final int cheXingid, final int status,
			final String time) {
		// Without a network no request is made and message 2 only dismisses the dialog.
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute((new Runnable(){
				public void run() {
					// Runs on a pool thread and writes the bean field that setData later reads on
					// the main thread; the flag must be numeric for parseInt.
					bean = InterfaceDao.getHBY(HBYActivity.this, longitude, latitude,Integer.parseInt(flag), chePid, cheXiid, cheXingid, pagenum, status, time);
					if (bean != null) {
						mHandler.sendEmptyMessage(1);
					} else {
						mHandler.sendEmptyMessage(2);
					}
				}
			}));
			
		}else {
			mHandler.sendEmptyMessage(2);
		}

	}

	// ----------数据加载----------//
	private void setData() {
		// The response's date, when non-empty, becomes the appointment time; otherwise today's
		// date is used.
		if(bean.getDate() !=null && !bean.getDate().equals("")){
			appointTime = bean.getDate();
		}else{
			appointTime =sdf.format(new Date());
		}
		
		
		// Clears the buttons from the previous load so repeated loads do not duplicate dates.
		timeRg.removeAllViews();
		// A missing car record or a logo value of "NULL" shows the app icon; otherwise the logo
		// path is appended to a fixed base address and loaded by the bitmap loader set up in
		// XshUtil.init.
		if (bean.getUserCarinfoBean() == null || bean.getUserCarinfoBean().getCbLogo().equals("NULL")){
			cheLogo.setImageResource(R.drawable.app_icon);
		}else {
			XshUtil.mFinalBitmap.display(cheLogo, "http://www.demo-host.example/"+ bean.getUserCarinfoBean().getCbLogo());
		}
		if (bean.getUserCarinfoBean() != null) {
			chePai.setText(bean.getUserCarinfoBean().getCbName());
			cheXi.setText(bean.getUserCarinfoBean().getClName());
			cheXing.setText(bean.getUserCarinfoBean().getCmName());
		}
		if (bean.getTimeList() != null && bean.getTimeList().size() != 0) {
			int j = bean.getTimeList().size();
			for (int i = 0; i < j; i++) {
				final HBYTimeList timeBean = bean.getTimeList().get(i);
				// Shows the time on one line and the red price below it, so a price of 99 reads
				// "￥99起".
				String s = "<font>" + timeBean.getTime()
						+ "</font><br><font color='red'>￥"
						+ timeBean.getPrice() + "</font>起";
				CharSequence charSequence = Html.fromHtml(s);

				MyRadioButton view = (MyRadioButton) LayoutInflater.from(this)
						.inflate(R.layout.hby_radiobutton_layout, null);
				view.setText(charSequence);
				view.setTag(i);
				// The full time is what gets compared with the response date and sent as the
				// appointment time.
				view.setFullTime(timeBean.getFulltime());
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
				// Pre-checks the button whose full time equals the date the response was built
				// for.
				if(view.getFullTime().equals(bean.getDate())){
					view.setChecked(true);
				}
				timeRg.addView(view);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clearing the group first leaves only the tapped button checked.
						timeRg.clearCheck();
						MyRadioButton rb = (MyRadioButton) v;
						appointTime = rb.getFullTime();
						rb.setChecked(true);
						// Each tap requests offers again for the same car and the tapped date.
						if (loginFlag.equals("0")) {
							getHBY(loginFlag, Integer.parseInt(firstBean.getCode()), secondBean.getClId(), Integer.parseInt(thirdBean.getCode()), status, rb.getFullTime());
						} else if (loginFlag.equals("1")) {
							if (firstBean != null && secondBean != null && thirdBean != null) {
								getHBY(loginFlag, Integer.parseInt(firstBean.getCode()), secondBean.getClId(), Integer.parseInt(thirdBean.getCode()), status, rb.getFullTime());
							}else{
								getHBY(loginFlag, 0, 0, 0, status, rb.getFullTime());
							}
						}
					}

				});
			}

		}

		// A new adapter replaces the old one on every successful load.
		adapter = new HBYAdapter(this, bean.getBoayangList());
		mlv.setAdapter(adapter);

	}
	
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// The newest fix overwrites the coordinates that the next getHBY call sends.
			LatLng ll = new LatLng(location.getLatitude(), location
					.getLongitude());
			longitude = String.valueOf(ll.longitude);
			latitude = String.valueOf(ll.latitude);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mLocClient.stop();
		if (act == this) {
			act = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.u_car_ll:
			Intent intent = new Intent(this,HBYCarActivity.class);
			intent.putExtra("actFlag", "HBYActivity");
			startActivityForResult(intent, 1001);
			break;
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both picker launches use code 1001; data is null when the picker finishes without result
		// data, and then nothing is reloaded.
		if (requestCode == 1001) {			
			if (data != null) {
				timeRg.clearCheck();
				firstBean = (HBYCarBean) data
						.getSerializableExtra("firstBean");			
				secondBean = (HBYCarXiItemBean) data
						.getSerializableExtra("secondBean");
				thirdBean = (HBYCarBean) data
						.getSerializableExtra("thirdBean");				
				
				// After a new car is picked, offers are requested for it with today's date.
				getHBY(loginFlag, Integer.parseInt(firstBean.getCode()), secondBean.getClId(), Integer.parseInt(thirdBean.getCode()), status, sdf.format(new Date()));
			}

		}
	}

}
