/*
 * Fetches the available payment options on a pool thread and lays them out as buttons in a
 * FlowLayout. Tapping a button highlights it and stores its tag in payMethod, and submit returns
 * that tag to the caller as "payContent" with result code 5566. Each tag has the form
 * "act_id,act_Name,acd_id", which HBYAddOrderActivity splits on commas. A previously chosen value
 * passed in as "payF" preselects the button whose text matches its name part.
 */
package com.obtelor.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixbetec.cloud.entity.PayShowBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.FlowLayout;
import com.ixbetec.cloud.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择支付方式
 *
 */
public class HBYPayActivity extends CommonActivity implements View.OnClickListener {

	private FlowLayout fl;
	private Button submit;
	private List<PayShowBean> list;
	/**
	 * Tracks the option buttons so that a tap can reset all of them to the unselected background.
	 */
	private List<View> views;
	/**
	 * Overwritten in initView by the incoming "payF", which is null when no option was chosen
	 * before.
	 */
	private String payMethod ="";
	private LoadingDialog loading;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hby_pay);
		initView();
	}
	
	@SuppressLint("HandlerLeak")
	private void initView() {
		setTitle("选择支付方式");
		setBackBtnVisiable(true);
		loading =new LoadingDialog(this);
		views = new ArrayList<View>();
		payMethod = getIntent().getStringExtra("payF");
		fl = (FlowLayout) findViewById(R.id.hby_pay_fl);
		submit = (Button) findViewById(R.id.hby_pay_submit);
		submit.setOnClickListener(this);
		payMethod();
	}
	
	private void payMethod(){
		// Shown before the network check, so both handler branches dismiss it.
		loading.show();
		if (CheckNetWork.isNetworkAvailable(this)) {
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				
				@Override
				public void run() {
					list = InterfaceDao.payShow(HBYPayActivity.this);
					if (list !=null) {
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

	Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				loading.dismiss();
				setData();
				break;
			case 2:
				loading.dismiss();
				ToastUtil.showMessage(HBYPayActivity.this,
						"当前没有网络，请检查网络连接是否正常", 2000);
				break;
			default:
				break;
			}
		}
	};
	
	@SuppressWarnings("deprecation")
	private void setData(){
		int size = list.size();
		for (int i = 0; i < size; i++) {
			PayShowBean psb = list.get(i);
			Button btn = new Button(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0,0,20,0);
			btn.setLayoutParams(lp);
			btn.setText(psb.getAct_Name());
			// The tag carries the full comma-separated value that is returned; the button text is
			// only its name part.
			btn.setTag(psb.getAct_id()+","+psb.getAct_Name()+","+psb.getAcd_id());
			btn.setPadding(8, 4, 8, 4);
			btn.setTextSize(18);
			btn.setTextColor(getResources().getColor(R.color.base_gray));
			if (payMethod ==null) {
				btn.setBackground(getResources().getDrawable(R.drawable.sx_bg));
			}else {
				btn.setBackground(getResources().getDrawable(R.drawable.sx_bg));
				// The second comma part of the incoming value, the name, is compared with the
				// trimmed button text, and a match gets the red background.
				if (payMethod.split(",")[1].equals(btn.getText().toString().trim())) {
					btn.setBackground(getResources().getDrawable(R.drawable.red_button));
				}
			}
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Resets every tracked button before highlighting the tapped one, so only one
					// appears selected at a time.
					payMethod = (String) view.getTag();
					for (View v : views) {
						v.setBackground(getResources().getDrawable(R.drawable.sx_bg));
					}
					view.setBackground(getResources().getDrawable(R.drawable.red_button));
					views.add(view);
				}
			});
			views.add(btn);
			fl.addView(btn);
		}
	}
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.hby_pay_submit:
			// Only null is rejected, so a value passed in from an earlier choice is returned even
			// when no button was tapped here.
			if (payMethod ==null) {
				ToastUtil.showMessage(this, "请选择支付方式");
			}else {
				// The launching Intent is reused as the result data, so its original extras,
				// including "payF", go back with "payContent".
				Intent intent = getIntent();
				intent.putExtra("payContent", payMethod);
				setResult(5566,intent);
				finish();
			}
			break;
		default:
			break;
		}
	}
	
}
