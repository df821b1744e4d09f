/*
 * Shows an order form for a booked maintenance package and sends it to the server. initView reads
 * the HBYBookBean and MCHContentBean extras and fills in the labels. The quantity field is changed
 * by the jia and jian buttons or by typing, and each change recomputes the total through jisuan.
 * Tapping the pay row opens HBYPayActivity, and onActivityResult keeps the comma-separated payF it
 * returns. Submit runs InterfaceDao.getMCHOrderAdd on a pool thread and reports back through
 * handler, which on success opens MCHToPayActivity.
 */
package com.obtelor.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetec.cloud.entity.HBYBookBean;
import com.ixbetec.cloud.entity.MCHContentBean;
import com.ixbetec.cloud.entity.OrderSubmitBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;

import org.json.JSONArray;
import org.json.JSONException;

// 填写订单
public class MCHAddOrderActivity extends CommonActivity implements View.OnClickListener,
		TextWatcher {

	private TextView foursName, foursAddr, tcName, tcContent, date, danjia,
			beizhu, money, pay;
	private RelativeLayout payLl, beizhuLl;
	private Button jia, jian, submit;
	private EditText noteEt, num;
	private HBYBookBean bookBean;
	private MCHContentBean timeList;
	private OrderSubmitBean osb;
	/**
	 * payF is set only in onActivityResult; actdId is its third comma field and is sent with the
	 * order.
	 */
	private String payF, note, account, actdId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mch_order);

		initView();

	}

	private void initView() {
		setTitle("填写订单");
		setBackBtnVisiable(true);
		bookBean = (HBYBookBean) getIntent().getSerializableExtra("bookBean");
		timeList = (MCHContentBean) getIntent()
				.getSerializableExtra("timeList");

		foursName = (TextView) findViewById(R.id.mcho_fours_name);
		foursAddr = (TextView) findViewById(R.id.mcho_fours_addr);
		tcName = (TextView) findViewById(R.id.mcho_tcname);
		tcContent = (TextView) findViewById(R.id.mcho_tccontent);
		date = (TextView) findViewById(R.id.mcho_byrq);
		pay = (TextView) findViewById(R.id.mcho_pay);
		payLl = (RelativeLayout) findViewById(R.id.mcho_pay_rl);
		beizhuLl = (RelativeLayout) findViewById(R.id.mch_beizhu_rl);
		danjia = (TextView) findViewById(R.id.mcho_danjia);
		beizhu = (TextView) findViewById(R.id.mcho_beizhu);

		jia = (Button) findViewById(R.id.mcho_jia);
		jian = (Button) findViewById(R.id.mcho_jian);

		num = (EditText) findViewById(R.id.mcho_et);
		money = (TextView) findViewById(R.id.mcho_money);
		noteEt = (EditText) findViewById(R.id.mcho_note);
		submit = (Button) findViewById(R.id.mcho_submit_btn);

		payLl.setOnClickListener(this);
		jia.setOnClickListener(this);
		jian.setOnClickListener(this);
		num.addTextChangedListener(this);
		submit.setOnClickListener(this);

		if (bookBean != null) {
			foursName.setText("4S店：" + bookBean.getSfullname());
			foursAddr.setText("地址：" + bookBean.getDetailAddress());
			tcName.setText("套餐：" + bookBean.getCmpName());
			String tempContent = "";
			try {
				// The maintenances list is parsed as a JSON array and its items are joined with
				// newlines; if parsing fails the content stays an empty string.
				JSONArray array = new JSONArray(bookBean.getMaintenancesList());
				for (int i = 0; i < array.length(); i++) {
					tempContent = tempContent + array.get(i);
					if (i != array.length() - 1) {
						tempContent = tempContent + "\n";
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			tcContent.setText(tempContent);
			date.setText("保养日期：" + bookBean.getAppointTime() + " "
					+ bookBean.getTime());
			danjia.setText(timeList.getDiscountprice());
			// The first total uses whatever quantity text the field already holds and is shown as
			// a raw double string; every later total goes through jisuan and its XshUtil.df
			// format.
			double totalMoney = Double.parseDouble(timeList.getDiscountprice())
					* Integer.parseInt(num.getText().toString());
			money.setText(totalMoney + "");
			if (XshUtil.isNotEmpty(bookBean.getSsService())) {
				beizhu.setText(bookBean.getSsService());
			} else {
				beizhuLl.setVisibility(View.GONE);
			}
		}
		// Moves the first focus onto the name label so that neither input field takes it when the
		// screen opens.
		foursName.setFocusable(true);
		foursName.setFocusableInTouchMode(true);
		foursName.requestFocus();
	}

	/**
	 * Total is discount price times count; for example, 120.5 and 3 give 361.5 before XshUtil.df
	 * formats it. An empty field prices 0.
	 */
	private void jisuan(int num) {
		money.setText(XshUtil.df.format(Double.parseDouble(timeList
				.getDiscountprice()) * num));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mcho_pay_rl:
			Intent intent = new Intent(this, HBYPayActivity.class);
			intent.putExtra("payF", payF);
			startActivityForResult(intent, 1001);
			break;
		case R.id.mcho_jian:
			int count1 = 0;
			if (!num.getText().toString().trim().equals("")) {
				count1 = Integer.parseInt(num.getText().toString());
			}
			// Empty text counts as 0, so a minus press gives -1; any result below 1 is dropped, so
			// pressing minus at 1 does nothing.
			int ds = --count1;
			if (ds < 1)
				return;

			num.setText(ds + "");
			jisuan(ds);
			break;
		case R.id.mcho_jia:
			int count2 = 0;
			if (!num.getText().toString().trim().equals("")) {
				count2 = Integer.parseInt(num.getText().toString());
			}
			int ds2 = ++count2;
			// This can only be true when ++ wraps past Integer.MAX_VALUE to a negative value.
			if (ds2 < 0)
				return;
			num.setText(ds2 + "");
			jisuan(ds2);
			break;
		case R.id.mcho_submit_btn:
			note = noteEt.getText().toString();
			account = num.getText().toString();
			// The payment check reads the shown label, which onActivityResult fills from field 1
			// of payF.
			String zffs = pay.getText().toString();
			if (zffs == null || zffs.equals("")) {
				ToastUtil.showMessage(this, "请选择支付方式");
				return;
			}
			submitOrder(timeList.getCcId(), actdId, account, note,
					bookBean.getAppointTime());

			break;
		default:
			break;
		}

	}

	// 订单提交给服务
	public void submitOrder(final String ccId, final String actdId,
			final String account, final String note, final String appointTime) {
		// Without a network, message 2 is posted at once, so the user sees the same toast as when
		// the server returns null.
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					// osb is assigned before the message is sent, so handler reads the result only
					// after it is stored.
					osb = InterfaceDao.getMCHOrderAdd(MCHAddOrderActivity.this,
							ccId, actdId, account, note, appointTime);
					if (osb != null) {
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

	@Override
	public void afterTextChanged(Editable s) {
		// Text that is not an int, such as 1.5 or a number beyond int range, is replaced with 1;
		// that setText fires this watcher again, which then prices 1.
		if (s == null || "".equals(s.toString())) {
			jisuan(0);
		} else {
			String temp = s.toString();
			int value;
			try {
				value = Integer.parseInt(temp);
			} catch (NumberFormatException e) {
				num.setText("1");
				return;
			}
			jisuan(value);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Strips a leading zero that is followed by another digit. For example, "05" starts with
		// 0, is longer than 1 and has 5 rather than '.' second, so it becomes "0" with the cursor
		// after it. "0.5" is left as it is.
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1
				&& !s.toString().substring(1, 2)
						.equals(".")) {
			num.setText(s
					.subSequence(0, 1));
			num.setSelection(1);
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				Intent intent = new Intent(MCHAddOrderActivity.this,
						MCHToPayActivity.class);
				intent.putExtra("osb", osb);
				// Field 1 of payF is passed on as zffs. finish removes this form, so going back
				// from the payment screen skips it.
				intent.putExtra("zffs", payF.split(",")[1]);
				intent.putExtra("tc", bookBean.getCmpName());
				startActivity(intent);
				finish();
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(MCHAddOrderActivity.this, "当前没有网络，请检查网络连接是否正常",
						2000);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the pay screen closes without a result, and payF then keeps its
		// earlier value.
		if (requestCode == 1001 && data != null) {
			payF = data.getStringExtra("payContent");
			pay.setText(payF.split(",")[1]);
			actdId = payF.split(",")[2];
		}
	}

}
