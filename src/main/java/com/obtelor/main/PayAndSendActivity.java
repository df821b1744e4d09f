/*
 * Lets the user pick a payment method and a delivery method, then returns both to the calling
 * screen. The starting choices arrive as the extras payF and sendF. Payment options are fetched on
 * a pool thread, and the handler builds one button per option into the FlowLayout. Submit checks
 * both choices and finishes with result code 5566 and the extras payContent and sendContent.
 */
package com.obtelor.main;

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
 * 选择支付与配送方式
 */
public class PayAndSendActivity extends CommonActivity implements View.OnClickListener {
private Button submit;
private LoadingDialog loading;
private List<View> views;
private FlowLayout fl;
private List<PayShowBean> list;
/**
 * After a tap, payMethod holds the tag string "act_id,act_name,acd_id"; sendMethod holds a
 * delivery button's text.
 */
private String sendMethod = "", payMethod = "";
private Button send1, send2;
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_order_paysend);
	initView();
}
private void initView(){
	setTitle("选择支付配送方式");
	setBackBtnVisiable(true);
	loading=new LoadingDialog(this);
	views=new ArrayList<View>();
	// 接收支付方式和配送方式
	Intent intent=getIntent();
	payMethod = intent.getStringExtra("payF");
	sendMethod=intent.getStringExtra("sendF");
	fl=(FlowLayout) findViewById(R.id.pay_fangshi);
	submit=(Button) findViewById(R.id.paysend_btn);
	send1=(Button) findViewById(R.id.shsm_btn);
	send2=(Button) findViewById(R.id.smzt_btn);
	submit.setOnClickListener(this);
	send1.setOnClickListener(this);
	send2.setOnClickListener(this);
	// Highlights the delivery button whose text matches the passed-in choice.
	if (sendMethod.equals(send1.getText().toString().trim())) {
		send1.setBackground(getResources().getDrawable(R.drawable.red_button));
		sendMethod = send1.getText().toString().trim();
	}
	if (sendMethod.equals(send2.getText().toString().trim())) {
		send2.setBackground(getResources().getDrawable(R.drawable.red_button));
		sendMethod = send2.getText().toString().trim();
	}
	
	payMethod();
}
/**
 * 获取支付方式
 */
private void payMethod(){
	loading.show();
	if(CheckNetWork.isNetworkAvailable(this)){  
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			
			@Override
			public void run() {
				list=InterfaceDao.payShow(PayAndSendActivity.this);
				if(list!=null){
					// what 1 means the list arrived; what 2 covers both a null result and no
					// network, and both show the same network message.
					handler.sendEmptyMessage(1);
				}else{
					handler.sendEmptyMessage(2);
				}
			}
		});
	}else{
		handler.sendEmptyMessage(2);
	}
}
Handler handler=new Handler(){
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			loading.dismiss();
			setData();
			break;
		case 2:
			loading.dismiss();
			ToastUtil.showMessage(PayAndSendActivity.this, "当前没有网络，请检查网络连接是否正常", 2000);
		default:
			break;
		}};
};
/**
 * 动态添加值
 */
private void setData(){
	int j=list.size();
	for(int i=0;i<j;i++){
		PayShowBean psb=list.get(i);
		Button btn=new Button(this);
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 20, 0);
		btn.setLayoutParams(lp);
		btn.setText(psb.getAct_Name());
		// Packs the option's id, name and second id as a comma-joined string that becomes
		// payMethod on click.
		btn.setTag(psb.getAct_id()+","+psb.getAct_Name()+","+psb.getAcd_id());
		btn.setPadding(8, 4, 8, 4);
		btn.setTextSize(18);
		btn.setTextColor(getResources().getColor(R.color.base_gray));
		if(payMethod==null||payMethod.equals("")){
			btn.setBackground(getResources().getDrawable(R.drawable.sx_bg));
		}else{
			btn.setBackground(getResources().getDrawable(R.drawable.sx_bg));
			// The second comma field of the passed-in value is compared with the button text; for
			// example "3,Cash,7" selects the button labelled Cash.
			if(payMethod.split(",")[1].equals(btn.getText().toString().trim())){
				btn.setBackground(getResources().getDrawable(R.drawable.red_button));
			}
		}
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					payMethod = (String) view.getTag();
					// Resets every option button to the plain background before highlighting the
					// tapped one.
					for(View v:views){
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
public void onClick(View view) {
	switch (view.getId()) {
	case R.id.paysend_btn:
		// The literal labels "支付方式" and "配送方式" count as no selection, the same as an empty string.
		if(payMethod.equals("")||payMethod.equals("支付方式")){
			ToastUtil.showMessage(this, "请选择支付方式");
		}else if(sendMethod.equals("")||sendMethod.equals("配送方式")){
			ToastUtil.showMessage(this,"请选择配送方式");
		}else{
			Intent intent=getIntent();
			intent.putExtra("payContent", payMethod);
			intent.putExtra("sendContent", sendMethod);
			// The Intent that started this screen is returned with the chosen values added; the
			// caller identifies this result by code 5566.
			setResult(5566,intent);  
			finish();
		}
		break;
	case R.id.shsm_btn:
		// Delivery is stored as fixed text, and the two buttons' backgrounds are swapped so only
		// one looks selected.
		sendMethod ="送货上门";
		send1.setBackground(getResources().getDrawable(R.drawable.red_button));
		send2.setBackground(getResources().getDrawable(R.drawable.sx_bg));
		break;	
	case R.id.smzt_btn:
		sendMethod ="上门自提";
		send2.setBackground(getResources().getDrawable(R.drawable.red_button));
		send1.setBackground(getResources().getDrawable(R.drawable.sx_bg));
		break;
	default:
		break;
	}
}

}
