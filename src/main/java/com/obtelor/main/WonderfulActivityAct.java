/*
 * Shows a paged list of activity items and opens a detail screen for the tapped one. getData calls
 * InterfaceDao.FourService on a pool thread for currentPage and reports to mhandler with 1 for
 * data, 2 for no network and 3 for an empty result. Case 1 runs setData, which appends the page to
 * the adapter and chooses between the list and the empty placeholder. onLoadMore advances
 * currentPage while it is within mBean's page count, and onItemClick passes the row's title and
 * content to JingcaihuodListActivity.
 */
package com.obtelor.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.adapter.FourSServiceAdapter;
import com.ixbetec.cloud.entity.FourMessageNewCatagoryBean;
import com.ixbetec.cloud.entity.FoursServiceBean;
import com.ixbetec.cloud.home.JingcaihuodListActivity;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩活动列表页
 */
public class WonderfulActivityAct extends Activity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

	private XListView mListView;
	private TextView noData;// 没有数据时显示
	private Handler flagHandler;
	private FourSServiceAdapter mListAdapter;
	private LoadingDialog promptDialog;
	/**
	 * Set by the worker thread on every request, including ones that come back empty, and read on
	 * the main thread for the page count.
	 */
	private FoursServiceBean mBean;
	private int currentPage = 1;// 当前页面

	private Context mContext;

	// 在此接受处理消息
	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:// 请求成功并有数据，更新页面表格
				promptDialog.dismiss();
				setData();
				break;
			case 2:// 当前没有网络，获取数据失败
				promptDialog.dismiss();
				ToastUtil.showMessage(WonderfulActivityAct.this, "当前没有网络，请检查网络连接是否正常", 2000);
				break;
			// The request returned nothing usable, as judged by XshUtil.isNotEmpty; only the
			// dialog is closed and the list is left as it is.
			case 3:
				promptDialog.dismiss();
				ToastUtil.showMessage(WonderfulActivityAct.this, "数据加载失败", 2000);
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wonderfulactivity);
		this.mContext = this;
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashScreen"); // 统计页面
	    MobclickAgent.onResume(this);          //统计时长
	}
	@Override
	protected void onPause() {
		super.onPause();
	    MobclickAgent.onPageEnd("SplashScreen"); // 保证 onPageEnd 在onPause 之前调用
	    MobclickAgent.onPause(this);
	}
	
	private void initView() {
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				WonderfulActivityAct.this.finish();
			}
		});
		
		promptDialog = new LoadingDialog(mContext);
		noData = (TextView) findViewById(R.id.jchd_noData);
		
		mListView = (XListView) findViewById(R.id.listView);
		mListView.setOnItemClickListener(this);
		mListView.setXListViewListener(this);
		// Load-more is on from the start; setData and onLoadMore hide the footer once no pages
		// remain.
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(false);
		List<FourMessageNewCatagoryBean> list = new ArrayList<FourMessageNewCatagoryBean>();
		mListAdapter = new FourSServiceAdapter(mContext, list); 
		mListView.setAdapter(mListAdapter);
		// Used only to delay the refresh and load-more callbacks by 500 ms.
		flagHandler = new Handler();
		getData();
	}
	
	/**获取数据*/
	public void getData() {
		promptDialog.show();
		if (CheckNetWork.isNetworkAvailable(this)) {
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					//得到精彩活动列表
					mBean = InterfaceDao.FourService(15, currentPage, WonderfulActivityAct.this);
					if (XshUtil.isNotEmpty(mBean)) {
						mhandler.sendEmptyMessage(1);
					} else {
						mhandler.sendEmptyMessage(3);
					}
				}
			});
		} else {
			mhandler.sendEmptyMessage(2);
		} 
		
	}
	
	/**设置数据*/
	private void setData() {
		if (mBean.getM_listMessage() != null && mBean.getM_listMessage().size() > 0) {
			for (int i = 0; i < mBean.getM_listMessage().size(); i++) {
				mListAdapter.list.add(mBean.getM_listMessage().get(i));
			}
			mListAdapter.notifyDataSetChanged();
		}
		// A count of 1 means there is no next page, so the footer is hidden right after the first
		// load.
		if (mBean.getCountpage() == 1) {
			mListView.getmFooterView().setVisibility(View.GONE);
		}
		// Checks the accumulated adapter list, not this response, so an empty later page leaves
		// earlier rows on screen.
		if (mListAdapter.list == null || mListAdapter.list.size() == 0) {
			//如果为空显示暂无数据
			noData.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		} else {
			noData.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// Row positions from mListView are one ahead of the adapter list, so position 1 reads item
		// 0.
		position = position - 1;
		Intent intents = new Intent(WonderfulActivityAct.this, JingcaihuodListActivity.class);
		intents.putExtra("title", mListAdapter.list.get(position).getMdtTitle());
		intents.putExtra("content", mListAdapter.list.get(position).getMdtContent());
		WonderfulActivityAct.this.startActivity(intents);
	}
	
	@Override
	public void onRefresh() {
		flagHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 500);
	}
	
	@Override
	public void onLoadMore() {
		flagHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// No page has been received yet, so there is no page count to compare against; the
				// load gesture is simply ended.
				if (mBean == null) {
					onLoad();
					return;
				}
				currentPage = currentPage + 1;// 页法自增
				// e.g. countpage 3: from page 2 the pull fetches 3; from page 3 it reaches 4,
				// hides the footer and tells the user everything is loaded.
				if (currentPage <= mBean.getCountpage()) {
					getData();
				} else {
					mListView.getmFooterView().setVisibility(View.GONE);
					ToastUtil.showMessage(mContext, "已经加载完了");
				}
				// Ends the footer animation at once; the dialog shown by getData covers the
				// request.
				onLoad();
			}
		}, 500);
	}

	/**完成刷新和加载更多*/
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}
	
}
