/*
 * Shows a dialog with a rescue phone number and buttons to call it or close it. The constructor
 * inflates the layout, wires both buttons to onClick and calls getPhone. When a network is
 * connected, getPhone fetches the number on a pool thread and posts the result to the handler,
 * which writes it into the text view. With no network or an empty result, the handler shows a
 * fixed fallback number and a toast instead.
 */
package com.ixbetec.cloud.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.inter.InterfaceDao;

public class RescueDialog extends Dialog implements android.view.View.OnClickListener {
	/** 救援电话 */  
	  TextView m_numTextview;
	  Button m_surebtn,m_cancle;
	  
	Context context;
	  public RescueDialog(final Context context) {
		  super(context);
		  this.context = context;
		  getContext().setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		  View view = LayoutInflater.from(context).inflate(R.layout.dialog_rescue, null);
		  this.m_numTextview = (TextView)view.findViewById(R.id.iv_phone);
		  m_surebtn = (Button) view.findViewById(R.id.btn_call);
		  m_cancle = (Button) view.findViewById(R.id.btn_cancel);
		  m_surebtn.setOnClickListener(this);
		  m_cancle.setOnClickListener(this);
		  // The handler field already exists here, because field initializers run right after
		  // super(context) returns; its messages are only handled after this constructor finishes.
		  getPhone();
		  super.setContentView(view);
		  Window dialogWindow = getWindow();
		  
		  WindowManager wm = dialogWindow.getWindowManager();
		  Display d = wm.getDefaultDisplay();
		  int wdith = d.getWidth();
		  // The width is 90% of the display width, so a 1080 px display gives 972 px, and the
		  // height is a fixed 400 px.
		  int height = 400;
		  dialogWindow.setLayout((int) (wdith * 0.9), height);
	  }
	  
	  /**
	 * 绑定控件事件
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_call:
			dismiss();
			Intent intent = new Intent();
			// The CALL action places the call directly rather than opening the dialer, and Android
			// requires the CALL_PHONE permission for it.
			intent.setAction("android.intent.action.CALL");
			// 去掉显示用的前缀，只拨打号码
			intent.setData(Uri.parse("tel:" + m_numTextview.getText().toString().replace("救援电话:", "")));
			context.startActivity(intent);
			break;
		case R.id.btn_cancel:
			dismiss();
			break;
		}

	}
	
	String jsonYijQiuy1;
	/**
	 * Created with no Looper argument, so it runs on the looper of the thread that builds the
	 * dialog, which lets the pool thread's results touch the views there.
	 */
	Handler handler = new Handler(){ 
		public void handleMessage(Message msg){
			switch (msg.what) {
			case 1:
				// Checks context rather than the number; the number was already checked as
				// non-empty before message 1 was sent.
				if(XshUtil.isNotEmpty(context)){
					m_numTextview.setText("救援电话:" + jsonYijQiuy1);
				}
				break;
				
			case 2:
				m_numTextview.setText("救援电话:" + "123456");
				ToastUtil.showMessage(context, "当前没有网络，请检查网络连接是否正常" ,2000);
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * 判断网络是否可用
	 */
	public boolean isNetworkAvailable(Context mContext){
		//判断是否有网络连接
		boolean netWorkFlag = false;
		ConnectivityManager conn = (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		 if(conn != null){
			 NetworkInfo[] info = conn.getAllNetworkInfo();
			 if(info != null && info.length>0){
				 for(int i =0 ;i<info.length ;i++){
					 if(info[i].getState() == NetworkInfo.State.CONNECTED){
						 netWorkFlag = true;
						 break;
					 }
				 }
			 }
		 }
		return netWorkFlag;
	}

	private void getPhone() {
		if(CheckNetWork.isNetworkAvailable(context)){
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					// Written on the pool thread and read by the handler after the message below
					// is queued.
					jsonYijQiuy1 = InterfaceDao.getPhone(context);
					if(XshUtil.isNotEmpty(jsonYijQiuy1))
						handler.sendEmptyMessage(1);
					else
						handler.sendEmptyMessage(2);
				}
			});
		}else{
			handler.sendEmptyMessage(2);
		}
	}
	  
}
