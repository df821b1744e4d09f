/*
 * Screen for adding a delivery address with name, phone, region and detail fields. It loads the
 * city list on a worker thread as soon as it opens. Tapping the region row passes that list to
 * ZhucePinnedSectionListActivity, and onActivityResult writes the chosen province and city into
 * the region text. Saving validates the four fields, then addrAdd submits region plus detail on a
 * worker thread. The shared handler reports each result on the main thread.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiquActivity extends CommonActivity implements View.OnClickListener{

	private EditText username,userphone,useraddr;
	private TextView userdiqu ;
	private RelativeLayout diquRl;
	private Button submit;
    /**
     * Written on the worker thread and compared there before any message is sent.
     */
    private String addrAddResult;

	/**
	 * Starts empty and is replaced by the loader's result; the picker receives whatever list is
	 * held at tap time.
	 */
	private List<CitysBean> cityList=new ArrayList<CitysBean>();
	private ZhucePinnedSectionListActivity.CityItem cityItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addr_add);
		initView();
	}

	private void initView(){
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
	
	private void addrAdd(final String addr,final String tel,final String name){
		if(CheckNetWork.isNetworkAvailable(this)){
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					addrAddResult=InterfaceDao.addrAdd(DiquActivity.this,addr,tel,name);
					// Only "8888" counts as success; any other reply sends message 2.
					if(addrAddResult.equals("8888")){
						handler.sendEmptyMessage(1);
					}else{
						handler.sendEmptyMessage(2);
					}
				}
			});
		}
		else
			handler.sendEmptyMessage(2);
	}
	public void getCitys(){
		if(CheckNetWork.isNetworkAvailable(this)){
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					cityList=InterfaceDao.getCitys(DiquActivity.this);
					// A null or empty list sends message 4, which shows a city-loading failure
					// toast.
					if(cityList!=null&&!cityList.isEmpty()){
						handler.sendEmptyMessage(3);
					}else{//获取城市失败
						handler.sendEmptyMessage(4);
					}
				}
			});
		}
		else
			ToastUtil.showMessage(this, "当前没有网络，请检查网络连接是否正常", 2*1000);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.addr_diqu_rl:
			Intent diquIntent = new Intent(DiquActivity.this, ZhucePinnedSectionListActivity.class);
			diquIntent.putExtra("list", (Serializable) cityList);
			// Request code 9988 is matched in onActivityResult to read the chosen city.
			startActivityForResult(diquIntent, 9988);
			break;
		case R.id.save_addr_btn:
			String realName = username.getText().toString().trim();
			String phone = userphone.getText().toString().trim();
			String diqu = userdiqu.getText().toString().trim();
			String addr = useraddr.getText().toString().trim();
			// Fields are checked in screen order; the first empty one, after trimming, shows its
			// toast and stops the save.
			if(realName==null||realName.equals("")){
				ToastUtil.showMessage(DiquActivity.this, "请输入收货人");
				return;
			}else if(phone==null||phone.equals("")){
				ToastUtil.showMessage(DiquActivity.this, "请输入联系电话");
				return;
			}else if(diqu==null||diqu.equals("")){
				ToastUtil.showMessage(DiquActivity.this, "请选择地区");
				return;
			}else if(addr==null||addr.equals("")){
				ToastUtil.showMessage(DiquActivity.this, "请输入地址");
				return;
			}
			// Region text and detail are joined with no separator: "Guangdong Guangzhou" and "1
			// Main Rd" become "Guangdong Guangzhou1 Main Rd".
			addrAdd(diqu+addr, phone, realName);
			break;

		default:
			break;
		}
	}

	/**
	 * 1 = address saved, 2 = save failed or offline, 3 = cities loaded, 4 = city load failed; each
	 * case closes the progress dialog.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
			case 1:
				promptDialog.dismiss();
				ToastUtil.showMessage(DiquActivity.this, "地址添加成功");
				finish();
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(DiquActivity.this, "当前没有网络，请检查网络连接是否正常", 2*1000);
				break;
			case 3:
				promptDialog.dismiss();
				break;
			case 4://获取城市数据失败
				ToastUtil.showMessage(DiquActivity.this, "获取城市失败", 2*1000);
				promptDialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A returned Intent carries the CityItem, and the region shows peb's province and ceb's
		// city name separated by a space.
		if(requestCode == 9988 && data != null){
			cityItem = (ZhucePinnedSectionListActivity.CityItem) data.getSerializableExtra("cityItem");
			userdiqu.setText(cityItem.peb.getProvince()+" "+cityItem.ceb.getCityName());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
