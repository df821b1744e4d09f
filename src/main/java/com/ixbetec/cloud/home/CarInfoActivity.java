/*
 * Shows one car's stored details and lets each row be edited in a separate screen. The car id
 * comes from a MyCarJson extra and the flag from a "flag" extra; both are static, so
 * Activity_insurance reads and updates them. Each onResume fetches the full record on a pool
 * thread, using id "0" while a flag is set, and mHandler fills the text views from it on the main
 * thread. Row taps open an input, date or insurance screen with a numeric code, and
 * onActivityResult writes the returned "value" into the row that code belongs to.
 */
package com.ixbetec.cloud.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.obtelor.main.CommonActivity;
import com.obtelor.main.HBYCarActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.CarAllInfoBean;
import com.ixbetec.cloud.entity.InsureBean;
import com.ixbetec.cloud.entity.MyCarJson;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.XshUtil;

import java.io.Serializable;

public class CarInfoActivity extends CommonActivity implements View.OnClickListener {

	private TextView mchexing;
	private TextView mchepai;
	private TextView mchejia;
	private TextView mfadongji;
	private TextView mchepailiang;
	private TextView mpailiangdangwei;
	private TextView mchuchangxinghao;
	private TextView mchuchangtime;
	private TextView mgoumaitime;
	private TextView mbaoxiang_name;
	private TextView mbaoxiang_time;
	private TextView mbaoxiang_daoqi;
	private TextView mniancheng_time;
	private TextView mniancheng_guoqi;
	private TextView mzhongduan_imei;
	private TextView mzhongduan_sim;
	private TextView mzhongduan_guoqi;
	private Context mContext;
	private MyCarJson jsonCar;
	private CarAllInfoBean caif;
	/**
	 * Static, so it outlives this instance and is shared with Activity_insurance; "0" marks a car
	 * not yet saved, for which Activity_insurance shows a warning instead of saving insurance.
	 */
	private static String cId = "0";
	/**
	 * A non-empty value makes onResume load record "0" and makes Activity_insurance show its
	 * warning instead of saving.
	 */
	private static String flag = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_info);
		mContext = this;
		IntentFilter filter = new IntentFilter("123666");
		// The car type row is refreshed through this broadcast, since gotoIntent_chexing starts
		// its screen without asking for a result.
		registerReceiver(new MyBrodcast(), filter);
		initView();
		// Read after initView, so a flag extra does not change the cId set there but does decide
		// what onResume loads next.
		flag = getIntent().getStringExtra("flag");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the record is fetched again from InterfaceDao
		// each time a child activity finishes.
		if (XshUtil.isNotEmpty(flag)) {
			getData("0");
		} else {
			getData(cId);
		}
	}

	public class MyBrodcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent data) {
			// Always writes to the car type row, whatever sent the broadcast.
			settextvalue(mchexing, data);
		}
	}

	private void initView() {
		setTitle("车辆信息");
		jsonCar = (MyCarJson) getIntent().getSerializableExtra("bean");
		// Without a bean, cId keeps the value left by an earlier instance or by
		// Activity_insurance, since the field is static.
		if (jsonCar != null && !jsonCar.equals("")) {
			cId = jsonCar.getCId() + "";
		}
		mchexing = (TextView) findViewById(R.id.m_car_chexing);
		mchepai = (TextView) findViewById(R.id.m_car_number);
		mchejia = (TextView) findViewById(R.id.m_car_jiahao);
		mfadongji = (TextView) findViewById(R.id.m_car_fadongji);
		mchepailiang = (TextView) findViewById(R.id.m_car_chepailiang);
		mpailiangdangwei = (TextView) findViewById(R.id.m_car_pailiangdangwei);
		mchuchangxinghao = (TextView) findViewById(R.id.m_car_xinghao);
		mchuchangtime = (TextView) findViewById(R.id.m_car_chuchangtime);
		mgoumaitime = (TextView) findViewById(R.id.m_car_goumeishijian);
		mbaoxiang_name = (TextView) findViewById(R.id.m_baoxian_gongsi);
		mbaoxiang_time = (TextView) findViewById(R.id.m_baoxiang_time);
		mbaoxiang_daoqi = (TextView) findViewById(R.id.m_baoxiang_daoqi);
		mniancheng_time = (TextView) findViewById(R.id.m_niansheng_time);
		mniancheng_guoqi = (TextView) findViewById(R.id.m_niansheng_guoqi);
		mzhongduan_imei = (TextView) findViewById(R.id.m_zhongduan_imei);
		mzhongduan_sim = (TextView) findViewById(R.id.m_zhongduan_sim);
		mzhongduan_guoqi = (TextView) findViewById(R.id.m_zhongduan_daoqi);
		findViewById(R.id.mlayout_chexing).setOnClickListener(this);
		findViewById(R.id.mlayout_chepai).setOnClickListener(this);
		findViewById(R.id.mlayout_chejiahao).setOnClickListener(this);
		findViewById(R.id.mlayout_fadongji).setOnClickListener(this);
		findViewById(R.id.mlayout_chepailiang).setOnClickListener(this);
		findViewById(R.id.mlayout_pailiangdangwei).setOnClickListener(this);
		findViewById(R.id.mlayout_xinghao).setOnClickListener(this);
		findViewById(R.id.mlayout_chuchangtime).setOnClickListener(this);
		findViewById(R.id.mlayout_goumaitime).setOnClickListener(this);
		findViewById(R.id.mlayout_baoxian_gongsi).setOnClickListener(this);
		findViewById(R.id.mlayout_baoxian_time).setOnClickListener(this);
		findViewById(R.id.mlayout_baoxiang_daoqi).setOnClickListener(this);
		findViewById(R.id.mlayout_niansheng_time).setOnClickListener(this);
		findViewById(R.id.mlayout_niansheng_guoqi).setOnClickListener(this);
	}

	/**
	 * The code extra is the result code this activity later switches on, flag names the field and
	 * value is the current text; e.g. the plate row passes 16, "CPlates" and the plate currently
	 * shown.
	 */
	public void gotoIntent(int code, String flag, String value, int temps) {
		Intent intent = new Intent(mContext, Acount_input_text.class);
		intent.putExtra("code", code);
		intent.putExtra("flag", flag);
		intent.putExtra("value", value);
		intent.putExtra("temps", temps);
		startActivityForResult(intent, 1000);
	}

	public void gotoIntent_time(int code, String flag, String value, int temps) {
		Intent intent = new Intent(mContext, Acount_time_text.class);
		intent.putExtra("code", code);
		intent.putExtra("flag", flag);
		intent.putExtra("value", value);
		intent.putExtra("temps", temps);
		startActivityForResult(intent, 1002);
	}

	public void gotoIntent_chexing(int code) {
		Intent intent = new Intent(mContext, HBYCarActivity.class);
		intent.putExtra("actFlag", "CarInfoActivity");
		startActivity(intent);
	}

	/**
	 * The list from caif must be a Serializable at runtime. caif is only set after a successful
	 * getData, so before one the row opens nothing.
	 */
	public void gotoIntent_baoxiang(int code) {
		if (caif == null) {
			return;
		}
		Intent intent = new Intent(mContext, Activity_insurance.class);
		intent.putExtra("insuranList",
				(Serializable) caif.getInsurancecmpList());
		intent.putExtra("icid", caif.getIcId());
		intent.putExtra("code", code);
		startActivityForResult(intent, 1003);
	}

	public void settextvalue(TextView view, Intent data) {
		// The data intent must carry a "value" string; when the extra is absent, getStringExtra
		// gives null and the view shows empty text.
		view.setText(data.getStringExtra("value"));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mlayout_chepai:
			gotoIntent(16, "CPlates", mchepai.getText() + "", 1);
			break;
		case R.id.mlayout_chexing:
			gotoIntent_chexing(15);
			break;
		case R.id.mlayout_chejiahao:
			gotoIntent(17, "CEnginecode", mchejia.getText() + "", 1);
			break;
		case R.id.mlayout_fadongji:
			gotoIntent(18, "cVim", mfadongji.getText() + "", 1);
			break;
		case R.id.mlayout_chepailiang:
			gotoIntent(19, "CDisplacement", mchepailiang.getText() + "", 1);
			break;
		case R.id.mlayout_pailiangdangwei:
			gotoIntent(20, "CUnit", mpailiangdangwei.getText() + "", 1);
			break;
		case R.id.mlayout_xinghao:
			gotoIntent(21, "CFactorymodelcode", mchuchangxinghao.getText() + "",
					1);
			break;
		case R.id.mlayout_chuchangtime:
			gotoIntent_time(22, "cFactoryTime", mchuchangtime.getText() + "", 1);
			break;
		case R.id.mlayout_goumaitime:
			gotoIntent_time(23, "CBuytime", mgoumaitime.getText() + "", 1);
			break;
		case R.id.mlayout_baoxian_gongsi:
			gotoIntent_baoxiang(24);
			break;
		case R.id.mlayout_baoxian_time:
			gotoIntent_time(25, "viStarttime", mbaoxiang_time.getText() + "", 1);
			break;
		case R.id.mlayout_baoxiang_daoqi:
			gotoIntent_time(26, "viEndtime", mbaoxiang_daoqi.getText() + "", 1);
			break;
		case R.id.mlayout_niansheng_time:
			gotoIntent_time(27, "veStarttime", mniancheng_time.getText() + "", 1);
			break;
		case R.id.mlayout_niansheng_guoqi:
			gotoIntent_time(28, "veEndtime", mniancheng_guoqi.getText() + "", 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch is on resultCode, not requestCode, so it relies on the child returning its code
		// extra as the result, as Activity_insurance does with date.getIntExtra("code", 2048); an
		// unknown code changes nothing.
		switch (resultCode) {
		case 16:
			settextvalue(mchepai, data);
			break;
		case 17:
			settextvalue(mchejia, data);
			break;
		case 18:
			settextvalue(mfadongji, data);
			break;
		case 19:
			settextvalue(mchepailiang, data);
			break;
		case 20:
			settextvalue(mpailiangdangwei, data);
			break;
		case 21:
			settextvalue(mchuchangxinghao, data);
			break;
		case 22:
			settextvalue(mchuchangtime, data);
			break;
		case 23:
			settextvalue(mgoumaitime, data);
			break;
		case 24:
			settextvalue(mbaoxiang_name, data);
			break;
		case 25:
			settextvalue(mbaoxiang_time, data);
			break;
		case 26:
			settextvalue(mbaoxiang_daoqi, data);
			break;
		case 27:
			settextvalue(mniancheng_time, data);
			break;
		case 28:
			settextvalue(mniancheng_guoqi, data);
			break;

		}
	}

	private void initData() {
		// Called only from mHandler after getData has set caif to a non-null record.
		mchexing.setText(caif.getCbName() + "-" + caif.getClName() + "-"
				+ caif.getCmName());
		mchepai.setText(caif.getCPlates());
		mchejia.setText(caif.getCEnginecode());
		mfadongji.setText(caif.getcVim());
		mchepailiang.setText(caif.getCDisplacement());
		mpailiangdangwei.setText(caif.getCUnit());
		mchuchangxinghao.setText(caif.getCFactorymodelcode());
		mchuchangtime.setText(caif.getcFactoryTime());
		mgoumaitime.setText(caif.getCBuytime());
		// Shows the name of the first company whose id equals the car's icId; with no match the
		// insurance name keeps its previous text.
		for (InsureBean in : caif.getInsurancecmpList()) {
			if (in.getIcId().equals(caif.getIcId())) {
				mbaoxiang_name.setText(in.getIcName());
				break;
			}
		}
		mbaoxiang_time.setText(caif.getViStarttime());
		mbaoxiang_daoqi.setText(caif.getViEndtime());
		mniancheng_time.setText(caif.getVeStarttime());
		mniancheng_guoqi.setText(caif.getVeEndtime());
		mzhongduan_imei.setText(caif.getImieNum());
		mzhongduan_sim.setText(caif.getSimNum());
		mzhongduan_guoqi.setText(caif.getExpressTime());
	}

	private void getData(final String cId) {
		// Closed by mHandler on either message.
		promptDialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			public void run() {
				// caif is written here on the pool thread and read on the main thread only after
				// the message, so initData sees the new record; a null result leaves the views
				// unchanged but clears caif, so the insurance row opens nothing until a later load
				// succeeds.
				caif = InterfaceDao.getCarAllInfo(mContext, cId);
				if (caif != null) {
					mHandler.sendEmptyMessage(1);
				} else {
					mHandler.sendEmptyMessage(2);
				}
			}
		});
	}

	/**
	 * Initialized with the activity on the main thread, so it runs there and initData may touch
	 * views.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				initData();
				break;
			case 2:
				promptDialog.dismiss();
				break;

			}
		}
	};

	/**
	 * These static accessors let Activity_insurance read the flag and car id and, after a save,
	 * store the new car id and an empty flag.
	 */
	public static String getFlag() {
		return flag;
	}

	public static String getcId() {
		return cId;
	}

	public static void setcId(String cId) {
		CarInfoActivity.cId = cId;
	}

	public static void setFlag(String flag) {
		CarInfoActivity.flag = flag;
	}

}
