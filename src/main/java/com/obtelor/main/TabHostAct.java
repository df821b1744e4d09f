package com.obtelor.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.entity.LoginBean;
import com.ixbetec.cloud.util.XshUtil;

/**
 * The main screen: the tab fragments over a bottom radio group. It takes the LoginBean under
 * "bannerList" (or, when a payment screen reopens it, the one the login handed on), and keeps the
 * active car's in-car box state in status (and in the "xsh" config, beside the 4S name) for the
 * screens that are open only with the box.
 */
public class TabHostAct extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
	public static TabHostAct main;
	public static String status = "";
	private final SparseArray<Fragment> tabs = new SparseArray<Fragment>();
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		main = this;
		XshApplication.getInstance().addActivity(this);
		LoginBean loginBean = (LoginBean) getIntent().getSerializableExtra("bannerList");
		if (loginBean != null && loginBean.getStatus() != null) {
			status = loginBean.getStatus();
			XshUtil.setConfig(this, "xsh", "status", status);
			XshUtil.setConfig(this, "xsh", "fourSName", loginBean.getS_4sservicename());
		}
		if (loginBean == null) {
			loginBean = HomeActivity.login_Bean;
		}
		tabs.put(R.id.tab_home, new HomeActivity(this, loginBean, status));
		tabs.put(R.id.tab_message, new MessageManageAct(this));
		tabs.put(R.id.tab_my, new MyActivity(this));
		RadioGroup group = (RadioGroup) findViewById(R.id.tab_radiogroup);
		group.setOnCheckedChangeListener(this);
		onCheckedChanged(group, group.getCheckedRadioButtonId());
	}

	/** Back from a screen that switched the active car (ChangeCarActivity saves its box state in the config). */
	@Override
	protected void onResume() {
		super.onResume();
		status = XshUtil.getConfig(this, "xsh", "status");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		XshApplication.getInstance().removeActivity(this);
		if (main == this) {
			main = null;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Fragment tab = tabs.get(checkedId);
		if (tab != null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.content, tab)
					.commitAllowingStateLoss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				XshApplication.getInstance().exitAllActivity();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
