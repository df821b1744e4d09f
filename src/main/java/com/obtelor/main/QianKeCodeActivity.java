/*
 * Collects a phone number, requests a verification code for it from InterfaceDao on a pool thread
 * and, once the code is typed or filled in from an incoming SMS, validates it and opens
 * QianKeActivity with the result, the phone and the last known location. Background work writes
 * the shared fields codeStr and checkBean, then posts a message number to handler, which reads
 * those fields on the main thread. The TimeCount countdown locks the request button for up to two
 * minutes after each request. The location client started in onCreate keeps longitude and latitude
 * current until onDestroy stops it.
 */
package com.obtelor.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.ixbetec.cloud.entity.CheckJson;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.SMSBroadcastReceiver;
import com.ixbetec.cloud.util.SmsContent;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;

public class QianKeCodeActivity extends CommonActivity implements View.OnClickListener{
	private EditText phone_et,code_et;
	private Button get_code_btn;
	/**
	 * Holds whatever getRegCode returned; the empty string means no request has finished yet, and
	 * the same value is later passed to validation as uid.
	 */
	private String codeStr="";
	private CheckJson checkBean;
	/**
	 * Assigned only in onResume, and replaced on every resume.
	 */
	private TimeCount time;
	private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
	private SMSBroadcastReceiver receiver;
	private SmsContent sms;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qianke_code_layout);
		initView();
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 是否打开GPS
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Requests a fix about every 1000 ms, so the coordinates keep updating while the screen is
		// open.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Unregistering any earlier receiver before creating a new one keeps a repeated onStart
		// from leaving two receivers registered.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		receiver=new SMSBroadcastReceiver();
		IntentFilter intentFilter=new IntentFilter(ACTION);
		// The highest priority asks to receive the SMS broadcast ahead of lower-priority
		// receivers.
		intentFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(receiver, intentFilter);
		
		
		receiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
			
			@Override
			public void onReceived(String message) {
				// Whatever text the receiver passes on replaces the code field, so the user can
				// submit without typing it.
				code_et.setText(message);
			}
		});
	}
	
	public void initView(){
		setTitle("验证码");
		setDefineBtnText("下一步");
		setDefineBtnVisiable(true);
		setBackBtnVisiable(true);
		phone_et=(EditText) findViewById(R.id.qianke_code_phone);
		code_et=(EditText) findViewById(R.id.qianke_code);
		get_code_btn=(Button) findViewById(R.id.qianke_getcode_btn);
		// The request button gets its listener only if a network is available when the view is set
		// up; the submit button is wired regardless.
		if (CheckNetWork.isNetworkAvailable(QianKeCodeActivity.this)) {
			get_code_btn.setOnClickListener(this);
		}else {
			ToastUtil.showMessage(QianKeCodeActivity.this, "当前没有网络，请检查网络连接是否正常", 2000);
		}
		btnDefine.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch (id) {
		case R.id.btn_define:
			String codeEt=code_et.getText().toString();
		if (phone_et.getText().toString().equals("")) {
				ToastUtil.showMessage(QianKeCodeActivity.this, "请输入手机号码",2000);
			}else if (code_et.getText().toString().equals("")) {
				ToastUtil.showMessage(QianKeCodeActivity.this, "请输入验证码",	2000);
			}else if(!codeStr.equals("") && !codeStr.equals("1007") && !codeStr.equals("1008")){
				getRegCodeCheck(codeEt, codeStr);
			}else{
				ToastUtil.showMessage(QianKeCodeActivity.this, "请先获取验证码", 2000);
			}
			break;
		case R.id.qianke_getcode_btn:
			String phone=phone_et.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.showMessage(QianKeCodeActivity.this, "请输入手机号码",2000);
			}else if(!XshUtil.isPhone(phone)){
				ToastUtil.showMessage(QianKeCodeActivity.this, "手机号码格式不正确",2000);
			}else{
				// The countdown starts before the request so the button is disabled at once;
				// handler stops it early when the answer is empty, 1007 or 1008.
				time.start();
				getRegCode(phone);
			}
			break;
		}
	}

	/**
	 * Runs on the main thread and turns the numbers sent by the worker methods into UI: 1 and 5
	 * follow getRegCode, 2 and 4 follow getRegCodeCheck, and each case first dismisses the dialog
	 * shown before the work began.
	 */
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				if (codeStr == "") {
					ToastUtil.showMessage(QianKeCodeActivity.this, "请先获取验证码", 2000);
					// Cancelling stops further ticks, and the direct onFinish call restores the
					// button immediately instead of after the full 120 s.
					time.cancel();
					time.onFinish();
				} else if (codeStr.equals("1007")) {
					ToastUtil.showMessage(QianKeCodeActivity.this, "手机号码不正确或者同一号码发送过多", 2000);
					time.cancel();
					time.onFinish();
				} else if (codeStr.equals("1008")) {
					ToastUtil.showMessage(QianKeCodeActivity.this, "手机号码已存在，请更换手机号码", 2000);
					time.cancel();
					time.onFinish();
				} else {
					ToastUtil.showMessage(QianKeCodeActivity.this, "验证码已发送", 2000);
				}
				break;
			case 2:
				promptDialog.dismiss();
				if (checkBean == null ||checkBean.equals("")){
					ToastUtil.showMessage(QianKeCodeActivity.this, "当前没有网络，请检查网络连接是否正常",2000);
				} else {
					// Only state 8888 moves on to the next screen; a state other than the four
					// listed shows nothing.
					if (checkBean.getState().equals("1005")) {
						ToastUtil.showMessage(QianKeCodeActivity.this, "验证码不正确",2000);
					} else if (checkBean.getState().equals("1006")) {
						ToastUtil.showMessage(QianKeCodeActivity.this, "验证失效",2000);
					}else if (checkBean.getState().equals("1007")) {
						ToastUtil.showMessage(QianKeCodeActivity.this, "手机号码不正确",2000);
					} else if (checkBean.getState().equals("8888")) {
						// The next screen receives the validated bean, the latest coordinates as
						// strings ("0" if no fix has arrived) and the trimmed phone.
						Intent intent=new Intent(QianKeCodeActivity.this,QianKeActivity.class);
						intent.putExtra("checkBean", checkBean);
						intent.putExtra("longitude", longitude);
						intent.putExtra("latitude", latitude);
						String phone=phone_et.getText().toString().trim();
						intent.putExtra("phone", phone);
						startActivity(intent);
					}
				}
				break;
			case 4:
				promptDialog.dismiss();
				ToastUtil.showMessage(QianKeCodeActivity.this, "验证码验证失败",	2000);
				break;
				case 5:
				promptDialog.dismiss();
				ToastUtil.showMessage(QianKeCodeActivity.this, "获取验证码失败",	2000);
				break;
			}
		};
	};
	/**
	 * Shows the dialog, then queries on a pool thread; a non-empty answer sends 1 and an empty one
	 * sends 5.
	 */
	public void getRegCode(final String phone){
		promptDialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				codeStr = InterfaceDao.getRegCode(QianKeCodeActivity.this, phone.trim());
				if (XshUtil.isNotEmpty(codeStr)) {
					handler.sendEmptyMessage(1);
				}else{
					handler.sendEmptyMessage(5);
				}
			}
		});
	}
	/**
	 * code is the typed code and uid the earlier codeStr; a null bean sends 4, any other sends 2,
	 * where handler inspects its state.
	 */
	private void getRegCodeCheck(final String code,final String uid) {
		promptDialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {

					@Override
					public void run() {
						checkBean = InterfaceDao.validateCodes(code, uid, QianKeCodeActivity.this);
						if (checkBean != null) {
							handler.sendEmptyMessage(2);
						} else {
							handler.sendEmptyMessage(4);
						}
					}
				});
	}
	@Override
	public void onResume() {
		super.onResume();
		if (time != null) {
			time.cancel();
		}
		// 120000 ms in total with a tick every 1000 ms.
		time = new TimeCount(120000, 1000);
		// Resetting the button here re-enables requesting whenever the screen returns, since any
		// running timer was cancelled above.
		get_code_btn.setText("获取验证码");
		get_code_btn.setClickable(true);
		get_code_btn.setBackgroundResource(R.drawable.chaxun_weizhang_btn_selected);
	}
	
	@Override	
	protected void onDestroy() {
		super.onDestroy();
		// Stops the location updates started in onCreate and removes the SMS receiver registered
		// in onStart.
		mLocClient.stop();
		unregisterReceiver(receiver);
	}
	
	/* 百度地图定位 */
	private String longitude="0";// 经度
	/**
	 * Both stay "0" until the listener receives its first fix.
	 */
	private String latitude="0";// 纬度
	private LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();

	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Stored as decimal strings, the form in which they are later put into the intent.
			LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
			longitude = String.valueOf(ll.longitude);
			latitude = String.valueOf(ll.latitude);
		}
	}
	/**
	 * 定时器
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Also called directly by handler on a failed request; relabels the button for
			// resending and makes it usable again.
			get_code_btn.setText("重新发送");
			get_code_btn.setTextColor(getResources().getColor(R.color.base_white));
			get_code_btn.setClickable(true);
			get_code_btn.setBackgroundResource(R.drawable.chaxun_weizhang_btn_selected);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick keeps the button greyed and unclickable, showing whole seconds left: 45300
			// ms left gives 45300 / 1000 = 45, shown as 45秒.
			get_code_btn.setClickable(false);
			get_code_btn.setTextColor(getResources().getColor(R.color.hint_color));
			get_code_btn.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
