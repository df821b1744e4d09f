/*
 * Edits or deletes a saved delivery address passed in the launch intent under "addrBean". initView
 * splits the stored address into region and detail, fills the form and starts loading the city
 * list for the region picker. Update, delete and city loading each run on a pooled thread and post
 * codes 1–4 to handler. The region picker is started for result 9977, and its answer replaces the
 * region text. A successful update or delete finishes the screen.
 */
package com.obtelor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.entity.AddrBean;
import com.ixbetec.cloud.entity.CitysBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends Activity instead of CommonActivity, so it builds its own loading dialog and reports page
 * analytics itself.
 */
public class AddrEditActivity extends Activity implements View.OnClickListener {

	private TextView userdiqu;
	private EditText username;
	private EditText userphone;
	private EditText useraddr;
	private CheckBox isDefaultAddr;
	private Button submit;
	private TextView addrDel;
	private LoadingDialog promptDialog;
	/**
	 * Starts as an empty list and is replaced by the worker in getCitys; if the picker opens
	 * before that finishes, it gets the empty list.
	 */
	private List<CitysBean> cityList = new ArrayList<CitysBean>();
	private RelativeLayout diquRl;
	private ImageView back;
	private String updateAddrResult;
	private AddrBean bean;
	/**
	 * Starts at "0"; the checkbox, preset from bean, sets it to "1" for the default address.
	 */
	private String flag = "0";//1为默认
	private String deleteAddrResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addr_edit);
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports page start and end under the fixed name "SplashScreen" in both onResume and
		// onPause.
		MobclickAgent.onPageStart("SplashScreen"); // "SplashScreen"为页面统计名称
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}

	private void initView() {
		FapiaoActivity.from = "0";
		promptDialog = new LoadingDialog(this);
		// The intent must carry an AddrBean, because initView and the click handlers read it right
		// away.
		bean = (AddrBean) getIntent().getSerializableExtra("addrBean");
		isDefaultAddr = (CheckBox) findViewById(R.id.addr_default_cb);
		// The listener is registered before setChecked below, so presetting the box from the bean
		// also sets flag.
		isDefaultAddr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (buttonView.isChecked()) {
					flag = "1";
				} else {
					flag = "0";
				}
			}
		});
		isDefaultAddr.setChecked("1".equals(bean.getIsDefault()));
		username = (EditText) findViewById(R.id.addr_edit_shouhuoren);
		userphone = (EditText) findViewById(R.id.addr_edit_phone);
		userdiqu = (TextView) findViewById(R.id.addr_edit_diqu);
		diquRl = (RelativeLayout) findViewById(R.id.addr_edit_diqu_rl);
		useraddr = (EditText) findViewById(R.id.addr_edit_detail);
		addrDel = (TextView) findViewById(R.id.addr_delete);
		submit = (Button) findViewById(R.id.addr_edit_btn);
		submit.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.addr_edit_back);
		back.setOnClickListener(this);
		diquRl.setOnClickListener(this);
		addrDel.setOnClickListener(this);
		// The stored address is expected as "region1 region2 detail". For "GD SZ Road 5", the
		// split gives "GD" and "SZ", the region becomes "GD SZ", and the detail starts at 2+2+2=6,
		// giving "Road 5". At least two spaces are needed.
		String tempAddr = bean.getAddress();
		String[] emptyIndex = tempAddr.split(" ");
		String diqu = emptyIndex[0] + " " + emptyIndex[1];
		String addr = tempAddr.substring(
				emptyIndex[0].length() + emptyIndex[1].length() + 2,
				tempAddr.length());
		userdiqu.setText(diqu + "");
		username.setText(bean.getRealName() + "");
		userphone.setText(bean.getTelephone() + "");
		useraddr.setText(addr + "");
		// Shows the loading dialog again; code 3 dismisses it once the cities arrive.
		getCitys();
	}
	
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				ToastUtil.showMessage(AddrEditActivity.this, "地址修改成功", 2000);
				finish();
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(AddrEditActivity.this, "当前没有网络，请检查网络连接是否正常", 2000);
				break;
			// Cities finished loading; nothing is shown, because cityList is only used when the
			// picker opens.
			case 3:
				promptDialog.dismiss();
				break;
			case 4:
				promptDialog.dismiss();
				ToastUtil.showMessage(AddrEditActivity.this, "地址删除成功", 2000);
				finish();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 提交修改后地址网络请求
	 * @param aid
	 * @param addr
	 * @param phone
	 * @param name
	 * @param flag
	 */
	private void addrUpdate(final String aid, final String addr,final String phone,final String name,final String flag){
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					updateAddrResult = InterfaceDao.addrUpdate(AddrEditActivity.this, aid, addr, phone, name, flag);
					// Only the result "8888" counts as success; any other value shows the
					// no-network text.
					if (updateAddrResult.equals("8888")) {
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
	
	/**
	 * 删除收货地址网络请求
	 * @param aid
	 */
	private void addrDelete(final String aid){
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					deleteAddrResult = InterfaceDao.addrDelete(AddrEditActivity.this, aid);
					// Same "8888" rule, but success posts 4 so the delete toast is shown.
					if (deleteAddrResult.equals("8888")) {
						handler.sendEmptyMessage(4);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}		
	}

	/**
	 * Unlike update and delete, this call has no network check and always posts 3, whatever the
	 * result.
	 */
	public void getCitys() {
		promptDialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			public void run() {
				cityList = InterfaceDao.getCitys(AddrEditActivity.this);
				handler.sendEmptyMessage(3);
			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addr_edit_back:
			finish();
			break;
		case R.id.addr_delete:
			addrDelete(bean.getAid());
			break;
		case R.id.addr_edit_diqu_rl:
			Intent addrIntent = new Intent(this, SSQActivity.class);
			// The list is sent as a Serializable extra; the picker's answer arrives in
			// onActivityResult under request code 9977.
			addrIntent.putExtra("list", (Serializable) cityList);
			startActivityForResult(addrIntent, 9977);
			break;
		case R.id.addr_edit_btn:
			String realName = username.getText().toString().trim();
			String phone = userphone.getText().toString().trim();
			String diqu = userdiqu.getText().toString().trim();
			String addr = useraddr.getText().toString().trim();
			if (realName != null && !realName.equals("")) {
				if (phone != null && !phone.equals("")) {
					if (!XshUtil.isPhone(phone)) {
						ToastUtil.showMessage(this, "手机号码格式不正确");
						return;
					}
					if (addr != null && !addr.equals("")) {
						// Rebuilds the address as region, space, detail, trailing space, the
						// layout initView splits. The region text is not checked for emptiness.
						addrUpdate(bean.getAid(), diqu+" "+addr+" ", phone, realName, flag);
						// Leaves the switch after the update is queued; the else branches below
						// return after a toast instead.
						break;
					} else {
						ToastUtil.showMessage(this, "请输入地址");
						return;
					}
				} else {
					ToastUtil.showMessage(this, "请输入联系电话");
					return;
				}
			} else {
				ToastUtil.showMessage(this, "请输入收货人");
				return;
			}

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; any returned intent with an "addr" extra replaces the region
		// text.
		if (requestCode == 9977 && data != null) {
			String addr = (String) data.getSerializableExtra("addr");
			userdiqu.setText(addr);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
