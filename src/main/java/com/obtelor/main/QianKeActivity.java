/*
 * A registration screen that collects a username, a password typed twice, a 4S shop, two car
 * brands and an optional recommender, then sends them to the server through InterfaceDao on a pool
 * thread. Each background task posts a numeric code to the single Handler, which runs on the UI
 * thread, dismisses the progress dialog and then fills spinners or shows toasts. Shop and brand
 * lists first come from the CheckJson passed in the intent. Picking a city through SSQActivity
 * reloads the shop list from the server, and picking a shop loads its recommenders. On the success
 * code the screen finishes and opens LoginActivity with the username.
 */
package com.obtelor.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.entity.Area;
import com.ixbetec.cloud.entity.CarPingPaiBean;
import com.ixbetec.cloud.entity.CheckJson;
import com.ixbetec.cloud.entity.CitysBean;
import com.ixbetec.cloud.entity.FourSData;
import com.ixbetec.cloud.entity.FoursShopJson;
import com.ixbetec.cloud.entity.TuijianrenBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.MD5;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QianKeActivity extends CommonActivity implements OnClickListener {
	EditText pwd_again_et, pwd_et, username_edittext, selectCity;
	private Spinner m_chekSpinner, tjrSpinner;
	Spinner yixiang_chex_edittext, xiangyou_chexing_edittext;
	private Button m_cancleBtn, m_suerBtn;
	private String result;
	private Area cityBean;
	/**
	 * Points at the live instance; it is set in onCreate and cleared in onDestroy only if it still
	 * refers to that same instance.
	 */
	public static QianKeActivity act;
	private TuijianrenBean tjrBean;
	private FoursShopJson foursObj;
	/**
	 * These "0" defaults are overwritten in initView by intent extras, which become null when the
	 * launching intent lacks them.
	 */
	private String longitude = "0", latitude = "0";
	private List<FourSData> foursData = new ArrayList<FourSData>();
	private List<FoursShopJson> init4S = new ArrayList<FoursShopJson>();
	private List<CarPingPaiBean> pingpaiData = new ArrayList<CarPingPaiBean>();
	private ArrayAdapter<?> adapter;
	List<String> list = new ArrayList<String>();
	boolean check = false;
	String phone, nametext, teltext, citysStr, cheSpinnertext,yixtext;
	List<CitysBean> cityList = new ArrayList<CitysBean>();
	/**
	 * Stays empty until a real brand is chosen; picking the placeholder afterwards keeps the
	 * previous brand.
	 */
	String yixiangchex = "", xianyouchexing = "";
	private CheckJson checkBean;
	private List<TuijianrenBean> tjrList, tjrList2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qianke_activity_layout);
		act = this;
		initView();

	}

	/**
	 * Wires every view and listener; the shop and brand spinners are only populated here when the
	 * intent carried a CheckJson.
	 */
	public void initView() { 
		setTitle("注册");
		setBackBtnVisiable(true);
		XshApplication.getInstance().addActivity(this);
		tjrList2=new ArrayList<TuijianrenBean>();
		// Starts the city download before the extras are read; its outcome arrives later as
		// handler code 1 on success or 5 on failure.
		getCitys();
		longitude = getIntent().getStringExtra("longitude");
		latitude = getIntent().getStringExtra("latitude");
		phone = getIntent().getStringExtra("phone");
		checkBean = (CheckJson) getIntent().getSerializableExtra("checkBean");
		username_edittext = (EditText) findViewById(R.id.qianke_user_name_editText);
		// This field is read as the password confirmation in the submit checks below.
		pwd_again_et = (EditText) findViewById(R.id.qianke_tele_num_editText);
		yixiang_chex_edittext = (Spinner) findViewById(R.id.yixiang_chexing_name_editText);
		xiangyou_chexing_edittext = (Spinner) findViewById(R.id.xiangyou_chexing_name_editText);
		pwd_et = (EditText) findViewById(R.id.yonghupwd_chexing_name_editText);
		selectCity = (EditText) findViewById(R.id.select_city_et); // 选择的城市
		m_chekSpinner = (Spinner) findViewById(R.id.suoshu_4s_dian);
		m_suerBtn = (Button) findViewById(R.id.qianke_tijiao_btn);
		m_cancleBtn = (Button) findViewById(R.id.qianke_quxiao_btn);
		tjrSpinner = (Spinner) findViewById(R.id.login_tjr);
		if (XshUtil.isNotEmpty(checkBean)) {
			
			// Placeholder at index 0 with shop id 0; the submit check rejects id 0, so a shop must
			// be picked explicitly.
			init4S.add(new FoursShopJson(0, "--请选择--"));
			for (FoursShopJson data : checkBean.getShopList()) {
				init4S.add(data);
			}
			adapter = new ArrayAdapter<FoursShopJson>(this,
					android.R.layout.simple_spinner_item, init4S);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			m_chekSpinner.setAdapter(adapter);
			m_chekSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// The position indexes init4S directly, so the spinner's adapter must
							// always be built on init4S. Every selection, the placeholder
							// included, requests recommenders for that shop id.
							foursObj = init4S.get(position);
							getTjr(foursObj.getShop_id());
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
			// Brand placeholder; the listeners below recognise it by its name text rather than its
			// position.
			pingpaiData.add(new CarPingPaiBean("--请选择--", "0"));
			for (CarPingPaiBean data : checkBean.getCarBandList()) {
				pingpaiData.add(data);
			}
			adapter = new ArrayAdapter<CarPingPaiBean>(this,
					android.R.layout.simple_spinner_item, pingpaiData);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			yixiang_chex_edittext.setAdapter(adapter);
			yixiang_chex_edittext.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							CarPingPaiBean bean = (CarPingPaiBean) parent
									.getItemAtPosition(position);
							if (!bean.getCbName().equals("--请选择--"))
								yixiangchex = bean.getCbName();
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
			// Both car spinners share one adapter and one list but keep separate selections.
			xiangyou_chexing_edittext.setAdapter(adapter);
			xiangyou_chexing_edittext
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							CarPingPaiBean bean = (CarPingPaiBean) parent
									.getItemAtPosition(position);
							if (!bean.getCbName().equals("--请选择--"))
								xianyouchexing = bean.getCbName();
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
		}
		selectCity.setOnClickListener(this);
		m_cancleBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intents = new Intent(QianKeActivity.this,
						LoginActivity.class);
				startActivity(intents);
			}
		});
		// Checks run in order and only the first failure is toasted: empty name, empty password,
		// fewer than 6 characters, mismatch, then no real shop.
		m_suerBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = username_edittext.getText().toString();
				String password = pwd_et.getText().toString();
				String pwdAgain = pwd_again_et.getText().toString();
				if (username.equals("")) {
					ToastUtil.showMessage(QianKeActivity.this, "请输入用户名", 2000);
				} else if (password.equals("")) {
					ToastUtil.showMessage(QianKeActivity.this, "请输入密码", 2000);
				} else if (password.length() < 6) {
					ToastUtil.showMessage(QianKeActivity.this, "密码长度不能少于6位", 2000);
				} else if (!pwdAgain.equals(password)) {
					ToastUtil.showMessage(QianKeActivity.this, "密码输入不一致", 2000);
				} else if (foursObj == null || foursObj.getShop_id()==0) {
					ToastUtil.showMessage(QianKeActivity.this, "请选择4S门店",2000);
				} else {
					// The password is sent as its MD5 string. smId stays "" when no recommender
					// was ever selected; if the placeholder was selected its id 0 gives "0".
					MD5 getmd5 = new MD5();
					String smId="";
					if(tjrBean!=null)
						smId=tjrBean.getSmId()+"";
					userAdd(username, getmd5.getMD5ofStr(password), phone, yixiangchex, xianyouchexing, foursObj.getShop_id(),smId);
				}
			}
		});
	}

	/**
	 * Loads the recommenders for one shop; a non-null list leads to handler code 3, which rebuilds
	 * the recommender spinner.
	 */
	public void getTjr(final int sId){
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					tjrList = InterfaceDao.getTjr(QianKeActivity.this,sId);
					if (tjrList!=null) {
						handler.sendEmptyMessage(3);
					} else {
						handler.sendEmptyMessage(1);
					}
				}
			});
		} else {
			// Without a network, code 1 only dismisses the dialog and shows no message.
			handler.sendEmptyMessage(1);
		}
	}
	/**
	 * Posts code 4 whatever the server returns; case 4 interprets result, treating null or empty
	 * as a network problem.
	 */
	public void userAdd(final String username, final String password,
			final String telephone, final String yixiangchex,
			final String xianyouchexing, final int shop_id,final String smId) {
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					result = InterfaceDao.Yonghuzhuche(username, password,
							telephone, yixiangchex, xianyouchexing, shop_id,smId ,QianKeActivity.this);
					handler.sendEmptyMessage(4);
				}
			});
		} else {
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Shows the dialog and starts the request without a network check; the list is stored in
	 * cityList for the city picker.
	 */
	public void getCitys() {
		promptDialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				cityList = InterfaceDao.getCitys(QianKeActivity.this);
				if (cityList != null) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(5);
				}
			}
		});
	}

	/**
	 * Replaces foursData with the server's shops for the given city and coordinates, then posts
	 * code 2 to rebuild the shop spinner.
	 */
	public void get4S(final String longtude, final String latitude,
			final String cityID) {
		promptDialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				foursData = InterfaceDao.get4S(longtude, latitude, cityID,
						QianKeActivity.this);
				handler.sendEmptyMessage(2);
			}
		});
	}

	/**
	 * Codes: 1 dismisses only, 2 rebuilds shops, 3 rebuilds recommenders, 4 handles the
	 * registration reply, 5 reports a city failure.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				break;
			case 2:
				promptDialog.dismiss();
				if (foursData.size() >= 0) {
					// Appends to init4S, which onActivityResult clears first. With 3 shops
					// returned, init4S ends with 4 entries and the placeholder at index 0.
					init4S.add(new FoursShopJson(0, "--请选择--"));
					for (FourSData fsd : foursData) {
						init4S.add(new FoursShopJson(fsd.getShopID(), fsd
								.getShopName()));
					}
					// A new adapter on init4S keeps spinner positions aligned with
					// init4S.get(position) in the shop listener set in initView.
					adapter = new ArrayAdapter<FoursShopJson>(QianKeActivity.this,
							android.R.layout.simple_spinner_item, init4S);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					m_chekSpinner.setAdapter(adapter);
				}
				break;
			case 3:
				// Cleared on every load so the list shows only the last chosen shop's
				// recommenders, behind a placeholder with id 0.
				tjrList2.clear();
				tjrList2.add(new TuijianrenBean(0, "--请选择--"));
				for (TuijianrenBean tjr : tjrList) {
					tjrList2.add(tjr);
				}
				promptDialog.dismiss();
				
				ArrayAdapter<TuijianrenBean> arrayAdapter = new ArrayAdapter<TuijianrenBean>(
						QianKeActivity.this, android.R.layout.simple_spinner_item,
						tjrList2);
				arrayAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				tjrSpinner.setAdapter(arrayAdapter);
				// Whatever row is shown, the placeholder included, becomes tjrBean, and that
				// determines smId on submit.
				tjrSpinner
						.setOnItemSelectedListener(new OnItemSelectedListener() {
							@Override
							public void onItemSelected(
									AdapterView<?> parent, View view,
									int position, long id) {
								tjrBean = (TuijianrenBean) parent
										.getItemAtPosition(position);

							}
							@Override
							public void onNothingSelected(
									AdapterView<?> parent) {
							}
						});

				break;
			case 4:
				promptDialog.dismiss();
				// Server replies are compared after trimming: "exist" means the name is taken,
				// "1001" a server error, "1009" already registered at this shop, "8888" success.
				// Anything else is a generic failure.
				if (result != null && !result.equals("")) {
					if ("exist".equals(result.trim())) {
						ToastUtil.showMessage(QianKeActivity.this,
								"用户已经存在，请更换名称！", 2000);
					} else if ("1001".equals(result.trim())) {
						ToastUtil.showMessage(QianKeActivity.this,
								"服务器异常，注册失败", 2000);
					}else if ("1009".equals(result.trim())) {
						ToastUtil.showMessage(QianKeActivity.this,
								"用户在该4S店已经注册了", 2000);
					}else if ("8888".equals(result.trim())) {
						// The activity is finished before the toast and the login screen;
						// LoginActivity receives the trimmed username and "QianKeActivity" as
						// fromAct.
						QianKeActivity.this.finish();
						ToastUtil.showMessage(QianKeActivity.this,
								"注册成功", 2000);
						Intent intents = new Intent(QianKeActivity.this,
								LoginActivity.class);
						intents.putExtra("userName", username_edittext.getText()
								.toString().trim());
						intents.putExtra("fromAct", "QianKeActivity");
						startActivity(intents);
					} else {
						ToastUtil.showMessage(QianKeActivity.this, "注册失败",
								2000);
					}
				} else {
					ToastUtil.showMessage(QianKeActivity.this,
							"当前没有网络，请检查网络连接是否正常", 2000);
				}
				break;

			case 5:
				promptDialog.dismiss();
				ToastUtil.showMessage(QianKeActivity.this, "获取城市失败", 2000);
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.select_city_et:
			// 选择城市
			Intent mcityselectIntent = new Intent(this, SSQActivity.class);
			// The list is passed as Serializable; request code 2 is the one handled in
			// onActivityResult.
			mcityselectIntent.putExtra("list", (Serializable) cityList);
			mcityselectIntent.putExtra("actFlag", "qkAct");
			startActivityForResult(mcityselectIntent, 2);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 城市选择返回
		case 2:
			// A null intent, as when the picker closes without a result, leaves the current shop
			// list untouched.
			if(data!=null) {
				// Both lists are emptied before the reload so handler code 2 rebuilds the shop
				// spinner from scratch rather than appending to old entries.
				init4S.clear();
				foursData.clear();
				cityBean = (Area) data.getSerializableExtra("cityBean");
				String addr = data.getStringExtra("addr");
				selectCity.setText(addr);
				// The city's code and the coordinates from the launching intent select which shops
				// the server returns.
				get4S(longitude, latitude, cityBean.getCode());
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// A newer instance may already have replaced act, so only a reference to this instance is
		// cleared.
		if (act == this) {
			act = null;
		}
		super.onDestroy();
	}

}
