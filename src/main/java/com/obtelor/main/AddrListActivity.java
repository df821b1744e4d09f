/*
 * Shows the user's delivery addresses and returns the tapped one to the caller. Each onResume
 * reloads the list on a pooled thread, and handler either fills the list or shows a no-network or
 * load-failed toast. Tapping an item puts the AddrBean in the launch intent under "bean", sets
 * result 101 and finishes. The add button opens the add-address screen, and the reload on return
 * shows any new entry.
 */
package com.obtelor.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.ixbetec.cloud.adapter.AddrAdapter;
import com.ixbetec.cloud.entity.AddrBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.MyListView;

import java.util.List;

public class AddrListActivity extends CommonActivity implements View.OnClickListener {

	private MyListView mlv;
	private Button addAddrBtn;
	private AddrAdapter adapter;
	/**
	 * Replaced by the worker thread and read by setData and the item click on the main thread.
	 */
	private List<AddrBean> list;
	private TextView nodata;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addr_list);
		initView();
	}

	private void initView() {
		setTitle("收货地址");
		setBackBtnVisiable(true);
		mlv = (MyListView) findViewById(R.id.addr_list);
		nodata = (TextView) findViewById(R.id.addr_noData);
		addAddrBtn = (Button) findViewById(R.id.addr_list_add);
		addAddrBtn.setOnClickListener(this);
		mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes list directly, which fits because the adapter is built from
				// this same list.
				AddrBean bean = list.get(position);
				Intent intent = getIntent();
				intent.putExtra("bean", bean);
				setResult(101,intent);
				finish();
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, including the first after onCreate and each return from the
		// add-address screen.
		addrList();
	}
	
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				setData();
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(AddrListActivity.this, "当前没有网络，请检查网络连接是否正常");
				break;
			case 3:
				promptDialog.dismiss();
				ToastUtil.showMessage(AddrListActivity.this, "加载失败");
				break;

			default:
				break;
			}
		};
	};

	/**
	 * 获取收货地址列表网路请求
	 */
	private void addrList(){
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					list = InterfaceDao.addrList(AddrListActivity.this);
					// A null list means the request failed and posts 3 ("加载失败"), which is kept
					// apart from the offline case 2.
					if (list != null) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(3);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}
	
	/**
	 * Builds a new adapter on every load, and an empty list swaps the list view for the no-data
	 * text.
	 */
	private void setData(){
		adapter = new AddrAdapter(this, list);
		mlv.setAdapter(adapter);
		if(list.size()==0){
			mlv.setVisibility(View.GONE);
			nodata.setVisibility(View.VISIBLE);
		}else{
			mlv.setVisibility(View.VISIBLE);
			nodata.setVisibility(View.GONE);
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addr_list_add:
			Intent intent = new Intent(this, AddAddrActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
