/*
 * Runs the forgot-password flow: the user enters a username and phone number to request an SMS
 * code, then the code and a new password to submit. Both requests run on a pool thread, store
 * their reply in a field and post a message. The handler on the main thread dismisses the loading
 * dialog and reacts to the reply. A 120-second countdown locks the code button after each request
 * and is reset early when a request fails. An SMS receiver registered in onStart writes each
 * incoming message into the code field, and onDestroy cancels the timer and unregisters it.
 */
package com.obtelor.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.SMSBroadcastReceiver;
import com.ixbetec.cloud.util.SmsContent;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;

public class ForgetPwdActivity extends CommonActivity {
	EditText m_yhmEdittext;
	EditText m_inputtelephone;
	Button mhuoqu_yzm_Button;
	EditText m_newPwd_edittext;
	Button m_tj_button;
	EditText m_input_yzma_Edittext;
	/**
	 * Reply codes written by the worker threads and read in the handler; null or empty is treated
	 * as no network.
	 */
	private String resultYzm;
	private String resultUpdate;
	private TimeCount time;
	private SMSBroadcastReceiver receiver;
	private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
	private SmsContent sms;
	/**
	 * Each tick greys and disables the button and shows whole seconds left: with 120000 and 1000,
	 * a tick at 119500 ms shows "119秒"; onFinish restores the green, clickable button.
	 */
	class TimeCount extends CountDownTimer {   
        public TimeCount(long millisInFuture, long countDownInterval) {    
            super(millisInFuture, countDownInterval);   
        }  
        @Override   
        public void onFinish() {  
        	mhuoqu_yzm_Button.setText("获取验证码");  
        	mhuoqu_yzm_Button.setClickable(true);
        	mhuoqu_yzm_Button.setBackgroundColor(Color.parseColor("#4EB84A"));
        }   
        @Override   
        public void onTick(long millisUntilFinished) {
        	mhuoqu_yzm_Button.setBackgroundColor(Color.parseColor("#B6B6D8"));
        	mhuoqu_yzm_Button.setClickable(false);
        	mhuoqu_yzm_Button.setText(millisUntilFinished/1000+"秒");  
        }  
    } 
	int count = 10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pwd_activity);
		initView();
	}
	
	public void initView() {
		this.setTitle("忘记密码");
		m_yhmEdittext = (EditText) findViewById(R.id.input_forgetpwd_yhm_edittext);
		m_inputtelephone = (EditText) findViewById(R.id.input_telephone_edittext);
		m_input_yzma_Edittext = (EditText)findViewById(R.id.input_yanzma_Editext);
		m_newPwd_edittext = (EditText) findViewById(R.id.inut_editText_new_pwd);
		mhuoqu_yzm_Button = (Button) findViewById(R.id.hqyzm_btn);
		m_tj_button = (Button) findViewById(R.id.tijiao_forget_pwd_btn);
		time = new TimeCount(120000, 1000);  
		mhuoqu_yzm_Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
						String yhmtext = m_yhmEdittext.getText().toString();
						String teletext = m_inputtelephone.getText().toString();
						if (yhmtext.equals("")) {
							ToastUtil.showMessage(ForgetPwdActivity.this, "请输入用户名", 2000);
						} else if (teletext.equals("")) {
							ToastUtil.showMessage(ForgetPwdActivity.this, "请输入手机号码", 2000);
						} else if (!XshUtil.isPhone(teletext)) {
							ToastUtil.showMessage(ForgetPwdActivity.this, "手机号码格式不正确", 2000);
						} else {
							// The countdown starts before the request, so the button locks at
							// once; the handler's failure paths undo this.
							time.start();
							yzm(yhmtext, teletext);
						}
			}
		});
		m_tj_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String username = ForgetPwdActivity.this.m_yhmEdittext
						.getText().toString();
				String verificationcode = ForgetPwdActivity.this.m_input_yzma_Edittext
						.getText().toString();
				String password =ForgetPwdActivity.this.m_newPwd_edittext
						.getText().toString();
				// Only username, phone and code are checked for being non-empty; the new password
				// is sent as typed, and the phone number is not part of the update call.
				if (ForgetPwdActivity.this.m_yhmEdittext.getText().toString()
						.equals("")) {
					ToastUtil.showMessage(ForgetPwdActivity.this, "用户名不能为空",
							2000);
				} else if (ForgetPwdActivity.this.m_inputtelephone.getText()
						.toString().equals("")) {
					ToastUtil.showMessage(ForgetPwdActivity.this, "手机号码不能为空",
							2000);
				} else if (ForgetPwdActivity.this.m_input_yzma_Edittext.getText()
						.toString().equals("")) {
					ToastUtil.showMessage(ForgetPwdActivity.this, "验证码不能为空",
							2000);
				} else {
					update(username, verificationcode, password);
				}
			}
		});
	}


	@Override
	protected void onStart() {
		super.onStart();
		//获取短信内容，只注册一次，在onDestroy中注销
		if (receiver == null) {
			receiver = new SMSBroadcastReceiver();
			IntentFilter intentFilter = new IntentFilter(ACTION);  
			// The highest priority asks to receive the SMS broadcast before other ordered
			// receivers.
			intentFilter.setPriority(Integer.MAX_VALUE);
			registerReceiver(receiver, intentFilter);
			receiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
				@Override
				public void onReceived(String message) {
					// Whatever string the receiver passes is written into the code field as is.
					m_input_yzma_Edittext.setText(message);
				}
			});
		}
	}
	
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				// Reply "8888" means success and opens LoginActivity; any other non-empty reply
				// counts as failure.
				if (resultUpdate == null || resultUpdate.equals("")) {
					ToastUtil.showMessage(ForgetPwdActivity.this,
							"当前没有网络，请检查网络连接是否正常");
					// cancel stops the ticks without calling onFinish, so onFinish is called by
					// hand to make the button usable again at once.
					time.cancel();
					time.onFinish();
				} else {
					if (resultUpdate.equals("8888")) {
						ToastUtil.showMessage(ForgetPwdActivity.this,"密码修改成功");
						Intent intent = new Intent(ForgetPwdActivity.this,
								LoginActivity.class);
						startActivity(intent);
					} else {
						ToastUtil.showMessage(ForgetPwdActivity.this, "密码修改失败");
						time.cancel();
						time.onFinish();
					}
				}
				break;
			case 2:// 获取验证码
				promptDialog.dismiss();
				if (resultYzm == null || resultYzm.equals("")) {
					ToastUtil.showMessage(ForgetPwdActivity.this,
							"当前没有网络，请检查网络连接是否正常");
					break;
				} else {
					// Only "1004" is acted on; any other non-empty reply leaves the countdown
					// running.
					if (resultYzm.equals("1004")) {
						ToastUtil.showMessage(ForgetPwdActivity.this,
								"用户名和手机号码不匹配");
						time.cancel();
						time.onFinish();
						break;
					}
				}
			}
		}
	};

	private void update(final String username,final String verificationcode,final String password){
		promptDialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					resultUpdate = InterfaceDao.TijiaoNewPwd(username, verificationcode, password);
					// Sent also if TijiaoNewPwd throws, then with a null reply, so promptDialog
					// is always dismissed.
					handler.sendEmptyMessage(1);
				} catch (Exception e) {
					e.printStackTrace();
					resultUpdate = null;
					handler.sendEmptyMessage(1);
				}
			}
		});
	}

	private void yzm(final String name,final String phone) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					try {
						resultYzm = InterfaceDao.Huoquyanzhengma(name, phone,ForgetPwdActivity.this);
						// An exception sends it too, with a null reply.
						handler.sendEmptyMessage(2);
					} catch (Exception e) {
						e.printStackTrace();
						resultYzm = null;
						handler.sendEmptyMessage(2);
					}
				}
			});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		time.cancel();
		// Pairs with the registration in onStart.
		unregisterReceiver(receiver);
	}
	
}
