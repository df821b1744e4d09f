/*
 * Lets the user switch their current car: on creation it loads the user's car list on a pool
 * thread, and the main-thread handler then shows either the list or an empty-state view. Tapping
 * the title-bar button sends the selected car's id to the server; on success the id and the
 * returned status are stored and the screen closes. Worker threads write the jsonObj and typeBean
 * fields, then post a message code for the handler to read them. Codes 1 and 2 report the list
 * load, and codes 3 and 4 report the car change.
 */
package com.obtelor.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ixbetec.cloud.adapter.MyCarAdapter;
import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.entity.ChangeCarJson;
import com.ixbetec.cloud.entity.MyCarJson;
import com.ixbetec.cloud.entity.UserTypeBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.MyListView;

/**
 * 更换车辆
 */
public class ChangeCarActivity extends CommonActivity{
	private MyListView myListView;
	private ChangeCarJson jsonObj;
	private MyCarAdapter adapter;
	private MyCarJson bean;
	private UserTypeBean typeBean;
	private Context ctx;
	private TextView nodata;
	
	/**
	 * Built without a Looper argument, so it binds to the thread that creates the activity (the UI
	 * thread); every view update and dialog dismissal happens here.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				// Flag 0 means no cars and shows the empty view; flag 1 fills the list; any other
				// flag only closes the loading dialog.
				if(jsonObj.getFlag() == 0){
					nodata.setVisibility(View.VISIBLE);
					myListView.setVisibility(View.INVISIBLE);
					setDefineBtnVisiable(false);
				}else if(jsonObj.getFlag() == 1){
					initData();
				}
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(ChangeCarActivity.this, "\u52a0\u8f7d\u5931\u8d25");
				break;
			case 3:
				promptDialog.dismiss();
				ToastUtil.showMessage(ChangeCarActivity.this, "\u66f4\u6362\u6210\u529f");
				// Saves the chosen car id under key "carID" in the private "CARID" preferences
				// file; commit writes synchronously before the screen finishes.
				SharedPreferences sharedPreferenceCarID = ctx.getSharedPreferences("CARID", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor_car = sharedPreferenceCarID.edit();
				editor_car.putString("carID", bean.getCId()+"");
				editor_car.commit();
				// Copies the status returned for the new car into the "xsh" config.
				XshUtil.setConfig(XshApplication.getInstance(), "xsh", "status", typeBean.getStatus());
				XshUtil.getConfig(XshApplication.getInstance(), "xsh", "status");
				finish();
				break;
			case 4:
				promptDialog.dismiss();
				ToastUtil.showMessage(ChangeCarActivity.this, "\u66f4\u6362\u5931\u8d25");
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_car_change);
		setTitle("\u66f4\u6362\u8f66\u8f86");
		initView();
		getData();
	}
	
	/**
	 * Runs only after a flag-1 response, so adapter stays null until a list has loaded.
	 */
	private void initData() {
		setDefineBtnText("\u5b8c\u6210");
		adapter = new MyCarAdapter(ctx, jsonObj.getUsercarList());
		myListView.setAdapter(adapter);
		// Preselects the first car; the click listener later replaces bean with the adapter's
		// current selection.
		bean = jsonObj.getUsercarList().get(0);
	}

	private void initView() {
		ctx = this;
		myListView = (MyListView) findViewById(R.id.car_change_list);
		nodata = (TextView) findViewById(R.id.car_change_nodata);
		
		btnDefine.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Before the list loads, adapter is null, so tapping the button sends nothing.
				bean = adapter == null ? null : adapter.getBean();
				if(bean != null && !bean.equals("")){
					postData(bean.getCId()+"");
				}
			}
		});
	}

	/**
	 * Shows the loading dialog first; each path closes it, either directly when offline or through
	 * handler codes 1 and 2.
	 */
	private void getData() {
		promptDialog.show();
		if(CheckNetWork.isNetworkAvailable(ChangeCarActivity.this)){
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					try {
						// Runs off the UI thread; the result reaches the handler through the
						// jsonObj field, so it is set before the message is sent.
						jsonObj = InterfaceDao.getMyCarList(ChangeCarActivity.this);
						if(jsonObj != null && !jsonObj.equals("")){
							handler.sendEmptyMessage(1);
						}else{
							handler.sendEmptyMessage(2);
						}
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(2);
					}
				}
			});
		}else{
			promptDialog.dismiss();
			ToastUtil.showMessage(ChangeCarActivity.this, "\u5f53\u524d\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38");
		}
	}
	
	/**
	 * Follows the same pattern as getData, but reports through codes 3 and 4; typeBean is read by
	 * the handler on success.
	 */
	private void postData(final String cId) {
		promptDialog.show();
		if(CheckNetWork.isNetworkAvailable(ChangeCarActivity.this)){
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					try {
						typeBean = InterfaceDao.getUserTypeByCar(cId);
						if(typeBean != null && !typeBean.equals("")){
							handler.sendEmptyMessage(3);
						}else{
							handler.sendEmptyMessage(4);
						}
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(4);
					}
				}
			});
		}else{
			promptDialog.dismiss();
			ToastUtil.showMessage(ChangeCarActivity.this, "\u5f53\u524d\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38");
		}
	}
}
