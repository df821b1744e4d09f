/*
 * Lists the user's cars and reloads them from InterfaceDao.getMyCarList on every onResume, so the
 * list is fresh when the user comes back from CarInfoActivity. The fetch runs on a pool thread and
 * posts 1 (reply received) or 2 (null reply or exception). For message 1, the reply's flag 0 opens
 * CarInfoActivity with no extras and closes this screen, and flag 1 shows the cars. The inherited
 * btnDefine button opens CarInfoActivity in "add" mode.
 */
package com.obtelor.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ixbetec.cloud.entity.ChangeCarJson;
import com.ixbetec.cloud.entity.MyCarJson;
import com.ixbetec.cloud.home.CarInfoActivity;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.MyListView;

//车辆管理界面
public class CarManagerActivity extends CommonActivity {
	private MyListView myListView;
	private LoadingDialog loading;
	private ChangeCarJson jsonObj;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_car_manager);
		setTitle("车辆管理");
		initView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getData();
	}
	
	private void initData(){
		// ArrayAdapter fills each row with the text of the item's toString(), so the row text
		// comes from MyCarJson.
		ArrayAdapter<MyCarJson> adapter =  new ArrayAdapter<MyCarJson> (this, R.layout.car_manager_apdater_item, jsonObj.getUsercarList());
		myListView.setAdapter(adapter);
	}
	
	private void initView(){
		loading = new LoadingDialog(this);
		btnDefine.setText("添加");
		btnDefine.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(CarManagerActivity.this,CarInfoActivity.class);
				intent.putExtra("flag", "add");
				startActivity(intent);
			}
		});
		
		myListView = (MyListView) findViewById(R.id.car_manager_list);
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent =new Intent(CarManagerActivity.this,CarInfoActivity.class);
				// The list has no header row, so position indexes getUsercarList() directly.
				intent.putExtra("bean", jsonObj.getUsercarList().get(position));
				startActivity(intent);

			}
		});
	}
	
	private void getData() {
		// The dialog is shown before the network check, so the offline branch has to dismiss it
		// itself.
		loading.show();
		if (CheckNetWork.isNetworkAvailable(CarManagerActivity.this)) {
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					try {
						jsonObj = InterfaceDao.getMyCarList(CarManagerActivity.this);
						if (jsonObj == null || jsonObj.equals("")) {
							handler.sendEmptyMessage(2);
						} else {
							handler.sendEmptyMessage(1);
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Any exception from the fetch is reported as message 2, the same as a
						// null reply.
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			loading.dismiss();
			ToastUtil.showMessage(CarManagerActivity.this, "当前没有网络，请检查网络连接是否正常");
		}
	}
	
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				loading.dismiss();
				// Flag values other than 0 and 1 only dismiss the dialog and leave the list as it
				// was.
				if (jsonObj.getFlag() == 0) {
					Intent intent =new Intent(CarManagerActivity.this,CarInfoActivity.class);
					startActivity(intent);
					finish();
				} else if (jsonObj.getFlag() == 1) {
					initData();
				}
				break;
			case 2:
				loading.dismiss();
				ToastUtil.showMessage(CarManagerActivity.this, "加载失败");
				break;
			}
		};
	};

}
