/*
 * Shows a settings screen with a positioning checkbox and two rows that open further setting
 * screens. onCreate builds the views, then getData loads a SettingsBean on the thread pool, and
 * mhandler message 2 sets the checkbox from its flag. Toggling the checkbox sends the new status
 * through getCheckData, and message 1 reports the outcome as a toast once flag has become "1".
 * Both rows open their screens only when TabHostAct.status is "1"; otherwise showMsg offers a way
 * to ShopAct.
 */
package com.obtelor.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.entity.SettingBean;
import com.ixbetec.cloud.entity.SettingsBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.messagemanager.CommModeSettingActivity;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;

public class SettingsActivity extends CommonActivity implements View.OnClickListener {

	LinearLayout m_layouttxms_settings;  //通信模式设置
	LinearLayout m_layoutbyjz;  //保养提示校正
	LinearLayout m_layout_dwkg; //定位开关
	private CheckBox checkBox_dingweikaiguang;
	SettingsBean settingsBean;
	SettingBean settingBean;
	/**
	 * Starts at "0" and becomes "1" after the first save result is handled, so the first save
	 * after opening shows neither the success nor the failure toast.
	 */
	private String flag = "0";
	public LoadingDialog promptDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_actiivity_layout);
		promptDialog = new LoadingDialog(this);
		initView();
		getData();
	}

	public void initView() {
		setTitle("设置");
		setBackBtnVisiable(true);
		m_layouttxms_settings = (LinearLayout) findViewById(R.id.comm_mode_setting_layout);
		m_layoutbyjz = (LinearLayout) findViewById(R.id.maint_prompt_corre_layout);
		m_layout_dwkg = (LinearLayout) findViewById(R.id.position_switch_layout);
		checkBox_dingweikaiguang = (CheckBox) findViewById(R.id.settings_dingweikg_checkbox);
		m_layouttxms_settings.setOnClickListener(this);
		m_layoutbyjz.setOnClickListener(this);
		m_layout_dwkg.setOnClickListener(this);
		//开关添加监听事件
		checkBox_dingweikaiguang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean check) {
				if(check){
					settingsBean.setFlag(0);
					getCheckData(1);
				}else{
					settingsBean.setFlag(1);
					getCheckData(0);
				}
			}
		});
	}
	private void setData(){
		int flag1 = settingsBean.getFlag();
		// Flag 1 checks the box and 0 clears it; any other value leaves the box unchanged.
		if(flag1 == 0){
			checkBox_dingweikaiguang.setChecked(false);
		}else if(flag1 == 1 ){
			checkBox_dingweikaiguang.setChecked(true);
		}
	}
	/**
	 * 设置保存定位提示框
	 * @param uss_status
	 */
	private void getCheckData(final int uss_status){
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {				
				@Override
				public void run() {
					settingBean = InterfaceDao.messageManager_bean(uss_status,SettingsActivity.this);
					// Message 1 is sent whether or not a bean came back; the handler tells the two
					// cases apart.
					mhandler.sendEmptyMessage(1);
				}
			});
		}else {
			ToastUtil.showMessage(this, "当前没有网络，请检查网络连接是否正常", 2000);
		}
	}
	private void getData(){
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {				
				@Override
				public void run() {
					settingsBean = InterfaceDao.settings(SettingsActivity.this);
					if(settingsBean != null && !settingsBean.equals("")){
						mhandler.sendEmptyMessage(2);
					}else{
						mhandler.sendEmptyMessage(3);
					}
				}
			});
		}else {
			ToastUtil.showMessage(this, "当前没有网络，请检查网络连接是否正常", 2000);
		}
	}
	Handler mhandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1://保存定位开关的结果
				if(settingBean != null && !settingBean.equals("")){
					// Success is reported only when the returned flag is exactly "8888"; any other
					// non-null result shows no toast.
					if(settingBean.getFlag().equals("8888") && flag.equals("1")){
						ToastUtil.showMessage(SettingsActivity.this, "设置成功");
					}
				}else{
					if(flag.equals("1")){
						ToastUtil.showMessage(SettingsActivity.this, "设置失败");
					}					
				}
				promptDialog.dismiss();
				flag = "1";
				break;
			case 2://获取定位开关数据
				promptDialog.dismiss();
				setData();
				break;
			case 3:
				promptDialog.dismiss();
				break;
				
			default:
				break;
			}
		};
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_mode_setting_layout:  //通信模式设置
			if(TabHostAct.status.equals("1")){
				XshUtil.toIntent(this, CommModeSettingActivity.class, null);
			}else{
				showMsg();
			}
			break;
		case R.id.maint_prompt_corre_layout:  //保养提示校正
			if(TabHostAct.status.equals("1")){
				XshUtil.toIntent(this, BaoyanjiaozhengTipsActiivty.class, null);
			}else{
				showMsg();
			}
			break;

		default:
			break;
		}
	}
	
	private void showMsg(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage("您尚未安装车载硬件");
		dialog.setPositiveButton("购买设备", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Storing "gmsb" under the "home" key makes ShopAct.initData preselect the
				// category named "安全自驾" instead of the first one.
				XshUtil.setConfig(XshApplication.getInstance(), "xsh", "home", "gmsb");
				XshUtil.toIntent(SettingsActivity.this, ShopAct.class, null);
			}
		});
		dialog.setNegativeButton("取消", null).show();
	}
}
