/*
 * Screen for adding a delivery address. On creation it binds the form, wires the region row and
 * save button, and starts loading the region list. Network calls run on ThreadPoolFactory's pool
 * and report back through handler with a code (1 saved, 2 no network, 3 regions loaded, 4 save
 * failed). Each case dismisses the shared promptDialog and may show a toast. Saving validates the
 * form and sends region plus detail as one address string.
 */
package com.obtelor.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetec.cloud.entity.CitysBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddAddrActivity extends CommonActivity implements View.OnClickListener {

	private EditText useraddr, username, userphone;
	private TextView userdiqu;
	private RelativeLayout diquRl;
	private Button submit;
	/**
	 * Written on a pool thread; only whether it is empty decides which message is sent.
	 */
	private String addrAddResult;
	/**
	 * Starts empty and is replaced wholesale by the background result of getCitys; this is the
	 * list handed to the region picker.
	 */
	private List<CitysBean> cityList = new ArrayList<CitysBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addr_add);
		initView();
	}

	private void initView() {
		setTitle("添加地址");
		setBackBtnVisiable(true);
		username = (EditText) findViewById(R.id.addr_shouhuoren);
		userphone = (EditText) findViewById(R.id.addr_phone);
		userdiqu = (TextView) findViewById(R.id.addr_diqu);
		diquRl = (RelativeLayout) findViewById(R.id.addr_diqu_rl);
		useraddr = (EditText) findViewById(R.id.addr_detail);
		submit = (Button) findViewById(R.id.save_addr_btn);
		submit.setOnClickListener(this);
		diquRl.setOnClickListener(this);
		getCitys();
	}

	private void addrAdd(final String addr, final String tel, final String name) {
		if (CheckNetWork.isNetworkAvailable(this)) {
			// Every handler case dismisses this dialog, whichever request showed it.
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					addrAddResult = InterfaceDao.addrAdd(AddAddrActivity.this,
							addr, tel, name);
					// Any non-empty response counts as success; its content is not inspected.
					if (XshUtil.isNotEmpty(addrAddResult)) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(4);
					}
				}
			});

		} else {
			handler.sendEmptyMessage(2);
		}
	}

	/**
	 * The no-argument Handler binds to the thread that builds the activity, which is the main
	 * thread, so handleMessage can touch views and call finish().
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				ToastUtil.showMessage(AddAddrActivity.this, "地址添加成功");
				// Only success closes the screen; the other cases leave the form open for another
				// try.
				finish();
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil
						.showMessage(AddAddrActivity.this, "当前没有网络，请检查网络连接是否正常");
				break;
			case 3:
				promptDialog.dismiss();
				// The failure toast appears only when XshUtil.isNotEmpty(cityList) is false; a
				// successful load shows no message.
				if (!XshUtil.isNotEmpty(cityList)) {
					ToastUtil.showMessage(AddAddrActivity.this, "获取城市失败");
				}
				break;
			case 4:
				promptDialog.dismiss();
				ToastUtil.showMessage(AddAddrActivity.this, "保存失败");
				break;
			}
		};
	};

	/**
	 * 获取地区
	 */
	public void getCitys() {
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					cityList = InterfaceDao.getCitys(AddAddrActivity.this);
					handler.sendEmptyMessage(3);
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.addr_diqu_rl:
			Intent addrIntent = new Intent(AddAddrActivity.this,
					SSQActivity.class);
			// Sends whatever list is current, so if getCitys has not finished yet, the empty
			// initial list is passed.
			addrIntent.putExtra("list", (Serializable) cityList);
			startActivityForResult(addrIntent, 9988);
			break;
		case R.id.save_addr_btn:
			String realName = username.getText().toString().trim();
			String phone = userphone.getText().toString().trim();
			String diqu = userdiqu.getText().toString().trim();
			String addr = useraddr.getText().toString().trim();
			// Checks run in order and stop at the first failure, so only one toast shows; trim()
			// has already removed surrounding spaces, so input made only of spaces counts as
			// empty.
			if (realName == null || realName.equals("")) {
				ToastUtil.showMessage(AddAddrActivity.this, "请输入收货人");
			} else if (phone == null || phone.equals("")) {
				ToastUtil.showMessage(AddAddrActivity.this, "请输入联系电话");
			} else if (!XshUtil.isPhone(phone)) {
				ToastUtil.showMessage(AddAddrActivity.this, "手机号码格式不正确");
			} else if (diqu == null || diqu.equals("")) {
				ToastUtil.showMessage(AddAddrActivity.this, "请选择地区");
			} else if (addr == null || addr.equals("")) {
				ToastUtil.showMessage(AddAddrActivity.this, "请输入地址");
			} else {
				// Example: region "A" and detail "B" are sent as "A B " with a trailing space.
				addrAdd(diqu + " " + addr + " ", phone, realName);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only request code 9988, the one used to start SSQActivity, is handled; the picked region
		// comes back as the serializable "addr" extra.
		if (requestCode == 9988) {
			if (data != null) {
				String addr = (String) data.getSerializableExtra("addr");
				userdiqu.setText(addr);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
