/*
 * Submits a paper invoice made of a typed title and a content category picked from a radio group.
 * Changing the selection rewrites the content field. The submit click checks the title, then
 * fapiaoAdd calls the server on a pooled thread and reports back through handler with code 1 or 2.
 * On code 1 the invoice list screen is replaced the same way as after adding a VAT invoice.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;

public class AddZhifpActivity extends CommonActivity implements
		View.OnClickListener {
	private RadioGroup rg;
	private EditText fapiaoTaitou;// 纸质发票抬头
	private Button submit;
	/**
	 * Starts equal to the zhi_add_c1 option, so submitting without touching the radio group sends
	 * this category.
	 */
	private String content = "电脑配件";
	private String result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fapiao_add_zhi);
		initView();
		rg = (RadioGroup) findViewById(R.id.zhi_add_rg);
		// Each checked id sets content to a fixed category string; an id not listed leaves the
		// previous value.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.zhi_add_c1:
					content = "电脑配件";
					break;
				case R.id.zhi_add_c2:
					content = "明细";
					break;
				case R.id.zhi_add_c3:
					content = "办公用品(附购物清单)";
					break;
				case R.id.zhi_add_c4:
					content = "耗材";
					break;
				case R.id.zhi_add_c5:
					content = "配件";
					break;
				case R.id.zhi_add_c6:
					content = "精品";
					break;

				default:
					break;
				}
			}
		});
	}

	private void initView() {
		FapiaoActivity.from = "0";
		setTitle("纸质发票");
		setBackBtnVisiable(true);
		fapiaoTaitou = (EditText) findViewById(R.id.zhi_add_fptt);
		submit = (Button) findViewById(R.id.zhi_add_submit);
		submit.setOnClickListener(this);
	}
	
	/**
	 * Runs on the main thread: code 1 closes the invoice list and this screen and reopens the
	 * list, and code 2 shows the no-network toast.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				if (FapiaoActivity.act != null) {
					FapiaoActivity.act.finish();
				}
				AddZhifpActivity.this.finish();
				ToastUtil.showMessage(AddZhifpActivity.this, "添加成功");
				XshUtil.toIntent(AddZhifpActivity.this, FapiaoActivity.class, null);
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(AddZhifpActivity.this, "当前没有网络，请检查网络连接是否正常");
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 添加纸质发票网络请求
	 */
	private void fapiaoAdd(final String title){
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					// Type "1" sends title and content; the remaining twelve slots are empty.
					// content is read when the task runs, not when it was queued.
					result = InterfaceDao.getBillAdd(AddZhifpActivity.this, "1", title, content,
							"", "", "", "", "", "", "", "", "", "", "");
					if (result != null) {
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhi_add_submit:
			String fptt = fapiaoTaitou.getText().toString();
			// Not trimmed, so a title of only spaces is accepted.
			if(fptt==null||fptt.equals("")){
				ToastUtil.showMessage(this, "请输入发票抬头");
				return;
			}
			fapiaoAdd(fptt);
			break;
		default:
			break;
		}

	}

}
