/*
 * Collects the nine fields of a VAT invoice and submits them to the server. onClick validates the
 * form in order and calls fapiaoAdd, which checks the network, shows the shared loading dialog and
 * sends the request on a pooled thread. The worker posts 1 (success) or 2 (failure) to handler,
 * which updates the UI on the main thread. On success the invoice list screen is closed, this
 * screen finishes and a fresh invoice list is opened.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;

public class AddZengfpActivity extends CommonActivity implements View.OnClickListener{

	private EditText unitName;//单位名称
	private EditText taxNo;//纳税人识别码
	private EditText regAddr;//注册地址
	private EditText regPhone;//注册电话
	private EditText bankName;//开户银行
	private EditText bankAccount;//银行账号
	private EditText receiverName;//收货人姓名
	private EditText receiverPhone;//收货人电话
	private EditText receiverAddr;//收货人地址
	private Button btn;//提交
	/**
	 * Written on the worker thread and read only there; the UI learns the outcome from the message
	 * code, not from this field.
	 */
	private String result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fapiao_add_tax);
		initView();
	}
	
	private void initView() {
		// Resets the static marker in FapiaoActivity each time this screen opens, so that screen's
		// later reads see "0".
		FapiaoActivity.from = "0";
		setTitle("增值税发票");
		setBackBtnVisiable(true);
		unitName = (EditText) findViewById(R.id.tax_add_dwmc);
		taxNo = (EditText) findViewById(R.id.tax_add_nsrsbm);
		regAddr = (EditText) findViewById(R.id.tax_add_zcdz);
		regPhone = (EditText) findViewById(R.id.tax_add_zcdh);
		bankName = (EditText) findViewById(R.id.tax_add_khyh);
		bankAccount = (EditText) findViewById(R.id.tax_add_yhzh);
		receiverName = (EditText) findViewById(R.id.tax_add_shrxm);
		receiverPhone = (EditText) findViewById(R.id.tax_add_shrdh);
		receiverAddr = (EditText) findViewById(R.id.tax_add_shrdz);
		btn = (Button) findViewById(R.id.tax_add_submit);
		btn.setOnClickListener(this);
	}
	
	/**
	 * Created on the main thread, so messages from the pool thread are handled there and may touch
	 * views and the dialog.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				// The invoice list may already be gone, so it is closed only if its static
				// reference is set; a new instance is opened below.
				if (FapiaoActivity.act != null) {
					FapiaoActivity.act.finish();
				}
				AddZengfpActivity.this.finish();
				ToastUtil.showMessage(AddZengfpActivity.this, "添加成功");
				XshUtil.toIntent(AddZengfpActivity.this, FapiaoActivity.class, null);
				break;
			// Sent both when the device is offline and when the server call returns null, so a
			// server failure also shows the no-network text.
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(AddZengfpActivity.this, "当前没有网络，请检查网络连接是否正常");
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 添加增值税发票
	 * @param unitNameText 单位名称
	 * @param taxNoText 纳税人识别码
	 * @param regAddrText 注册地址
	 * @param regPhoneText 注册电话
	 * @param bankNameText 开户银行
	 * @param bankAccountText 银行账号
	 * @param receiverNameText 收货人姓名
	 * @param receiverPhoneText 收货人电话
	 * @param receiverAddrText 收货人地址
	 */
	private void fapiaoAdd(final String unitNameText,final String taxNoText,final String regAddrText,
			final String regPhoneText,final String bankNameText,final String bankAccountText,final String receiverNameText,
			final String receiverPhoneText,final String receiverAddrText){
		// The offline check runs before the dialog is shown, so the offline branch never has an
		// open dialog to dismiss.
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					// Invoice type "3" is followed by four empty strings; the paper-invoice screen
					// sends type "1" and puts title and content in the first two of those slots.
					result = InterfaceDao.getBillAdd(AddZengfpActivity.this,"3","","","","",
								unitNameText,taxNoText,regAddrText,regPhoneText,bankNameText,bankAccountText,
								receiverNameText,receiverPhoneText,receiverAddrText);
					// Only null counts as failure; the content of a non-null result is not
					// checked.
					if (result != null) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			// Sent from the main thread, so the toast shows right after the click.
			handler.sendEmptyMessage(2);
		}		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tax_add_submit:
			String unitNameText = unitName.getText().toString();
			String taxNoText = taxNo.getText().toString();
			String regAddrText = regAddr.getText().toString();
			String regPhoneText = regPhone.getText().toString();
			String bankNameText = bankName.getText().toString();
			String bankAccountText = bankAccount.getText().toString();
			String receiverNameText= receiverName.getText().toString();
			String receiverPhoneText = receiverPhone.getText().toString();
			String receiverAddrText = receiverAddr.getText().toString();
			// Checks run in form order, and the first empty field stops the submit with its own
			// toast; values are not trimmed, so spaces alone pass.
			if(unitNameText==null||unitNameText.equals("")){
				ToastUtil.showMessage(this, "单位名称不能为空");
				return;
			}
			if(taxNoText==null||taxNoText.equals("")){
				ToastUtil.showMessage(this, "纳税识别码不能为空");
				return;
			}
			if(regAddrText==null||regAddrText.equals("")){
				ToastUtil.showMessage(this, "注册地址不能为空");
				return;
			}
			if(regPhoneText==null||regPhoneText.equals("")){
				ToastUtil.showMessage(this, "注册电话不能为空");
				return;
			}
			if(bankNameText==null||bankNameText.equals("")){
				ToastUtil.showMessage(this, "开户银行不能为空");
				return;
			}
			if(bankAccountText==null||bankAccountText.equals("")){
				ToastUtil.showMessage(this, "银行账户不能为空");
				return;
			}
			if(receiverNameText==null||receiverNameText.equals("")){
				ToastUtil.showMessage(this, "收货人姓名不能为空");
				return;
			}
			if(receiverPhoneText==null||receiverPhoneText.equals("")){
				ToastUtil.showMessage(this, "收货人电话不能为空");
				return;
			}
			// Only the receiver phone is format-checked, and only after it is known to be
			// non-empty; the registered phone just has to be non-empty.
			if(!XshUtil.isPhone(receiverPhoneText)){
				ToastUtil.showMessage(this, "手机号码格式不正确");
				return;
			}
			if(receiverAddrText==null||receiverAddrText.equals("")){
				ToastUtil.showMessage(this, "收货人地址不能为空");
				return;
			}
			fapiaoAdd(unitNameText, taxNoText, regAddrText, regPhoneText, bankNameText,
					bankAccountText, receiverNameText, receiverPhoneText, receiverAddrText);
			break;
		default:
			break;
		}
		
	}

	
}
