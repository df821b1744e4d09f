/*
 * Builds an order-confirmation screen from a booking and a time-slot object passed in the
 * launching Intent. The user sets a quantity and picks a payment option, then the order is
 * submitted on a pool thread. Both the plus and minus buttons and typing in the quantity field
 * recompute the total through jisuan, and quantities above timeList.getStLavecount() are rejected.
 * The payment choice comes back from HBYPayActivity as a comma-separated string: its second part
 * is shown on screen and its third part becomes actdId. The submit result is posted to handler,
 * which opens HBYToPayActivity on what 1 or shows a toast on what 2.
 */
package com.obtelor.main;

import android.annotation.SuppressLint;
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

import com.ixbetec.cloud.entity.HBYBYMTLmaintenanceTimeList;
import com.ixbetec.cloud.entity.HBYBookBean;
import com.ixbetec.cloud.entity.OrderSubmitBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 合并邮确认订单页面
 *
 */
public class HBYAddOrderActivity extends CommonActivity implements
		View.OnClickListener, TextWatcher {

	private TextView foursName, foursAddr ,tcName ,tcContent ,date ,pay,beizhu,danjia ,money;
	private RelativeLayout payLl,beizhuLl;
	private Button jia,jian,submit;
	private EditText noteEt,num;
	private HBYBYMTLmaintenanceTimeList timeList;
	private HBYBookBean bookBean;
	/**
	 * Written by the pool thread in submitOrder and read by handler only after message 1 is
	 * posted.
	 */
	private OrderSubmitBean osb;
	//支付方式
	private String payF;
	//备注
	private String note;
	//数量
	private String account;
	//支付
	private String actdId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hby_order);
		initView();
	}

	@SuppressLint("HandlerLeak")
	private void initView() {
		setTitle("填写订单");
		setBackBtnVisiable(true);
		// Both extras are read here; timeList supplies the unit price and the stock cap used by
		// every later quantity check.
		bookBean = (HBYBookBean) getIntent().getSerializableExtra("bookBean");
		timeList = (HBYBYMTLmaintenanceTimeList) getIntent().getSerializableExtra("timeList");
		foursName = (TextView) findViewById(R.id.hbyo_fours_name);
		foursAddr = (TextView) findViewById(R.id.hbyo_fours_addr);
		tcName = (TextView) findViewById(R.id.hbyo_tcname);
		tcContent = (TextView) findViewById(R.id.hbyo_tccontent);
		date = (TextView) findViewById(R.id.hbyo_byrq);
		pay = (TextView) findViewById(R.id.hbyo_pay);
		payLl = (RelativeLayout) findViewById(R.id.hbyo_pay_rl);
		beizhuLl = (RelativeLayout) findViewById(R.id.beizhu_rl);
		danjia = (TextView) findViewById(R.id.hbyo_danjia);
		beizhu = (TextView) findViewById(R.id.hbyo_beizhu);
		jia = (Button) findViewById(R.id.hbyo_jia);
		jian = (Button) findViewById(R.id.hbyo_jian);
		num = (EditText) findViewById(R.id.hbyo_et);
		money = (TextView) findViewById(R.id.hbyo_money);
		noteEt = (EditText) findViewById(R.id.hbyo_note);
		submit = (Button) findViewById(R.id.hbyo_submit_btn);
		payLl.setOnClickListener(this);
		jia.setOnClickListener(this);
		jian.setOnClickListener(this);
		num.addTextChangedListener(this);
		submit.setOnClickListener(this);
		if (bookBean !=null) {
			foursName.setText("4S店："+bookBean.getSfullname());
			foursAddr.setText("地址："+bookBean.getDetailAddress());
			tcName.setText("套餐："+bookBean.getCmpName());
			String tempContent ="";
			try {
				// The package content is a JSON array whose elements are joined with newlines and
				// no trailing one, so ["a","b"] shows as two lines; on a parse error the text
				// built so far is kept.
				JSONArray array = new JSONArray(bookBean.getMaintenancesList());
				for (int i = 0; i < array.length(); i++) {
					tempContent += array.get(i);
					if (i !=array.length()-1) {
						tempContent += "\n";
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			tcContent.setText(tempContent);
			date.setText("保养日期："+bookBean.getAppointTime()+" "+bookBean.getTime());
			danjia.setText(timeList.getStPrice()+"");
			// The starting total uses the layout's default quantity text, e.g. price 100 and text
			// "1" gives "100.0"; unlike jisuan, this value is not formatted through XshUtil.df.
			double totalMoney =timeList.getStPrice() * Integer.parseInt(num.getText().toString());
			money.setText(""+totalMoney);
			if (XshUtil.isNotEmpty(bookBean.getSsService())) {
				beizhu.setText(bookBean.getSsService());
			}else {
				beizhuLl.setVisibility(View.GONE);
			}
		}
		// Moving focus to a plain TextView keeps both EditTexts unfocused when the screen opens.
		foursName.setFocusable(true);
		foursName.setFocusableInTouchMode(true);
		foursName.requestFocus();
	}
	
	/**
	 * Total is unit price times quantity, formatted with XshUtil.df; every path that changes the
	 * quantity ends here.
	 */
	private void jisuan(int num){
		money.setText(XshUtil.df.format(timeList.getStPrice() * num));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hbyo_pay_rl://支付方式
			Intent intent = new Intent(HBYAddOrderActivity.this,
					HBYPayActivity.class);
			intent.putExtra("payF", payF);
			startActivityForResult(intent, 1001);
			break;
		case R.id.hbyo_jian://减
			// An empty field counts as 0, and the new value is applied only if it stays at or
			// above 1, so "3" becomes 2 while "1" stays unchanged.
			int count =0;
			if (!num.getText().toString().trim().equals("")) {
				count = Integer.parseInt(num.getText().toString());
			}
			count -=1;
			if (count >=1) {
				num.setText(""+count);
				jisuan(count);
			}
			break;
		case R.id.hbyo_jia://加
			// An empty field becomes 1; with a stock of 5 and a field showing "5", the value 6
			// exceeds the cap and only a toast is shown.
			int count1 =0;
			if (!num.getText().toString().trim().equals("")) {
				count1 = Integer.parseInt(num.getText().toString());
			}
			count1 +=1;
			if (count1 >=0) {
				if (count1 >timeList.getStLavecount()) {
					ToastUtil.showMessage(this, "数量不足，无法添加");
				}else {
					num.setText(""+count1);
					jisuan(count1);
				}
			}
			break;
		case R.id.hbyo_submit_btn://提交
			note = noteEt.getText().toString();
			account = num.getText().toString();
			// The check relies on the payment text, which is filled only once onActivityResult has
			// received a choice.
			String zffs = pay.getText().toString();
			if (zffs ==null || zffs.equals("")) {
				ToastUtil.showMessage(this, "请选择支付方式");
			}else {
				submitOrder(timeList.getStId(), actdId, account, note, bookBean.getAppointTime());
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * When offline, message 2 is posted directly and the progress dialog is never shown, so the
	 * handler dismisses a dialog that is not showing.
	 */
	public void submitOrder(final String stId,final String actdId,final String account,final String note,final String appointTime){
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				
				@Override
				public void run() {
					osb = InterfaceDao.getHBYOrderAdd(HBYAddOrderActivity.this, stId, actdId, account, note, appointTime);
					if (osb !=null) {
						handler.sendEmptyMessage(1);
					}else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		}else {
			handler.sendEmptyMessage(2);
		}
	}
	
	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there and can
	 * touch views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				Intent intent = new Intent(HBYAddOrderActivity.this,HBYToPayActivity.class);
				intent.putExtra("osb", osb);
				// zffs is the display name, taken from the second part of the returned payment
				// string.
				intent.putExtra("zffs", payF.split(",")[1]);
				intent.putExtra("tc", bookBean.getCmpName());
				startActivity(intent);
				finish();
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(HBYAddOrderActivity.this,
						"当前没有网络，请检查网络连接是否正常", 2000);
				break;
			default:
				break;
			}
		};
	};

	@Override
    public void afterTextChanged(Editable et) {
        // Clearing the field sets the total to 0 without changing the quantity text.
        if (et == null || "".equals(et.toString())) {
        	jisuan(0);
            return;
        }
        String temp = et.toString();
        int count;
        try {
        	count = Integer.parseInt(temp);
        } catch (NumberFormatException e) {
        	// Non-numeric or overflowing input such as "99999999999" becomes Integer.MAX_VALUE,
        	// which always exceeds the stock cap and forces a reset.
        	count = Integer.MAX_VALUE;
        }
		// Resetting to "1" calls this method again with "1", which recomputes the total; a field
		// already holding "1" is not reset again.
		if (count >timeList.getStLavecount()) {
			if (!"1".equals(temp)) {
				num.setText("1");
			} else {
				jisuan(count);
			}
			ToastUtil.showMessage(this, "数量不足，无法添加");
		}else {
			jisuan(count);
		}
    }
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A leading zero followed by anything other than '.' collapses the field to "0", e.g. "05"
		// becomes "0" while "0.5" is kept; the cursor is placed after it.
		if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				num.setText(s.subSequence(0, 1));
				num.setSelection(1);
				return;
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code is checked, not the result code (HBYPayActivity returns 5566);
		// payF has the form "id,name,acdId".
		if (requestCode ==1001 && data !=null) {
			payF = data.getStringExtra("payContent");
			pay.setText(payF.split(",")[1]);
			actdId = payF.split(",")[2];
		}
	}

}
