/*
 * Sends a return request for the first product of the ShoppingCarItemBean passed as "bean", with
 * the typed reason, through InterfaceDao.tuihuo on a pool thread. The handler dismisses the
 * inherited promptDialog, then either closes the screen or shows the no-network toast.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixbetec.cloud.entity.ShoppingCarItemBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;

public class AddReturnActivity extends CommonActivity implements View.OnClickListener {
	private EditText content;
	private Button submit;
	
	private String result;
	private ShoppingCarItemBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_return);
		initView();
	}

	private void initView() {
		setTitle("退货");
		bean = (ShoppingCarItemBean) getIntent().getSerializableExtra("bean");
		content = (EditText) findViewById(R.id.return_content);
		submit = (Button) findViewById(R.id.return_submit);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_submit:// 点击提交
			String info = content.getText().toString().trim();
			// The text is trimmed first, so input of only spaces blocks submission.
			if (info == null || info.equals("")) {
				ToastUtil.showMessage(this, "请先说点什么吧？", 2000);
				break;
			}
			// Sends the order id, the first detail bean's p_id, the reason, the order price as a
			// string, the buy time, an empty chuliresaon and status "5".
			submit(bean.getO_id(), bean.getDetailBeans().get(0).getP_id() + "", info, bean.getO_orderprice() + "",
					bean.getBuytime(), "", "5");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Code 1 shows success and closes the screen; code 2 covers both no network and any result
	 * other than "8888".
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 提交成功
				promptDialog.dismiss();
				ToastUtil.showMessage(AddReturnActivity.this, "退货申请成功，请等待卖家处理。", 2000);
				finish();
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(AddReturnActivity.this, "当前没有网络，请检查网络连接是否正常", 2000);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * The call runs off the main thread and answers only through handler messages. Only the result
	 * "8888" counts as success.
	 */
	private void submit(final String oid,final String pid,final String resaon,final String price,final String time,final String chuliresaon,final String status) {
		if (CheckNetWork.isNetworkAvailable(AddReturnActivity.this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					result = InterfaceDao.tuihuo(AddReturnActivity.this, oid, pid, resaon, price, time, chuliresaon, status);
					if (result.equals("8888")) {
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
}
