/*
 * Lets the user edit a record holding an alias, one to four eleven-digit phone numbers and a city,
 * then submits it. onCreate binds the views, and getData loads the existing record on a pool
 * thread. The load and save results come back to mhandler as message codes 1 to 4, which fill the
 * form or show a toast. Picking a city opens WzcxCityActivity with request code 11, and the city
 * it returns takes precedence over the loaded city id when saving. The count field tracks visible
 * number rows and is shared by mhandler and onClick.
 */
package com.ixbetec.cloud.messagemanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obtelor.main.CommonActivity;
import com.obtelor.main.R;
import com.obtelor.main.WzcxCityActivity;
import com.ixbetec.cloud.entity.CityEntityBean;
import com.ixbetec.cloud.entity.PiangAnQinRenListBean;
import com.ixbetec.cloud.entity.PinganqinrenBean;
import com.ixbetec.cloud.entity.ProviceEntityBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.LogUtil;
import com.ixbetec.cloud.util.ThreadPoolFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 平安亲人设置界面
 *
 */
public class PinanqingrenActivity extends CommonActivity implements OnClickListener {
	/**
	 * Set only by onActivityResult; when non-null, its code is submitted instead of the loaded
	 * record's city id.
	 */
	private CityEntityBean city;// 所选城市
	/**
	 * Written by the getData worker thread and read by mhandler and the click handlers; it stays
	 * null until a load succeeds, and while null the city row does nothing.
	 */
	private PinganqinrenBean pinganqrBean;// 平安亲人对象
	EditText mnum_editText1;
	EditText mnum_editText2;
	EditText mnum_editText3;
	EditText mnum_editTExt4;
	TextView mtextView;

	/**
	 * Rebuilt on each save as the comma-joined non-empty numbers, then read again by the submit
	 * thread.
	 */
	StringBuffer stringBuffer;
	EditText qingren_othername; // 亲人设置的别名
	String items[];
	// 第2至4个号码的布局
	private LinearLayout addtel_layout2;
	private LinearLayout addtel_layout3;
	private LinearLayout addtel_layout4;

	private ImageView addtel_imageview;

	private ImageView del_tel2;
	private ImageView del_tel3;
	private ImageView del_tel4;
	/**
	 * Holds rows 2 to 4 in display order; the add button reveals the first hidden row in this
	 * order.
	 */
	private List<LinearLayout> li_list;

	/**
	 * Comes from the "bean" extra; when null, the record is loaded with id "0".
	 */
	private PiangAnQinRenListBean mAnQinRenListBean;
	/**
	 * Number of visible number rows, starting at 1 for the first row, which is always shown;
	 * reaching 4 hides the add button.
	 */
	private int count = 1;
	/**
	 * Created during construction, so it handles messages on the constructing thread's looper. The
	 * worker threads post 1 (record loaded), 2 (saved), 3 (error) and 4 (nothing loaded), and each
	 * of these cases dismisses promptDialog.
	 */
	Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				if (pinganqrBean != null) {
					mnum_editText1.setText(pinganqrBean.getPhone1());
					// Each non-empty extra number shows its row and increments count; for example,
					// with phones 2 and 4 filled count becomes 3, so the add button stays visible.
					if (!pinganqrBean.getPhone2().trim().equals("")) {
						mnum_editText2.setText(pinganqrBean.getPhone2());
						addtel_layout2.setVisibility(View.VISIBLE);
						count++;
					}
					if (!pinganqrBean.getPhone3().trim().equals("")) {
						mnum_editText3.setText(pinganqrBean.getPhone3());
						addtel_layout3.setVisibility(View.VISIBLE);
						count++;
					}
					if (!pinganqrBean.getPhone4().trim().equals("")) {
						mnum_editTExt4.setText(pinganqrBean.getPhone4());
						addtel_layout4.setVisibility(View.VISIBLE);
						count++;
					}
					if (count == 4) {
						addtel_imageview.setVisibility(View.INVISIBLE);
					}
					// Scans every province's cities for the code equal to citysis_id; break leaves
					// only the inner loop, so later provinces are still scanned.
					for (ProviceEntityBean pb : pinganqrBean
							.getCitys_beanList()) {
						for (CityEntityBean cb : pb.getCityentityBean()) {
							if (cb.getCity_code().equals(
									pinganqrBean.getCitysis_id() + "")) {
								mtextView.setText(pb.getProvince_name() + "-"
										+ cb.getCity_name());
								break;
							}
						}
					}
				}
				promptDialog.dismiss();
				break;
			case 2:
				Toast.makeText(PinanqingrenActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
				promptDialog.dismiss();
				finish();
				break;
			case 3:
				Toast.makeText(PinanqingrenActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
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
		setContentView(R.layout.piangan_qinren_lactiivty_layoiut);
		bindView();
		getData();
	}

	public void bindView() {
		setTitle(getResources().getString(R.string.Peace_family));
		setBackBtnVisiable(true);
		btnDefine.setText("保存");
		li_list = new ArrayList<LinearLayout>();

		mAnQinRenListBean = (PiangAnQinRenListBean) getIntent()
				.getSerializableExtra("bean");

		LinearLayout linearlayout_provice = (LinearLayout) findViewById(R.id.settings_province_linearlayout);

		this.mtextView = (TextView) findViewById(R.id.provice_textview);
		this.qingren_othername = (EditText) findViewById(R.id.qingren_othername);
		if (mAnQinRenListBean != null) {
			qingren_othername.setText(mAnQinRenListBean.getSisName());
		}

		this.mnum_editText1 = (EditText) findViewById(R.id.edittext_num_first_pinganqr);
		this.mnum_editText2 = (EditText) findViewById(R.id.edittext_num_second_pinganqr);
		this.mnum_editText3 = (EditText) findViewById(R.id.edittext_num_third_pinganqr);
		this.mnum_editTExt4 = (EditText) findViewById(R.id.edittext_num_fourth_pinganqr);

		this.addtel_layout2 = (LinearLayout) findViewById(R.id.addtel_layout2);

		this.addtel_layout3 = (LinearLayout) findViewById(R.id.addtel_layout3);

		this.addtel_layout4 = (LinearLayout) findViewById(R.id.addtel_layout4);

		li_list.add(addtel_layout2);
		li_list.add(addtel_layout3);
		li_list.add(addtel_layout4);

		this.del_tel2 = (ImageView) findViewById(R.id.addimage_second);

		this.del_tel3 = (ImageView) findViewById(R.id.addimage_third);

		this.del_tel4 = (ImageView) findViewById(R.id.addimage_fourth);
		del_tel2.setOnClickListener(this);
		del_tel3.setOnClickListener(this);
		del_tel4.setOnClickListener(this);
		this.addtel_imageview = (ImageView) findViewById(R.id.addtel_imageviewButton);
		addtel_imageview.setOnClickListener(this);

		linearlayout_provice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The city list comes from the loaded record, so nothing can be picked before the
				// load finishes.
				if (pinganqrBean == null) {
					return;
				}
				Intent mcityselectIntent = new Intent(
						PinanqingrenActivity.this, WzcxCityActivity.class);
				mcityselectIntent.putExtra("list",
						(Serializable) pinganqrBean.getCitys_beanList());
				// 添加标志位
				mcityselectIntent.putExtra("flag", "PinanqingrenActivity");
				// Request code 11 is matched in onActivityResult.
				startActivityForResult(mcityselectIntent, 11);
			}
		});

		btnDefine.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (qingren_othername.getText().toString() == null
						|| qingren_othername.getText().toString().equals("")) {
					Toast.makeText(PinanqingrenActivity.this, "请填写别名", Toast.LENGTH_SHORT).show();
				} else {
					stringBuffer = new StringBuffer();
					String phone1 = mnum_editText1.getText().toString();
					LogUtil.e("phone1:" + phone1);
					String phone2 = mnum_editText2.getText().toString();
					LogUtil.e("phone2:" + phone2);
					String phone3 = mnum_editText3.getText().toString();
					LogUtil.e("phone3:" + phone3);
					String phone4 = mnum_editTExt4.getText().toString();
					LogUtil.e("phone4:" + phone4);
					// Only non-empty numbers are joined. For example, phone1 "13800000000", an
					// empty phone2 and phone3 "13900000000" give "13800000000,13900000000". If
					// phone1 is empty but phone2 is set, the string starts with a comma and split
					// yields an empty first part, which the check below skips.
					if (!TextUtils.isEmpty(phone1)) {
						stringBuffer.append(phone1);
					}
					if (!TextUtils.isEmpty(phone2)) {
						stringBuffer.append("," + phone2);
					}
					if (!TextUtils.isEmpty(phone3)) {
						stringBuffer.append("," + phone3);
					}
					if (!TextUtils.isEmpty(phone4)) {
						stringBuffer.append("," + phone4);
					}
					// Every non-empty part must be exactly 11 characters; otherwise the save stops
					// with a toast before the dialog is shown.
					String[] alltel = stringBuffer.toString().split(",");
					for (String s : alltel) {
						if (!s.equals("")) {
							if (s.length() != 11) {
								Toast.makeText(PinanqingrenActivity.this, "号码长度有误", Toast.LENGTH_SHORT)
										.show();
								return;
							}
						}
					}
					promptDialog.show();
					ThreadPoolFactory.getInstance().execute(new Runnable() {
						@Override
						public void run() {
							String tempStr = null;
							// A city picked in this session wins over the record's stored city id.
							if (city != null) {
								tempStr = InterfaceDao.PinganqingrenTijiao(
										stringBuffer.toString(), Integer
												.parseInt(city.getCity_code()),
										PinanqingrenActivity.this,
										qingren_othername.getText().toString());
							} else {
								// With no chosen city and no loaded record there is no city id to
								// send, so this reports the error.
								if (pinganqrBean == null) {
									mhandler.sendEmptyMessage(3);
									return;
								}
								tempStr = InterfaceDao.PinganqingrenTijiao(
										stringBuffer.toString(),
										pinganqrBean.getCitysis_id(),
										PinanqingrenActivity.this,
										qingren_othername.getText().toString());
							}
							// Only the result "8888" counts as success and leads to message 2,
							// which finishes the activity; any other result, including null, shows
							// the network error.
							if ("8888".equals(tempStr)) {
								mhandler.sendEmptyMessage(2);
							} else {
								mhandler.sendEmptyMessage(3);
							}

						}
					});
				}
			}
		});
	}

	/**
	 * Shows the dialog, then fetches the record off the main thread using the passed id or "0",
	 * and posts 1 or 4 to mhandler.
	 */
	private void getData() {
		promptDialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				if (mAnQinRenListBean != null) {
					pinganqrBean = InterfaceDao.Pinganqingren(
							PinanqingrenActivity.this,
							mAnQinRenListBean.getSisId());
				} else {
					pinganqrBean = InterfaceDao.Pinganqingren(
							PinanqingrenActivity.this, "0");
				}

				if (pinganqrBean == null || pinganqrBean.equals("")) {

					mhandler.sendEmptyMessage(4);
				} else {
					mhandler.sendEmptyMessage(1);
				}
			}
		});

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.addimage_second:
			addtel_layout2.setVisibility(View.GONE);
			mnum_editText2.setText("");
			addtel_imageview.setVisibility(View.VISIBLE);
			count--;
			break;
		case R.id.addimage_third:
			addtel_layout3.setVisibility(View.GONE);
			mnum_editText3.setText("");
			addtel_imageview.setVisibility(View.VISIBLE);
			count--;
			break;
		case R.id.addimage_fourth:
			addtel_layout4.setVisibility(View.GONE);
			mnum_editTExt4.setText("");
			addtel_imageview.setVisibility(View.VISIBLE);
			count--;
			break;
		case R.id.addtel_imageviewButton:
			for (LinearLayout ll : li_list) {
				if (ll.getVisibility() == View.GONE) {
					ll.setVisibility(View.VISIBLE);
					count++;
					break;
				}
			}
			if (count == 4) {
				addtel_imageview.setVisibility(View.INVISIBLE);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 11) {
			// A cancelled picker may return no intent, in which case the previous city is kept.
			if (data != null && !data.equals("")) {
				city = (CityEntityBean) data.getSerializableExtra("sf");
				String sheng = data.getStringExtra("shengStr");
				mtextView.setText(sheng + " " + city.getCity_name());
			}
		}
	}
}
