/*
 * Loads a device's pre-installation mileage and time, plus a correction state, into a form and
 * lets the user submit them through the title bar's define button. getData and submitData each
 * show the shared prompt dialog and run an InterfaceDao call on a pool thread. The result is
 * stored in a field, and a code is posted to handler, which runs on the thread that created it and
 * dismisses the dialog before updating views. The submit button does nothing until getData has
 * filled mUboxSetBean, which also supplies the id sent back.
 */
package com.ixbetec.cloud.messagemanager;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obtelor.main.CommonActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.UboxSetBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;

/**
 * 通讯模式设置
 */
public class CommModeSettingActivity extends CommonActivity {
	/**
	 * Set on a pool thread by getData and read later by handler and the click listener. It stays
	 * null if loading failed, which keeps the submit button inert.
	 */
	private UboxSetBean mUboxSetBean;
	private TextView tvStatue;
	private EditText mEditTextBeforeMi;
	private EditText mEditTextBeforeTime;
	private CharSequence[] setInterval;
	private String intId;
	/**
	 * Result code of the last submit. It is written on the pool thread before code 7 is posted, so
	 * handler reads it only after the write.
	 */
	private String tips;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commmode_settings_activity);
		initView();
		getData();
	}

	public void initView() {
		setTitle(getResources().getString(R.string.Communication_mode_setting));
		setBackBtnVisiable(true);
		// btnDefine comes from CommonActivity and is relabelled here as the correction button that
		// triggers submitData.
		btnDefine.setText("校正");
		tvStatue = (TextView) findViewById(R.id.tv_statue);
		mEditTextBeforeMi = (EditText) findViewById(R.id.mUbox_mi);
		mEditTextBeforeTime = (EditText) findViewById(R.id.mUbox_time);
		setInterval = getResources().getStringArray(R.array.tongxun_set_data);
		btnDefine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mUboxSetBean == null) {
					return;
				}
				// Each field's text is joined with an empty string to make a plain String, so an
				// empty field is sent as an empty string.
				submitData(mUboxSetBean.getCmc_id(), mEditTextBeforeMi
						.getText() + "", mEditTextBeforeTime.getText() + "");
			}
		});
	}

	private void getData() {
		promptDialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				mUboxSetBean = InterfaceDao.getUboxSet(CommModeSettingActivity.this);
				if (mUboxSetBean != null) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(3);
				}
			}
		});
	}

	/**
	 * Code 1 follows getData, 3 follows a failed getData or submitData, and 7 follows submitData.
	 * Every handled case dismisses the prompt dialog shown before the request.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				mEditTextBeforeMi.setText(mUboxSetBean
						.getCmc_cmcBeforeInstallationMileage());
				mEditTextBeforeTime.setText(mUboxSetBean
						.getCmc_cmcBeforeInstallationTime());
				String states_temp = mUboxSetBean.getStates();
				// A missing states value counts as not corrected. Otherwise Boolean.parseBoolean
				// returns true only for "true" in any letter case, so a value like "1" shows the
				// uncorrected label.
				boolean states = states_temp == null ? false : Boolean
						.parseBoolean(states_temp);
				if (states) {
					 tvStatue.setText("UBOX校正:已校正");
				} else {
					 tvStatue.setText("UBOX校正:未校正");
				}

				 break;
			case 2:
				promptDialog.dismiss();
				if (intId.trim().equals("8888")) {
					ToastUtil.showMessage(CommModeSettingActivity.this, "设置成功");
				} else {
					ToastUtil.showMessage(CommModeSettingActivity.this, "设置失败");
				}
				break;
			case 3:
				promptDialog.dismiss();
				break;
			case 5:
				promptDialog.dismiss();
				if (intId.trim().equals("8888")) {
					ToastUtil.showMessage(CommModeSettingActivity.this,
							"GPS数据设置成功");
				} else {
					ToastUtil.showMessage(CommModeSettingActivity.this,
							"GPS数据设置失败");
				}

				break;
			case 6:
				promptDialog.dismiss();
				if (intId.trim().equals("8888")) {
					ToastUtil.showMessage(CommModeSettingActivity.this,
							"行程数据设置成功");
				} else {
					ToastUtil.showMessage(CommModeSettingActivity.this,
							"行程数据设置失败");
				}
				break;
			case 7:
				promptDialog.dismiss();
				// Only 8888 shows the success toast and marks the status as corrected, and 1001
				// shows the failure toast. Any other non-empty code only closes the dialog, with
				// no message.
				if (tips.equals("8888")) {
					Toast.makeText(CommModeSettingActivity.this, "校正成功", Toast.LENGTH_LONG)
							.show();
					tvStatue.setText("UBOX校正:已校正");
				} else if (tips.equals("1001")) {
					Toast.makeText(CommModeSettingActivity.this, "校正失败", Toast.LENGTH_LONG)
							.show();
				}
				break;
			}
		};
	};

	private void submitData(final String cmcId, final String mi,
			final String time) {
		promptDialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				tips = InterfaceDao.ComitUboxSet(cmcId, mi, time,
						CommModeSettingActivity.this);
				// When XshUtil.isNotEmpty rejects the reply, code 3 only closes the dialog, so no
				// error message appears.
				if (XshUtil.isNotEmpty(tips)) {
					handler.sendEmptyMessage(7);
				} else {
					handler.sendEmptyMessage(3);
				}
			}
		});
	}

}
