/*
 * Shows a paged list of order items, fetched one page at a time on a pool thread and appended on
 * the main thread. initView builds an empty adapter and requests page 1. Scrolling to the last row
 * schedules onLoadMore, which moves to the next page while the page count from the latest response
 * allows. handler turns each result into bean and appends its rows, or rolls back the page and
 * shows a no-network toast. myf holds the last instance whose view was created.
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
import com.ixbetec.cloud.adapter.MyHbyOrderAdapter;
import com.ixbetec.cloud.entity.HBYOrderBean;
import com.ixbetec.cloud.entity.HBYOrderItemBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.SlideListView;

import java.util.ArrayList;

public class MyYhqFragment extends Fragment{
	private Context ctx;
	private View view;
	public static MyYhqFragment myf;
	private SlideListView xlv;
	public MyHbyOrderAdapter adapter;
    private Handler myHandler;
    private TextView nodata;
    private HBYOrderBean bean;
    private int flag;
    public int pageIndex = 1;
    private LoadingDialog loading;
	/**
	 * flag is passed unchanged to every getHBYOrderList request.
	 */
	public MyYhqFragment(Context ctx,int flag) {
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
		view = inflater.inflate(R.layout.my_yhq_order_frag, null); 
		myf = this;
		initView();
		return view;
	}
	
	private void initView() {
		loading = new LoadingDialog(ctx);
    	nodata = (TextView) view.findViewById(R.id.hby_order_noData);
		xlv = (SlideListView) view.findViewById(R.id.hby_order_listView);
		xlv.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// 滚动到底部时加载下一页
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						onLoadMore();
					}
					break;

				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		ArrayList<HBYOrderItemBean> orderList = new ArrayList<HBYOrderItemBean>();
		// The adapter keeps this list as adapter.list, and setData appends to it, so rows from
		// every page build up here.
		adapter = new MyHbyOrderAdapter(ctx,orderList,xlv);
		xlv.setAdapter(adapter);
		xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HBYOrderItemBean ib = (HBYOrderItemBean) parent.getItemAtPosition(position); 
				Intent intent = new Intent(ctx,YhqDetailActivity.class);
				intent.putExtra("bean", ib);
				// The detail screen gets the static MyYhqAct.flag, not this fragment's own flag
				// field.
				intent.putExtra("flag", MyYhqAct.flag);
				ctx.startActivity(intent);
			}
		});
		
		// This first call also creates myHandler, which onLoadMore needs, so no scroll can reach
		// onLoadMore before it exists.
		getData();
		
	}
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				loading.dismiss();
				bean = (HBYOrderBean) msg.obj;
				setData();
				break;
			case 2:
				loading.dismiss();
				// Undoes the increment from onLoadMore so the failed page is asked for again. For
				// example, if page 3 fails, pageIndex drops back to 2 and the next scroll tries 3
				// again. Page 1 is never lowered.
				if (pageIndex > 1) pageIndex--;
				ToastUtil.showMessage(ctx, "当前没有网络，请检查网络连接是否正常", 2000);
				break;
			}
		};
	};
	public void getData() {
		myHandler = new Handler();
		if (CheckNetWork.isNetworkAvailable(ctx)) {
			loading.show();
			// Read here, so a second scroll before this page is asked for doesn't change it.
			final int page = pageIndex;
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				
				@Override
				public void run() {
					// This runs on a pool thread. A non-null page travels in message 1, and bean is
					// set from it on the main thread, so two pages in flight each show once.
					HBYOrderBean result = InterfaceDao.getHBYOrderList(ctx, flag, page);
					if (result != null) {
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
	private void setData() {

		// Rows are appended rather than replacing the list, so earlier pages stay on screen.
		if (bean.getOrderList() != null && bean.getOrderList().size() > 0) {
			for (HBYOrderItemBean ib : bean.getOrderList()) {
				adapter.list.add(ib);
			}
			adapter.notifyDataSetChanged();
		}

		
		// This choice looks only at the latest page. An empty later page shows the no-data view
		// and hides the list, even though earlier rows are still in the adapter.
		if (bean.getOrderList() == null || bean.getOrderList().size() == 0) {
			nodata.setVisibility(View.VISIBLE);
			xlv.setVisibility(View.GONE);
		} else {
			nodata.setVisibility(View.GONE);
			xlv.setVisibility(View.VISIBLE);
		}

	}
	
	public void onLoadMore() {
		// 延迟加载下一页
		myHandler.postDelayed(new Runnable() {
			public void run() {
				// pageIndex rises even when no request follows. With countpage 3 and pageIndex 3,
				// it becomes 4 and nothing is fetched, and each later scroll keeps raising it.
				// Before any page has arrived, bean is null and nothing is fetched.
				pageIndex++;
				if (bean != null && pageIndex <= bean.getCountpage()) {
					getData();
				}
			}
		}, 500);
	}

}
