/*
 * Shows the user's violation records as a list that is extended page by page. initView sets up the
 * list and calls getData, which fetches currentPage through InterfaceDao.getWeiZhangJiLu on a pool
 * thread and posts message 1 or 2 to mhandler. Message 1 has setData append the page; message 2
 * rewinds currentPage and shows a toast. mBean is written by the worker and read on the main
 * thread, and it carries the page count that onLoadMore checks before fetching more.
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

//违章记录
public class ViolationQueryRecord extends Activity implements XListView.IXListViewListener{
	private XListView mListView;
	private ViolationQueryRecordAdapter mListAdapter;
	private LoadingDialog promptDialog;
	private Handler mHandler;
	private ViolationBean mBean;
	
	private TextView noData;//没有数据时显示
	/**
	 * The page number passed to the request, starting at 1; it is raised by onLoadMore and lowered
	 * by a failed fetch.
	 */
	int currentPage=1;//当前页面
	//在此接受处理消息
	Handler mhandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1://更新页面表格
				promptDialog.dismiss();
				setData();
				break;
			case 2://获取数据失败
				promptDialog.dismiss();
				// A failed page is retried on the next pull: e.g. page 2 fails, currentPage falls
				// back to 1, and the next onLoadMore asks for 2 again.
				if (currentPage > 1) currentPage--;
				ToastUtil.showMessage(ViolationQueryRecord.this, "当前没有网络，请检查网络连接是否正常", 2000);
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
		// Load-more is enabled later by setData, and only if the response reports more than one
		// page.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mListAdapter = new ViolationQueryRecordAdapter(this, new ArrayList<ViolationRecordItemBean>()); 
		mListView.setAdapter(mListAdapter);
		// Used only to delay the refresh and load-more callbacks by 500 ms; results arrive through
		// mhandler instead.
		mHandler = new Handler();
		getData();
	}
	
	/**获取数据*/
	public void getData() {
		// Shown first so that every branch below reaches a message case that dismisses it.
		promptDialog.show();
		if (CheckNetWork.isNetworkAvailable(this)) {
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					//得到违章记录
					ViolationBean bean=InterfaceDao.getWeiZhangJiLu(ViolationQueryRecord.this, currentPage);
					if (bean!=null&&!bean.equals("")) {
						mBean=bean;
						mhandler.sendEmptyMessage(1);
					}else {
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
		if (mBean.getCountpage()!=null&&!"".equals(mBean.getCountpage())) {
			if (Integer.parseInt(mBean.getCountpage())>1) {
				mListView.setPullLoadEnable(true);
			}else {
				mListView.setPullLoadEnable(false);
			}
		}else {
			mListView.setPullLoadEnable(false);
		}
		if (mBean.getItemList()!=null&&mBean.getItemList().size()>0) {
			// Appends to the adapter's list after the rows of earlier pages; nothing is cleared
			// between pages.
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
		// Refresh is disabled in initView; if triggered, it only closes the header after 500 ms.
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
				currentPage++;//页法自增
				// The increment comes first, so with countpage "2" a pull at page 1 fetches page
				// 2, and a pull at page 2 fetches nothing.
				if (currentPage<=Integer.parseInt(mBean.getCountpage())) {
					getData();
				}
				// Called without waiting for the request; the loading dialog stays up until
				// mhandler gets its result.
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
