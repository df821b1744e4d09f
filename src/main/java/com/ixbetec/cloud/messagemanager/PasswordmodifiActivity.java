/*
 * Changes the account password. The submit button checks that the two new-password fields match,
 * then changePassword sends the old and new passwords on a pool thread and posts the outcome to
 * mhandler. The reply string is kept in result and read on the handler's thread. There, 8888 shows
 * success and closes the screen, 1002 reports a wrong old password, and other codes only close the
 * dialog.
 */
package com.ixbetec.cloud.messagemanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obtelor.main.CommonActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;

/**
 * 修改密码
 */
public class PasswordmodifiActivity extends CommonActivity {
	EditText oldpwd_edittext, newpwd_edittext, surenew_pwd_edittext;
	Button tijiao_btn;
	/**
	 * Reply code from InterfaceDao.XiugaiPwd. It is written by the pool thread before the message
	 * is posted.
	 */
	private String result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.password_modifi_activity);
		initView();
	}

	public void initView() {
		setTitle(getResources().getString(R.string.Password_modification));
		setBackBtnVisiable(true);
		oldpwd_edittext = (EditText) findViewById(R.id.old_pwd_edittext);
		newpwd_edittext = (EditText) findViewById(R.id.new_pwd_edittext);
		surenew_pwd_edittext = (EditText) findViewById(R.id.sure_new_pwd_edittext);
		tijiao_btn = (Button) findViewById(R.id.pwd_xiugtijiao_btn);

		tijiao_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String newpwd = newpwd_edittext.getText().toString();
				String sure_newpwd = surenew_pwd_edittext.getText().toString();
				// Only the two new entries are compared, so matching empty entries still go
				// through, and the old password field is not checked here.
				if (newpwd.equals(sure_newpwd)) {
					// changePassword takes the new password first and the old one second.
					changePassword(surenew_pwd_edittext.getText().toString(),
							oldpwd_edittext.getText().toString());
				} else {
					Toast.makeText(PasswordmodifiActivity.this,
							"两次输入的新密码不一致，请重新输入", 2000).show();
				}

			}
		});
	}

	public void changePassword(final String newPassword, final String oldPassword) {
		// With no network the method returns without showing a dialog or message, so the tap has
		// no visible effect.
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					// XiugaiPwd takes the old password first, the reverse of changePassword's own
					// parameter order.
					result = InterfaceDao.XiugaiPwd(oldPassword, newPassword,
							PasswordmodifiActivity.this);
					if (XshUtil.isNotEmpty(result)) {
						mhandler.sendEmptyMessage(1);
					} else {
						mhandler.sendEmptyMessage(2);
					}
				}
			});
		}

	}

	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				if (result.equals("8888")) {
					ToastUtil.showMessage(PasswordmodifiActivity.this, "密码修改成功",
							2000);
					finish();
				} else if (result.equals("1002")) {
					ToastUtil.showMessage(PasswordmodifiActivity.this, "原始密码不正确",
							2000);
				}
				break;
			case 2:
				promptDialog.dismiss();
				break;
			}
		}
	};

}
