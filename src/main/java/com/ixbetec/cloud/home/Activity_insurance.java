/*
 * Shows the insurance companies passed in by CarInfoActivity as a list and saves the tapped
 * company for the current car. The list arrives as a serialized InsureBean list under
 * "insuranList". Only the names go to the adapter, but inList keeps the beans so a row position
 * maps back to its company id. A tap reads CarInfoActivity's static flag and cId to choose between
 * a warning dialog and a save on a pool thread. The handler turns the save's outcome into a toast
 * and, on success, writes back the new car id and clears the flag before finishing.
 */
package com.ixbetec.cloud.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obtelor.main.CommonActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.InsureBean;
import com.ixbetec.cloud.entity.SaveCarJson;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class Activity_insurance extends CommonActivity {

	private ListView mcarinfo_insurance_list;
	Intent intent;
	private SaveCarJson json;
	private String status;
	private String cId;
	private List<String> insuraceName;
	private List<InsureBean> inList;
	private Intent date;
	private String result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_list);
		setTitle("保险公司列表");
		initView();
		initData();
	}

	private void initData() {
		date = getIntent();
		insuraceName = new ArrayList<String>();
		// The unchecked cast assumes the extra holds a List of InsureBean; insuraceName is built
		// in the same order, so adapter positions and inList indexes match.
		inList = (List<InsureBean>) date.getSerializableExtra("insuranList");
		for (InsureBean ib : inList) {
			insuraceName.add(ib.getIcName());
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.car_insurace_apdater_item, insuraceName);
		mcarinfo_insurance_list.setAdapter(adapter);
	}

	private void initView() {
		mcarinfo_insurance_list = (ListView) findViewById(R.id.mcarinfo_insurance_list);
		mcarinfo_insurance_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						intent = new Intent();
						intent.putExtra("value", inList.get(position)
								.getIcName());
						// An empty or null flag gives status "1" and a non-empty one gives "0";
						// e.g. flag null with cId "57" saves under car 57, while any flag forces
						// cId to "0" and shows the dialog instead.
						status = CarInfoActivity.getFlag();
						if (status == null || status.equals("")) {
							status = "1";
						} else {
							status = "0";
						}
						cId = CarInfoActivity.getcId();
						// With a flag set there is no car id yet, so basic info has to be filled in first
						if (status.equals("0")) {
							cId = "0";
						}
						if (cId.equals("0")) {
							showBasicInfoMissing();
						} else {
							SaveCarInfo(inList.get(position).getIcId());
						}

					}
				});
	}

	/**
	 * The request runs on a pool thread. Its result, or no result when the call throws, goes to
	 * the main thread as message 3.
	 */
	private void SaveCarInfo(final String icId) {
		promptDialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					json = InterfaceDao.SaveCarInfo(Activity_insurance.this,
							icId, "icId", status, cId);
					handler.sendEmptyMessage(3);
				} catch (Exception e) {
					e.printStackTrace();
					json = null;
					handler.sendEmptyMessage(3);
				}
			}
		});
	}

	/**
	 * Created on the main thread along with the activity, so its messages run there and may touch
	 * views; message 3 comes from SaveCarInfo.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				if (result != null && !result.equals("")) {
					if (result.equals("8888")) {
						ToastUtil.showMessage(Activity_insurance.this, "保存成功");
						setResult(date.getIntExtra("code", 2048), intent);
						finish();
					} else {
						ToastUtil.showMessage(Activity_insurance.this, "保存失败");
					}

				} else {
					ToastUtil.showMessage(Activity_insurance.this,
							"当前没有网络，请检查网络连接是否正常");
				}
				break;
			case 2:
				promptDialog.dismiss();
				break;
			case 3:
				promptDialog.dismiss();
				// A null json means the request threw or returned nothing; a flag of "8888" is the
				// success case.
				if (json != null && !json.equals("")) {
					if (json.getFlag().equals("8888")) {
						// Storing the returned car id and emptying the flag lets later taps save
						// directly, and these are the values CarInfoActivity's onResume reads to
						// pick which record to reload.
						CarInfoActivity.setcId(String.valueOf(json.getCar_id()));
						CarInfoActivity.setFlag("");
						ToastUtil.showMessage(Activity_insurance.this, "保存成功");

						finish();
					} else {
						ToastUtil.showMessage(Activity_insurance.this, "保存失败");
					}

				} else {
					ToastUtil.showMessage(Activity_insurance.this,
							"当前没有网络，请检查网络连接是否正常");
				}
			}
		}
	};

	private void showBasicInfoMissing() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage("请先填写基本信息");
		dialog.setPositiveButton("确定", null);
		dialog.show();
	}
}
