/*
 * Shows a booking form for a vehicle service: on creation it loads the user's phone, car details
 * and bookable services from InterfaceDao on a pool thread, fills the fields and adds one checkbox
 * per service. The user picks a time from the PopMuen popup, which may not be earlier than the
 * current minute, then submits; checkSignup validates the fields, getCheckBox builds a
 * comma-separated list of checked box ids and getCheckSignup sends them with the phone, plate and
 * time. Worker threads store results in mReserServicebean or message and signal mhander or hander,
 * which update the UI on the main thread.
 */
package com.obtelor.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.entity.OrderServiceBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.PopMuen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReserServiceAct extends Activity {

	private EditText mEditPhone;
	private EditText mEditBrand;
	private EditText mEditCarNum;
	private EditText mEditCarXi;
	private EditText mEditCarXing;
	private EditText mTimeText;
	private PopMuen mPopMuen;
	private String message;
	private RelativeLayout mTimeLayout;
	private LoadingDialog promptDialog;
	private TextView checkSignup;
	private LinearLayout checkBoxLayout;
	private OrderServiceBean mReserServicebean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 要在setContentView前调用
		setContentView(R.layout.activity_reserservice);
		promptDialog = new LoadingDialog(this);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics start and end calls in onResume and onPause bracket the visible period
		// under the page name SplashScreen.
		MobclickAgent.onPageStart("SplashScreen");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}

	private void initView() {
		findViewById(R.id.btn_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});
		checkSignup = (TextView) findViewById(R.id.checkSignup);
		checkBoxLayout = (LinearLayout) findViewById(R.id.checkBoxLayout);
		mEditPhone = (EditText) findViewById(R.id.editPhone);
		mEditBrand = (EditText) findViewById(R.id.editBrand);
		mEditCarNum = (EditText) findViewById(R.id.editCarNum);
		mEditCarXi = (EditText) findViewById(R.id.editCarXi);
		mEditCarXing = (EditText) findViewById(R.id.editCarXing);
		mTimeText = (EditText) findViewById(R.id.tiemData);
		mTimeText.setInputType(InputType.TYPE_NULL); // 禁止编辑
		mTimeLayout = (RelativeLayout) findViewById(R.id.timelayout);
		mPopMuen = new PopMuen(this);
		setONClickListener();
		// getData runs after the listeners are set; its result later adds the service checkboxes
		// to checkBoxLayout.
		getData();
	}

	private void setONClickListener() {
		checkSignup.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						if (checkSignup()) {
							String c_id = getCheckBox();
							if (c_id.equals("")) {
								ToastUtil.showMessage(ReserServiceAct.this,
										"请至少选中一项预约服务项目 !", 2000);
							} else {
								// Strips the trailing comma: the search starts at the last
								// character, which getCheckBox always makes a comma, so "1,3,"
								// becomes "1,3".
								getCheckSignup(c_id.substring(0, c_id.indexOf(
										",", c_id.length() - 1)));
							}
						}
					}
				});
		mPopMuen.getCacel().setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				mPopMuen.dismiss();
			}
		});
		mPopMuen.getDeterMine().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The chosen time and the current time are both cut to minute precision by
				// formatting and reparsing, so a time in the current minute passes and only
				// earlier minutes are refused.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				try {
					Date date = format.parse(mPopMuen.getTime());
					Date date1 = format.parse(format.format(new Date(System.currentTimeMillis())));
					if (date.before(date1)) {
						ToastUtil.showMessage(ReserServiceAct.this, "预约时间必须在当前时间之后 !",
								2000);
						return;
					} else {
						mTimeText.setText(mPopMuen.getTime());
						mPopMuen.dismiss();
					}
				} catch (ParseException e) {
					// A time that fails to parse is only logged; the popup stays open and the
					// field keeps its old text.
					e.printStackTrace();
				}
			}
		});
		// The row and the text field both open the popup anchored under the tapped view, and the
		// field's null input type keeps a tap from starting keyboard editing.
		mTimeLayout.setOnClickListener(new View.OnClickListener() { // 选择时间
				@Override
				public void onClick(View vew) {
					mPopMuen.showAsDropDown(vew);
				}
		});
		mTimeText.setOnClickListener(new View.OnClickListener() { // 选择时间
					@Override
					public void onClick(View vew) {
						mPopMuen.showAsDropDown(vew);
					}
				});
	}

	private String getCheckBox() {
		String str = "";
		// Every child is cast to CheckBox, so checkBoxLayout must hold only checkboxes; checking
		// the first and third boxes, whose ids are 1 and 3, gives "1,3,", and no checked box gives
		// the empty string.
		for (int i = 0; i < checkBoxLayout.getChildCount(); i++) {
			CheckBox box = (CheckBox) checkBoxLayout.getChildAt(i);
			if (box.isChecked())
				str = str + box.getId() + ",";
		}
		return str;
	}

	/**
	 * Stops at the first failing field and sets an error only on it, so one tap shows at most one
	 * error. The phone check is by length alone, exactly 11 characters. The last branch repeats
	 * the minute-precision check, catching a time chosen earlier that is now in the past.
	 */
	private Boolean checkSignup() {
		Boolean flag = true;
		if (mEditPhone.getText().toString().equals("")) {
			mEditPhone.setError("请填写手机号码!");
			flag = false;
		} else if (mEditPhone.getText().toString().length() != 11) {
			mEditPhone.setError("手机号码不能大于或小于11位!");
			flag = false;
		} else if (mEditBrand.getText().toString().equals("")) {
			mEditBrand.setError("请填写品牌信息 !");
			flag = false;
		} else if (mEditCarNum.getText().toString().equals("")) {
			mEditCarNum.setError("请填写车牌号码 !");
			flag = false;
		} else if (mEditCarXi.getText().toString().equals("")) {
			mEditCarXi.setError("请填写车系 !");
			flag = false;
		} else if (mEditCarXing.getText().toString().equals("")) {
			mEditCarXing.setError("请填写车型 !");
			flag = false;
		} else if (mTimeText.getText().toString().equals("")) {
			mTimeText.setError("请选择预约时间 !");
			flag = false;
		} else {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				Date date = format.parse(mTimeText.getText().toString());
				Date date1 = format.parse(format.format(new Date(System
						.currentTimeMillis())));
				if (date.before(date1)) {
					ToastUtil.showMessage(ReserServiceAct.this, "预约时间必须在当前时间之后 !",
							2000);
					return flag = false;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	/**
	 * Handles the booking result: after message 1 only a reply that trims to 8888 counts as
	 * success, and a null reply shows the failure toast.
	 */
	Handler hander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				if (message != null && "8888".equals(message.trim())) {
					ToastUtil.showMessage(ReserServiceAct.this,
							"预约提交成功，请等待4S店确认信息", 2000);
				} else {
					ToastUtil.showMessage(ReserServiceAct.this, "预约失败，请重试!", 2000);
				}
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(ReserServiceAct.this, "当前没有网络，请检查网络连接是否正常",
						2000);
				break;
			case 3:
				promptDialog.dismiss();
				ToastUtil.showMessage(ReserServiceAct.this, "预约失败，请重试!", 2000);
				break;
			}
		}
	};

	private void getCheckSignup(final String ac_id) {
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					// The field texts are read on the worker thread, and message 1 is sent whether
					// or not a reply came back.
					message = InterfaceDao.setOrderService(mEditPhone.getText().toString(), 
							mEditCarNum.getText().toString(),
							mTimeText.getText().toString(), ac_id, ReserServiceAct.this);
					hander.sendEmptyMessage(1);
				}
			});
		} else {
			// Without a network, message 2 is sent from the main thread and no request is made.
			hander.sendEmptyMessage(2);
		}
	}

	/**
	 * Handles the load result: 1 fills the form through setData, 2 shows the no-network text.
	 */
	Handler mhander = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				setData();
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(ReserServiceAct.this,
						"当前没有网络，请检查网络连接是否正常", 2000);
				break;
			}
		}
	};

	/**
	 * 获取可预约服务信息
	 * 
	 */
	public void getData() {
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					mReserServicebean = InterfaceDao.orderStyle(ReserServiceAct.this);
					if (mReserServicebean == null
							|| mReserServicebean.equals("")) {
						// A null bean, whether from a failed request or no reply, is reported with
						// the same no-network text.
						mhander.sendEmptyMessage(2);
					} else {
						mhander.sendEmptyMessage(1);
					}
				}
			});
		} else {
			mhander.sendEmptyMessage(2);
		}
	}

	/**
	 * Overwrites the form with the loaded values and adds one inflated checkbox per service, whose
	 * id is its position plus one, so the third entry gets id 3; these ids are what getCheckBox
	 * sends as the chosen services.
	 */
	private void setData() {
		mEditPhone.setText(mReserServicebean.getAM_Telphone());
		mEditBrand.setText(mReserServicebean.getCb_name());
		mEditCarNum.setText(mReserServicebean.getC_plates());
		mEditCarXi.setText(mReserServicebean.getCl_name());
		mEditCarXing.setText(mReserServicebean.getCm_name());
		if (mReserServicebean.getM_list() != null) {
			for (int i = 0; i < mReserServicebean.getM_list().size(); i++) {
				CheckBox view = (CheckBox) LayoutInflater.from(ReserServiceAct.this).inflate(R.layout.checkbox_layout, null);
				view.setText(mReserServicebean.getM_list().get(i));
				view.setTextSize(15);
				view.setId(i+1);
				checkBoxLayout.addView(view);
			}
		}
	}
}
