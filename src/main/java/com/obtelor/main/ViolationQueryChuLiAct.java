/*
 * Shows the user's violation-handling records as a list that grows one page at a time. onCreate
 * builds the views and fetches page 1. getData runs InterfaceDao.getWeiZhangChuLi on a pool thread
 * and reports back to mhandler. On success, setData appends the page and decides whether load-more
 * is offered. onLoadMore advances currentPage and fetches again while it stays within the page
 * count in mBean, and a failed fetch steps currentPage back.
 */
package com.obtelor.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.adapter.ViolationQueryRecordAdapter;
import com.ixbetec.cloud.entity.ViolationBean;
import com.ixbetec.cloud.entity.ViolationRecordItemBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.XListView;

import java.util.ArrayList;

public class ViolationQueryChuLiAct extends Activity implements XListView.IXListViewListener{
	private XListView mListView;
	private ViolationQueryRecordAdapter mListAdapter;
	private LoadingDialog promptDialog;
	private Handler mHandler;
	/**
	 * Holds the latest page response; it is written on the worker thread and read on the main
	 * thread by setData and onLoadMore.
	 */
	private ViolationBean mBean;
	
	private TextView noData;//没有数据时显示
	/**
	 * The 1-based page sent to the request; pages accumulate in the adapter, so this is the last
	 * page asked for.
	 */
	int currentPage=1;//当前页面
	//在此接受处理消息
	Handler mhandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Both cases dismiss the dialog that getData showed. Case 1 means mBean holds a new
			// page; case 2 means the network check or the request failed.
			switch (msg.what) {
			case 1://更新页面表格
				promptDialog.dismiss();
				setData();
				break;
			case 2://获取数据失败
				promptDialog.dismiss();
				// Undo the increment from onLoadMore so the same page is asked for next time, e.g.
				// page 3 fails, currentPage returns to 2, and the next pull requests 3 again.
				if (currentPage > 1) currentPage--;
				ToastUtil.showMessage(ViolationQueryChuLiAct.this, "当前没有网络，请检查网络连接是否正常", 2000);
			    break;
			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_violationqueryrecord);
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
		promptDialog=new LoadingDialog(this);
		noData=(TextView) findViewById(R.id.noData);
		mListView = (XListView) findViewById(R.id.listView);
		mListView.setXListViewListener(this);
		// Both gestures start off; only setData turns load-more on, and refresh stays off.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mListAdapter = new ViolationQueryRecordAdapter(this, new ArrayList<ViolationRecordItemBean>()); 
		mListView.setAdapter(mListAdapter);
		// A plain main-thread handler used only for the 500 ms delays in onRefresh and onLoadMore,
		// apart from mhandler, which receives results.
		mHandler = new Handler();
		getData();
	}
	
	/**获取数据*/
	public void getData() {
		// Shown before the network check so that both branches end in a message whose case
		// dismisses it.
		promptDialog.show();
		if (CheckNetWork.isNetworkAvailable(this)) {
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					//得到违章处理
					ViolationBean bean=InterfaceDao.getWeiZhangChuLi(ViolationQueryChuLiAct.this, currentPage);
					// The worker thread only assigns mBean. All view work goes through mhandler,
					// which was created with the activity on the main thread. Message 1 is sent
					// only when the call returned a bean; otherwise message 2 is sent.
					if (bean!=null) {
						mBean=bean;
						mhandler.sendEmptyMessage(1);
					} else {
						mhandler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			mhandler.sendEmptyMessage(2);
		}
		
	}
	
	/**设置数据*/
	private void setData() {
		//判断是否有下一页，设置前，后能不能上拉加载
		if (Integer.parseInt(mBean.getCountpage())>1) {
			mListView.setPullLoadEnable(true);
		}else {
			mListView.setPullLoadEnable(false);
		}
		if (mBean.getItemList()!=null&&mBean.getItemList().size()>0) {
			// Items go onto the end of the adapter's list, after rows from earlier pages, and the
			// list is notified once after the loop.
			for (int i = 0; i < mBean.getItemList().size(); i++) {
				mListAdapter.list.add(mBean.getItemList().get(i));
			}
			mListView.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);
			mListAdapter.notifyDataSetChanged();
		}else {
			//如果为空显示暂无数据
			mListView.setVisibility(View.GONE);
			noData.setVisibility(View.VISIBLE);
			noData.setText("暂无数据");
		}
	}

	/**下拉刷新*/
	@Override
	public void onRefresh() {
		// Only closes the header after the delay; no request is made and currentPage is unchanged.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 500);
	}
	/**上拉加载更多*/
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The increment comes before the comparison: with countpage "3", a pull at page 2
				// makes 3 and fetches it, while a pull at page 3 makes 4 and fetches nothing.
				currentPage++;//页法自增
				if (currentPage<=Integer.parseInt(mBean.getCountpage())) {
					getData();
				}
				// Runs while the request may still be in flight, so the footer stops at once and
				// the loading dialog covers the wait.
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
