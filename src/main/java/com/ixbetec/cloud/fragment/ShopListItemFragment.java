/*
 * Shows one sorted tab of shop goods as a paged list. The first time the tab becomes visible,
 * getData checks the network, shows a loading dialog and fetches page pageIndex on a pool thread.
 * A non-null result replaces bean, and message 1 on handler then runs setData on the main thread,
 * which appends that page's goods to the adapter and switches between the list and the empty view.
 * Pulling up to load more bumps pageIndex and fetches again while it stays within the page count.
 * A failed or offline fetch steps pageIndex back so the same page is requested next time.
 */
package com.ixbetec.cloud.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obtelor.main.R;
import com.obtelor.main.ShopGoodsDetailsAct;
import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.adapter.ShopGoodsListAdapter;
import com.ixbetec.cloud.entity.GoodsDetailBean;
import com.ixbetec.cloud.entity.ShopGoodsBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.XListView;

import java.util.ArrayList;

/**
 * 
 * 商城首页子项
 * 
 * 
 */
public class ShopListItemFragment extends Fragment implements XListView.IXListViewListener{
	private View mView;
	private XListView mListView;
	private ShopGoodsListAdapter mAdapter;
	private TextView noData;
	private Handler mHandler;
	private Context mContext;
	private LoadingDialog promptDialog ;
	/**
	 * The 1-based page to request next; onLoadMore raises it and a failed fetch lowers it again.
	 */
	private int pageIndex = 1;
	/**
	 * Set the first time the tab is shown, so the initial fetch runs only once for each fragment
	 * instance.
	 */
	private Boolean isVisible = false;
	private int catagoryId;
	private ShopGoodsBean bean;
	private int flag;
	public ShopListItemFragment() {
	}

	public ShopListItemFragment(Context context,ShopGoodsBean bean,int id,int flag) {
		this.mContext = context;
		this.catagoryId =  id;
		this.bean = bean;
		// Stored one higher than the passed index, so the tab at index 0 sends flag 1 to the shop
		// list request and the tab at index 2 sends 3.
		this.flag = flag + 1;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_shoplist, null);
		initView();
		return mView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen"); // 手动统计页面("MainScreen"为页面名称，可自定义)
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	
	@Override 
	public void setUserVisibleHint(boolean isVisibleToUser) { 
	    if (isVisibleToUser && !isVisible) { 
	        isVisible = true;
	        getData(catagoryId, flag);
	        //加载数据
	    } 
	    super.setUserVisibleHint(isVisibleToUser); 
	} 

	private void initView() {
		noData = (TextView) mView.findViewById(R.id.noData);
		mListView = (XListView) mView.findViewById(R.id.listView);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		// The adapter starts empty and is filled only by setData as pages arrive.
		mAdapter = new ShopGoodsListAdapter(mContext,new ArrayList<GoodsDetailBean>());
		mListView.setAdapter(mAdapter);
		//item事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent();
				intent.setClass(mContext, ShopGoodsDetailsAct.class);
				// The row position is shifted down by one before indexing the adapter, so the row
				// at position 1 opens the goods at adapter index 0.
				intent.putExtra("p_id", mAdapter.getItem(position - 1).getpId());
				startActivity(intent);
			}
		});
	}
	private void setData(){
		// Load more is offered only when the server reports more than one page: a countpage of "3"
		// turns it on, and "1" turns it off.
		if (Integer.parseInt(bean.getCountpage())>1) {
			mListView.setPullLoadEnable(true);
		}else {
			mListView.setPullLoadEnable(false);
		}
		//adapter
		if (bean.getListBean() != null) {
			// Pages are appended, not replaced, so the adapter keeps every page loaded so far, in
			// order.
			for (int i = 0; i < bean.getListBean().size(); i++) {
				mAdapter.list.add(bean.getListBean().get(i));
			}
			mAdapter.notifyDataSetChanged();
		}
		//根据是否有数据切换显示
		if (bean.getListBean() != null && bean.getListBean().size()!=0) {
			noData.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
		}else {
			noData.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		}
	}
	private void getData(final int catagoryId,final int flag){
		promptDialog = new LoadingDialog(mContext);
		// mHandler is created only here, so onRefresh and onLoadMore rely on getData having run
		// once before the list is pulled.
		mHandler = new Handler();
		if (CheckNetWork.isNetworkAvailable(mContext)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					// Runs on a pool thread and, when non-null, replaces bean with the page just
					// fetched, including its page count.
					ShopGoodsBean result = InterfaceDao.getShopList(catagoryId,pageIndex, flag,mContext);
					if (result == null || result.equals("")) {
						promptDialog.dismiss();
						// Undoes the increment made by onLoadMore, so the failed page is requested
						// again on the next pull.
						if (pageIndex > 1) pageIndex--;
						ToastUtil.showMessage(mContext, "加载失败", 2000);
					}else {
						bean = result;
						// Dismissing the dialog and touching the list are handed to handler
						// because this code runs on a pool thread.
						handler.sendEmptyMessage(1);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}
	// Handler事件
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Message 1 means a fetched page is waiting in bean. Message 2 means no network was
			// found, so no request was sent.
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				setData();
				break;
			case 2:
				promptDialog.dismiss();
				if (pageIndex > 1) pageIndex--;
				ToastUtil.showMessage(mContext,"当前没有网络，请检查网络连接是否正常", 2000);
				break;
			}
		}
	};
	

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Refresh only closes the header after half a second; it does not reload any data.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 500);
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pageIndex++;
				// With countpage 3 and pageIndex 3, the increment gives 4, so no request is sent,
				// but the footer is still closed below.
				if (pageIndex <= Integer.parseInt(bean.getCountpage())) {
					getData(catagoryId,flag);
				}
				onLoad();
			}
		}, 500);
	}

	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}
}
