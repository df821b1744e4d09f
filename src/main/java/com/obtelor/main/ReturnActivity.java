/*
 * Lists order entries fetched page by page from InterfaceDao.orderList (called with 5 and
 * pageIndex) in an XListView titled "退货管理". initView sets up an empty adapter and starts the first
 * fetch. getData runs the request on the shared thread pool and answers through handler: message 1
 * calls setData, which appends the page and switches between the list and the empty view.
 * onLoadMore advances pageIndex and fetches only while it stays within the page count in scb.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixbetec.cloud.adapter.MyOrderAdapter;
import com.ixbetec.cloud.entity.ShoppingCarBean;
import com.ixbetec.cloud.entity.ShoppingCarItemBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.XListView;

import java.util.ArrayList;

public class ReturnActivity extends CommonActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.return_layout);
		initView();
	}

	private void initView() {
		setTitle("退货管理");
		myHandler = new Handler();
		nodata = (TextView) findViewById(R.id.return_noData);
		xlv = (XListView) findViewById(R.id.return_listView);
		xlv.setXListViewListener(this);
		// Both pull gestures start disabled; setData enables pull-load once scb reports more than
		// one page.
		xlv.setPullLoadEnable(false);
		xlv.setPullRefreshEnable(false);
		ArrayList<ShoppingCarItemBean> lt = new ArrayList<ShoppingCarItemBean>();
		adapter = new MyOrderAdapter(this, lt);
		xlv.setAdapter(adapter);
		xlv.setOnItemClickListener(this);
		getData();
	}

	/**
	 * 获取历史数据
	 */
	public void getData() {
		// The dialog is shown before the network check, so the no-network path also relies on
		// handler message 2 to dismiss it.
		promptDialog.show();
		if (CheckNetWork.isNetworkAvailable(this)) {
			// orderList runs on the pool thread. The result reaches the UI through handler:
			// message 1 when the result is non-null (kept in scb), and message 2 when it is null
			// or there is no network.
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					ShoppingCarBean bean = InterfaceDao.orderList(ReturnActivity.this, 5, pageIndex);
					if (bean != null){
						scb = bean;
						handler.sendEmptyMessage(1);
					}else{
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	private MyOrderAdapter adapter;
	private int pageIndex = 1;
	private ShoppingCarBean scb;
	private Handler myHandler;
	private TextView nodata;
	private XListView xlv;

	@Override
	public void onRefresh() {
		// Only stops the indicators after 500 ms; no data is fetched here.
		myHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 500);
	}
	@Override
	public void onLoadMore() {
		myHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Example with a page count of 3: after page 1, a pull raises pageIndex to 2 and
				// fetches; once page 3 is shown, a pull raises it to 4 and sends no request.
				pageIndex++;
				if (pageIndex <= scb.getCountpage()) {
					getData();
				}
				// The indicators stop right after the request is queued, not when its result
				// arrives.
				onLoad();
			}

		}, 500);
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
	private void onLoad() {
		xlv.stopRefresh();
		xlv.stopLoadMore();
		xlv.setRefreshTime("刚刚");
	}
	/**
	 * Items are appended to the adapter's list, so pages add up; the empty view, however, depends
	 * only on the page just received.
	 */
	private void setData() {
		if (scb.getCountpage() > 1) {
			xlv.setPullLoadEnable(true);
		} else {
			xlv.setPullLoadEnable(false);
		}
		if (scb.getOrderBean() != null) {
			for (ShoppingCarItemBean sib : scb.getOrderBean()) {
				adapter.list.add(sib);
			}
			adapter.notifyDataSetChanged();
		}
		if (scb.getOrderBean() != null && scb.getOrderBean().size() != 0) {
			nodata.setVisibility(View.GONE);
			xlv.setVisibility(View.VISIBLE);
		} else {
			nodata.setVisibility(View.VISIBLE);
			xlv.setVisibility(View.GONE);
		}
	}
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				setData();				
				break;
			case 2:
				promptDialog.dismiss();
				// Undoes the increment made by onLoadMore so the same page is asked for on the
				// next pull; page 1 is never lowered.
				if (pageIndex > 1) pageIndex--;
				ToastUtil.showMessage(ReturnActivity.this, "当前没有网络，请检查网络连接是否正常", 2000);
				break;
			default:
				break;
			}
		};		
	};
}
