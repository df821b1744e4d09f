/*
 * Loads the previous maintenance mileage for a correction prompt and lets the user submit a new
 * value. getData and postData each run a network call on ThreadPoolFactory's pool and report back
 * through mhandler with a code. Codes 1 and 2 mean the load succeeded or failed, and codes 3 and 4
 * mean a submit got a reply or failed. The loaded BaoyanjiuztsBean supplies both the shown mileage
 * and the udmt_id that the submit call needs, so a submit made before loading finishes reports
 * failure.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.ixbetec.cloud.entity.BaoyanjiuztsBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;

public class BaoyanjiaozhengTipsActiivty extends CommonActivity {

	private BaoyanjiuztsBean baoyanBean;
	private EditText m_edittext_scbylic;
	Handler mhandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				// A trimmed value other than "0" locks the field: "0" stays editable, while
				// "12000" is shown read-only.
				if(!baoyanBean.getShangcibaoylicheng().trim().equals("0"))
				{
					m_edittext_scbylic.setEnabled(false);
				}
				m_edittext_scbylic.setText(baoyanBean.getShangcibaoylicheng().trim());
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(BaoyanjiaozhengTipsActiivty.this, "加载失败", 2000);
				break;
			case 4:
				promptDialog.dismiss();
				ToastUtil.showMessage(BaoyanjiaozhengTipsActiivty.this, "提交失败", 2000);
				break;
			case 3:			
				promptDialog.dismiss();
				// Only a reply of exactly "8888" after trimming counts as success; any other
				// non-empty reply is shown as a failure.
				if(message.trim().equals("8888"))
				{
					ToastUtil.showMessage(BaoyanjiaozhengTipsActiivty.this, "提交成功", 2000);
				}
				else {
					ToastUtil.showMessage(BaoyanjiaozhengTipsActiivty.this, "提交失败", 2000);
				}
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baoyanjiaozheng_tips_activity_layout);
		initView();

		getData();
	}

	public void initView() {
		setTitle("保养矫正提示");
		setBackBtnVisiable(true);
		btnDefine.setText("提交");
		m_edittext_scbylic = (EditText) findViewById(R.id.shangcibaoylc_edittext);
		btnDefine.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				promptDialog.show();
				postData();
			}
		});;
	}
	private String message="";
	private void postData() {// 提交保养矫正提示数据
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					String scbylic= m_edittext_scbylic.getText().toString();
					final BaoyanjiuztsBean bean = baoyanBean;
					if (bean == null) {
						mhandler.sendEmptyMessage(4);
						return;
					}

					message = InterfaceDao.TijiaoBaoyanLcSettings(scbylic,bean.getUdmt_id(),BaoyanjiaozhengTipsActiivty.this);

					if(XshUtil.isNotEmpty(message))
					{
						mhandler.sendEmptyMessage(3);
					}else
					{
						mhandler.sendEmptyMessage(4);
					}

				}
			});
		} else {
			// The click handler has already shown the dialog, so it is dismissed here when there
			// is no network.
			promptDialog.dismiss();
			ToastUtil.showMessage(this, "当前没有网络，请检查网络连接是否正常", 2000);
		}
	}
	private void getData() {//获取保养矫正  上次保养里程
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					baoyanBean =	InterfaceDao.BaoyangjiuzhengTips(BaoyanjiaozhengTipsActiivty.this);
					if(XshUtil.isNotEmpty(baoyanBean))
					{
						mhandler.sendEmptyMessage(1);
					}else {
						mhandler.sendEmptyMessage(2);
					}
				}
			});
		}else {
			// Without a network the dialog is never shown, so only the toast appears and
			// baoyanBean is not loaded.
			ToastUtil.showMessage(this, "当前没有网络，请检查网络连接是否正常", 2000);
		}
	}
}
