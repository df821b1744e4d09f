/*
 * Sign-in screen: it fills the name and password from saved preferences, or only the name from the
 * launching intent, and it can sign in automatically on start. goLogin sends the credentials from
 * a pool thread and posts a result code to handler on the main thread. The result is shared
 * through loginBean. On success it saves the credentials and flags and starts push. Condition 0
 * opens the next screen at once; condition 1 first needs a shop, taken from preferences on
 * automatic login or from a choice dialog, and goLoginnNow then repeats the login with that shop.
 */
package com.obtelor.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.entity.LoginBean;
import com.ixbetec.cloud.entity.ShopJson;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.LogUtil;
import com.ixbetec.cloud.util.PreferenceUtils;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.util.baidu.push.Utils;

import java.util.List;

import org.json.JSONObject;

public class LoginActivity extends CommonActivity implements
		android.view.View.OnClickListener {

	private EditText nameEt, keyEt;
	private LoginBean loginBean = null;
	private String regUserName;
	private TextView forgetTv, zcTv;
	private ImageView showKey;
	private Button loginBtn;
	private boolean passwordHidden = true;
	//再按一次退出
	private long exitTime = 0;
	/**
	 * Device id from the telephony service, filled in initView and sent with both kinds of login
	 * request.
	 */
	private String imei = "";
	/**
	 * Shop picked in the choice dialog; it starts as the first entry so that confirming without a
	 * tap still has a value.
	 */
	private ShopJson fourData;
	/**
	 * Saved auto-login flag. Handler case 1 uses it to reuse the stored shop id instead of asking
	 * for one.
	 */
	private boolean login;
	/**
	 * When the intent carries this extra, only the intent's user name is filled in and the saved
	 * credentials are ignored.
	 */
	private String fromAct;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_main);
		XshUtil.init(this);
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// exitTime starts at 0, so the first press always shows the toast. A second press 1500
			// ms later exits; one 2500 ms later shows the toast again and restarts the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				XshApplication.getInstance().exitAllActivity();
			}
			// Consuming the back key keeps the default handling from just finishing this activity.
			return true;
		}
		return false;
	}

	/**
	 * Returns JSON with "mac" and "device_id". The id falls back from the telephony id to the MAC
	 * address and then to ANDROID_ID; any exception yields null.
	 */
	public static String getDeviceInfo(final Context context) {
		try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			String device_id = tm.getDeviceId();

			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}

			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(
						context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);
			LogUtil.e("设备信息====" + json.toString());
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		imei = tm.getDeviceId();
		this.setTitleVisiable(false);
		showKey = (ImageView) findViewById(R.id.image_show_hide);
		loginBtn = (Button) findViewById(R.id.login_btn);
		zcTv = (TextView) findViewById(R.id.tiyang_login_btn);
		nameEt = (EditText) findViewById(R.id.edittext_username);
		keyEt = (EditText) findViewById(R.id.edittext_paseword);
		forgetTv = (TextView) findViewById(R.id.forget_password);
		loginBtn.setOnClickListener(this);
		zcTv.setOnClickListener(this);
		forgetTv.setOnClickListener(this);
		showKey.setOnClickListener(this);
		regUserName = this.getIntent().getStringExtra("userName");
		fromAct = this.getIntent().getStringExtra("fromAct");

		login = PreferenceUtils.getBoolean("automaticlogin");
		String username = PreferenceUtils.getString("username");
		String password = PreferenceUtils.getString("password");
		// With fromAct set, only the name field is filled in, and only when a user name came with
		// the intent.
		if (XshUtil.isNotEmpty(fromAct)) {
			if (XshUtil.isNotEmpty(regUserName)) {
				nameEt.setText(regUserName);
			}
		} else {
			nameEt.setText(username);
			keyEt.setText(password);
		}

		boolean isMessage = PreferenceUtils
				.getBoolean("notification", false);
		// A set notification flag starts a login even when auto-login is off; the second check
		// leaves out this case so goLogin runs at most once.
		if (isMessage) {
			goLogin();
		}

		if (login && !isMessage) {
			goLogin();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_show_hide:
			if (passwordHidden) {
				showKey.setImageResource(R.drawable.pwd_kj_hide);
				keyEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				showKey.setImageResource(R.drawable.pwd_bkj_reveal);
				keyEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			// The flag flips after the icon and transformation are swapped, so it describes the
			// state the next tap will change.
			passwordHidden = (!passwordHidden);
			break;
		case R.id.login_btn:
			if (nameEt.getText().toString().equals("")) {
				ToastUtil.showMessage(this, "请输入用户名", 2000);
				return;
			} else if (keyEt.getText().toString().equals("")) {
				ToastUtil.showMessage(this, "请输入密码", 2000);
				return;
			} else if (!nameEt.getText().toString().equals("")
					&& !keyEt.getText().toString().equals("")) {
				goLogin();
			}
			break;
		case R.id.forget_password:
			Intent intentsf = new Intent(this, ForgetPwdActivity.class);
			this.startActivity(intentsf);
			break;
		case R.id.tiyang_login_btn:
			Intent intenttiy = new Intent(this, QianKeCodeActivity.class);
			this.startActivity(intenttiy);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the progress dialog, then either logs in on a pool thread or posts code 4 at once.
	 * Code 1 means a response arrived and code 2 means the call returned nothing.
	 */
	private void goLogin() {
		promptDialog.show();
		if (CheckNetWork.isNetworkAvailable(this)) {
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					loginBean = InterfaceDao.login(nameEt.getText().toString()
							.trim(), keyEt.getText().toString().trim(), imei,
							LoginActivity.this);

					if (XshUtil.isNotEmpty(loginBean)) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(4);
		}
	}

	/**
	 * Second-stage login with a user id and a shop id. Success posts code 3, which goes straight
	 * to initLogin without the checks in case 1.
	 */
	private void goLoginnNow(final String uId, final String sId) {
		promptDialog.show();
		if (CheckNetWork.isNetworkAvailable(this)) {
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					loginBean = InterfaceDao.loginNew(uId, sId, imei,
							LoginActivity.this);
					if (XshUtil.isNotEmpty(loginBean)) {
						handler.sendEmptyMessage(3);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(4);
		}
	}

	/**
	 * Created on the main thread, so each case runs there and can touch views. Every code
	 * dismisses the dialog that goLogin or goLoginnNow showed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				if (!XshUtil.isNotEmpty(loginBean)) {
					return;
				}
				// Flag 1001 means the user is unknown and 1002 means a wrong password. Either one
				// stops here, so nothing is saved.
				if (loginBean.getFlag() == 1001) {
					ToastUtil.showMessage(LoginActivity.this, "用户不存在", 2000);
					return;
				} else if (loginBean.getFlag() == 1002) {
					ToastUtil.showMessage(LoginActivity.this, "您的密码不正确", 2000);
					return;
				}
				if (!TextUtils.isEmpty(String.valueOf(loginBean.getUser_id()))) {
					//登录的时候记得密码
					PreferenceUtils.putString("username", nameEt.getText()
							.toString());
					PreferenceUtils.putString("password", keyEt.getText()
							.toString());
					PreferenceUtils.putBoolean("remenberpwd", true);
					PreferenceUtils.putBoolean("automaticlogin", true);
					PreferenceUtils.putBoolean("islogin", true);

					if (loginBean != null) {
						PreferenceUtils.user_ids = loginBean.getUser_id();
						// The push service is started with the "api_key" value read through
						// Utils.getMetaValue.
						PushManager.startWork(getApplicationContext(),
								0,
								Utils.getMetaValue(LoginActivity.this,
										"api_key"));
					}
					// Condition 0 needs no shop; condition 1 needs a shop id before the user can
					// go on. Other values do nothing after the credentials are saved.
					if (loginBean.getCondition() == 0) {
						initLogin();
					} else if (loginBean.getCondition() == 1) {
						if (login) {
							// Reads the shop id stored by the dialog's confirm button; it is "" if
							// no shop was ever chosen on this device.
							SharedPreferences storeInfo = getSharedPreferences("shopID", Context.MODE_PRIVATE);
							String shopname = storeInfo.getString("shopIDs", "");
							goLoginnNow(loginBean.getUser_id() + "", shopname);
						} else {
							showDialog(loginBean.getCarshopList(),loginBean.getUser_id()+ "");
						}
					}
				}
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(LoginActivity.this, "登陆失败", 2000);
				break;
			case 3:
				promptDialog.dismiss();
				initLogin();
				break;
			case 4:
				promptDialog.dismiss();
				ToastUtil.showMessage(LoginActivity.this, "当前没有网络，请检查网络连接是否正常", 2000);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * The list must not be empty, because data.get(0) is read first. Item 0 is pre-checked to
	 * match fourData.
	 */
	private void showDialog(final List<ShopJson> data, final String uId) {
		fourData = data.get(0);
		AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
		builder.setTitle("请选择4S店");
		ArrayAdapter<ShopJson> shopAdapter = new ArrayAdapter<ShopJson>(
				LoginActivity.this, android.R.layout.select_dialog_singlechoice,
				data);
		builder.setSingleChoiceItems(shopAdapter, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Each tap replaces fourData, so confirm uses the last row tapped.
						fourData = data.get(arg1);
					}
				});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Kept for the automatic login, which reads it back.
				getSharedPreferences("shopID", Context.MODE_PRIVATE).edit()
						.putString("shopIDs", fourData.getShopID() + "").commit();
				goLoginnNow(uId, fourData.getShopID() + "");
			}
		});
		builder.show();
	}

	/**
	 * A non-empty ad list routes to AdvLoginActivity, otherwise to TabHostAct. Both receive the
	 * whole loginBean under "bannerList", and finish() takes this screen off the back stack.
	 */
	private void initLogin() {
		if (loginBean.getAdv().size() != 0) {
			Intent intents = new Intent();
			intents.setClass(LoginActivity.this, AdvLoginActivity.class);
			intents.putExtra("bannerList", loginBean);
			startActivity(intents);
			finish();
		} else {
			Intent intents = new Intent();
			intents.setClass(LoginActivity.this, TabHostAct.class);
			intents.putExtra("bannerList", loginBean);
			startActivity(intents);
			finish();
		}
	}

}
