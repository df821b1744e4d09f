/*
 * Builds the account screen as a support Fragment. onCreateView inflates the layout, and initView
 * binds the menu rows, the version label and three count badges, then calls getData. getData shows
 * a loading dialog and runs InterfaceDao.getMyNum on the ThreadPoolFactory pool. It posts message
 * 1 on success, or 2 on a null reply or no network, to the main-thread handler, which closes the
 * dialog and, for 1, fills the badges from the shared field mnb through setData. onResume repeats
 * the fetch, and onClick opens the screen that matches each row.
 */
package com.obtelor.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.entity.MyOrderNumBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.messagemanager.AccountMessageActivity;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.CurrentVersion;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;

/**
 * 我的 Activity
 */
public class MyActivity extends Fragment implements View.OnClickListener {

	/**
	 * 账户信息 - 1
	 */
	LinearLayout m_layout_account_message;
	/**
	 * 短信充值 - 2
	 */
	LinearLayout m_layout_sms_recharge;
	/**
	 * 检查更新 - 3
	 */
	LinearLayout m_layout_check_update;
	
	/**
	 * Help row; onClick opens HelpActivity.
	 */
	LinearLayout m_layout_help;
	
	/**
	 * Used for the dialog, the network check and intents; set by the one-argument constructor or,
	 * if still null, taken from getActivity() in onCreateView.
	 */
	private Context mContext;
	private View mView;
	
	/**
	 * Latest counts from getMyNum; written on a pool thread in getData and read by setData after
	 * message 1.
	 */
	private MyOrderNumBean mnb;

	/**
	 * 我的订单
	 */
	LinearLayout layout_order;
	
	/**
	 * 我的车辆
	 */
	LinearLayout layout_car;
	
	/**
	 * 我的关注
	 */
	LinearLayout layout_care;
	
	/**
	 * 我的发票
	 */
	LinearLayout layout_fapiao;
	
	/**
	 * 我的地址
	 */
	LinearLayout layout_address;
	
	/**
	 * 我的退换货
	 */
	LinearLayout layout_return;
	
	/**
	 * Change-car row; onClick opens ChangeCarActivity.
	 */
	LinearLayout layout_change;
	
	/**
	 * 个人设置
	 */
	LinearLayout layout_set;
	
	private TextView currentversionname = null;

	private TextView carNum;
	private TextView careNum;
	private TextView allNum;
	
	private LoadingDialog loading;
	
	/**
	 * Message 1 means mnb was filled and the badges should be redrawn. Message 2 means no network
	 * or a null reply: only the dialog is closed, and the badges keep their earlier values.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				loading.dismiss();
				setData();
				break;
			case 2:
				loading.dismiss();
				break;
			}
		}
	};
	
	/**
	 * Leaves mContext null, so onCreateView falls back to the hosting activity.
	 */
	public MyActivity() {
		
	}

	public MyActivity(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.my_activity_layout, null);
		// Only fills in when no context came through the constructor, so a context passed in takes
		// priority.
		if (mContext == null) {
			mContext = getActivity();
		}
		initView();
		return mView;
	}

	public void initView() {
		// Resets a static on AddOrderActivity each time this view is built.
		AddOrderActivity.entryFpAct = 0;
		loading = new LoadingDialog(mContext);
		m_layout_account_message = (LinearLayout) mView.findViewById(R.id.account_message_layout);
		m_layout_sms_recharge = (LinearLayout) mView.findViewById(R.id.SMS_recharge_layout);
		m_layout_check_update = (LinearLayout) mView.findViewById(R.id.check_update_layout);
		m_layout_help = (LinearLayout) mView.findViewById(R.id.help_layout);
		
		layout_order = (LinearLayout) mView.findViewById(R.id.order_layout);
		layout_car = (LinearLayout) mView.findViewById(R.id.car_layout);
		layout_care = (LinearLayout) mView.findViewById(R.id.care_layout);
		layout_fapiao = (LinearLayout) mView.findViewById(R.id.fapiao_layout);
		layout_address = (LinearLayout) mView.findViewById(R.id.address_layout);
		layout_return = (LinearLayout) mView.findViewById(R.id.return_layout);
		layout_change = (LinearLayout) mView.findViewById(R.id.change_car_layout);
		layout_set = (LinearLayout) mView.findViewById(R.id.set_layout);
		
		currentversionname = (TextView) mView.findViewById(R.id.currentversionname);
		
		carNum = (TextView) mView.findViewById(R.id.my_car_num);
		careNum = (TextView) mView.findViewById(R.id.my_care_num);
		allNum = (TextView) mView.findViewById(R.id.my_all_num);
		
		// The label gets a "V" prefix on the trimmed name, e.g. "1.2.0 " becomes "V1.2.0"; any
		// exception, including trim on a null name, leaves the label as laid out.
		try {
			String verName = CurrentVersion.getVerName(mContext);
			currentversionname.setText("V" + verName.trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		m_layout_account_message.setOnClickListener(this);
		m_layout_sms_recharge.setOnClickListener(this);
		m_layout_check_update.setOnClickListener(this);
		m_layout_help.setOnClickListener(this);
		
		layout_order.setOnClickListener(this);
		layout_car.setOnClickListener(this);
		layout_care.setOnClickListener(this);
		layout_fapiao.setOnClickListener(this);
		layout_address.setOnClickListener(this);
		layout_return.setOnClickListener(this);
		layout_change.setOnClickListener(this);
		layout_set.setOnClickListener(this);
		
		// onResume also calls getData, so the first display starts two requests.
		getData();
	}
	
	public void getData(){
		// The dialog is shown before the network check, and every path then sends message 1 or 2,
		// both of which dismiss it.
		loading.show();
		if (CheckNetWork.isNetworkAvailable(mContext)) 
		{
			ThreadPoolFactory.getInstance()
			.execute(new Runnable() {
				@Override
				public void run() {
					 // The result goes into the field rather than the message, so setData reads it
					 // from mnb.
					 mnb = InterfaceDao.getMyNum(mContext);
					if (mnb != null) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}
	
	private void setData(){
		// A count shows only when it is non-zero, e.g. 3 sets the text to "3" and makes it
		// VISIBLE, while 0 sets it GONE; a null mnb leaves all three badges untouched.
		if(mnb != null){
			if(mnb.getShopCarCount() != 0){
				carNum.setText(mnb.getShopCarCount()+"");
				carNum.setVisibility(View.VISIBLE);
			}else{
				carNum.setVisibility(View.GONE);
			}
			if(mnb.getCollectCount() != 0){
				careNum.setText(mnb.getCollectCount()+"");
				careNum.setVisibility(View.VISIBLE);
			}else{
				careNum.setVisibility(View.GONE);
			}
			if(mnb.getTotalCount() != 0){
				allNum.setText(mnb.getTotalCount()+"");
				allNum.setVisibility(View.VISIBLE);
			}else{
				allNum.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, so analytics time this page while it is in front.
		MobclickAgent.onPageStart("MainScreen");
		// Resets the static flag on MyYhqAct each time the page comes back.
		MyYhqAct.flag = "0";
		// Refreshes the counts on every return to this page.
		getData();
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onClick(View v) {
		// Most rows start their activity from this fragment; orders and settings go through
		// XshUtil.toIntent with no extras, and unknown ids do nothing.
		switch (v.getId()) {
		case R.id.account_message_layout:
			Intent intent_acc = new Intent(mContext, AccountMessageActivity.class);
			startActivity(intent_acc);
			break;
		case R.id.change_car_layout:
			Intent intent7 = new Intent(mContext,ChangeCarActivity.class);
			startActivity(intent7);
			break;
		case R.id.order_layout:
			XshUtil.toIntent(mContext, OrderActivity.class, null);
			break;
		case R.id.car_layout:
			Intent intent2 = new Intent(mContext, CarActivity.class);
			startActivity(intent2);
			break;
		case R.id.care_layout:
			Intent intent3 = new Intent(mContext, CareActivity.class);
			startActivity(intent3);
			break;
		case R.id.fapiao_layout:
			Intent intent4 = new Intent(mContext, FapiaoActivity.class);
			startActivity(intent4);
			break;
		case R.id.address_layout:
			Intent intent5 = new Intent(mContext, AddrListActivity.class);
			startActivity(intent5);
			break;
		case R.id.return_layout:
			Intent intent6 = new Intent(mContext, ReturnActivity.class);
			startActivity(intent6);
			break;
		case R.id.set_layout:
			XshUtil.toIntent(mContext, SettingsActivity.class, null);
			break;
		case R.id.help_layout:
			Intent intent_help = new Intent(mContext, HelpActivity.class);
			startActivity(intent_help);
			break;
		default:
			break;
		}
	}
}
