/*
 * Shows one paged order list for the flag given at construction and appends a page each time the
 * user scrolls to the bottom. initView sets up the list with an empty MyMrqOrderAdapter and loads
 * page 1 through getData, which calls InterfaceDao.getMCHOrderList on a pool thread and posts the
 * result to handler. Message 1 appends the page through setData; message 2 steps pageIndex back
 * and shows a toast. onLoadMore raises pageIndex after 500 ms and fetches only while it stays
 * within the server's page count.
 */
package com.obtelor.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.adapter.MyMrqOrderAdapter;
import com.ixbetec.cloud.entity.MCHOrderBean;
import com.ixbetec.cloud.entity.MCHOrderItemBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.SlideListView;

import java.util.ArrayList;

public class MyMrqFragment extends Fragment {
	/**
	 * myf is static, so it always points at the most recently created instance. Each instance
	 * keeps its own adapter.
	 */
	public MyMrqOrderAdapter adapter;
	public static MyMrqFragment myf;
	/**
	 * 1-based number of the last page asked for; raised by onLoadMore and lowered again when a
	 * request fails.
	 */
	public int pageIndex = 1;
	private SlideListView xlv;
	
	/**
	 * Passed unchanged to getMCHOrderList to choose which order list this fragment loads.
	 */
	private int flag;
	private TextView nodata;
	private Context ctx;
	private MCHOrderBean bean ;
	private View view;
	private LoadingDialog loading;
	private Handler myHandler;
	
	public MyMrqFragment (Context ctx, int flag){
		this.ctx = ctx;
		this.flag = flag;
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_mrq_frag,null);
		// Republishes this instance through the static myf each time its view is created.
		myf = MyMrqFragment.this;
		initView();
		return view;
	}
	private void initView(){
		loading = new LoadingDialog(ctx);
		nodata  = (TextView) view.findViewById(R.id.mrq_order_noData);
		xlv = (SlideListView) view.findViewById(R.id.mrq_order_listView);
		xlv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int arg1) {
				switch (arg1) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 闲置状态
					// Loads more only when scrolling stops with the last row in view; e.g. with 10
					// rows, a last visible position of 9 equals count - 1, so onLoadMore runs.
					if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
						onLoadMore();
					}
					break;
				
				}
			}
			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}
		});
		ArrayList<MCHOrderItemBean> lt = new ArrayList<MCHOrderItemBean>();
		adapter = new MyMrqOrderAdapter(ctx, lt, xlv);
		xlv.setAdapter(adapter);
		xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				MCHOrderItemBean item = (MCHOrderItemBean) arg0.getItemAtPosition(arg2);
				Intent intent = new Intent(ctx,MCHOrderDetailActivity.class);
				intent.putExtra("bean", item);
				// The detail screen gets MCHMrqAct's static flag, not this fragment's own flag.
				intent.putExtra("flag", MCHMrqAct.flag);
				ctx.startActivity(intent);
			}
		});
		getData();
		
	}
	
	public void getData(){
		// A new Handler on each call; onLoadMore posts to whichever was made last, so getData must
		// have run first, which initView ensures.
		myHandler = new Handler();
		if(CheckNetWork.isNetworkAvailable(ctx)) {
			loading.show();
			// Read here, so a second scroll before this page is asked for doesn't change it.
			final int page = pageIndex;
			ThreadPoolFactory.getInstance()
			.execute(new Runnable() {
				@Override
				public void run() {
					MCHOrderBean result = InterfaceDao.getMCHOrderList(ctx, flag, page);
					if (result != null) {
						// The page travels in msg.obj, so the main thread gets this request's
						// result.
						handler.obtainMessage(1, result).sendToTarget();
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}
	
	
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				loading.dismiss();
				bean = (MCHOrderBean) msg.obj;
				setData();
				break;
			case 2:
				loading.dismiss();
				// A failed page is given back so the next scroll asks for it again, e.g. pageIndex
				// 3 fails, drops to 2, and the next onLoadMore requests 3; page 1 stays 1.
				if (pageIndex > 1) pageIndex--;
				ToastUtil.showMessage(ctx, "当前没有网络，请检查网络连接是否正常", 2000);
				break;
			}
		}
	};
	
	private void setData(){
		// Pages are appended to adapter.list, not replaced; an empty or null page shows the
		// no-data text and hides the list even when earlier pages are loaded.
		if(bean.getOrderList() != null && bean.getOrderList().size()>0){
			for (MCHOrderItemBean item : bean.getOrderList()) {
				adapter.list.add(item);
			}
			adapter.notifyDataSetChanged();
			nodata.setVisibility(View.GONE);
			xlv.setVisibility(View.VISIBLE);
		}else{
			nodata.setVisibility(View.VISIBLE);
			xlv.setVisibility(View.GONE);
		}
	}
	
	public void onLoadMore() {
		myHandler.postDelayed(new Runnable() {
			public void run() {
				// The increment comes before the bound check, so past the last page a scroll still
				// raises pageIndex without fetching, e.g. with getCountpage() 3, pageIndex goes
				// from 3 to 4 and no request is made.
				pageIndex++;
				// bean is null until a request succeeds
				if (bean != null && pageIndex <= bean.getCountpage()) {
					getData();
				}
			}
		}, 500);
	}
	
	
}
