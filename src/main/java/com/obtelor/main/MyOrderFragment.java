/*
 * Lists the orders of one category, given by flag, one page at a time. initView starts with an
 * empty adapter and loads page 1. getData fetches on a pool thread, and the handler either appends
 * the returned page to the adapter through setData or, on failure, steps pageIndex back.
 * onLoadMore advances pageIndex and fetches while it is within scb's page count; onRefresh only
 * closes the pull indicators.
 */
package com.obtelor.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.adapter.MyOrderAdapter;
import com.ixbetec.cloud.entity.ShoppingCarBean;
import com.ixbetec.cloud.entity.ShoppingCarItemBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.XListView;

import java.util.ArrayList;

public class MyOrderFragment extends Fragment implements XListView.IXListViewListener {
	private View view;
	private Context ctx;
	private int flag;
	private LoadingDialog loading;
	private XListView xlv;
	private TextView nodata;
	private int pageIndex=1;
	/**
	 * Created in getData, which initView runs, so the delayed pull callbacks have a handler once
	 * the view exists.
	 */
	private Handler myHandler;
	private MyOrderAdapter adapter;
	private Boolean isVisible=false;
	private ShoppingCarBean scb;
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Page-level analytics, started here and ended in onPause under the same name.
	    MobclickAgent.onPageStart("MainScreen"); 
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("MainScreen");
	}
	
	public MyOrderFragment(Context ctx,int flag) {
		super();
		this.ctx=ctx;
		this.flag=flag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_order_frag, null);
		initView();
		return view;
	}
	
	private void initView(){
		loading=new LoadingDialog(ctx);		
		nodata=(TextView) view.findViewById(R.id.mo_noData);
		xlv=(XListView) view.findViewById(R.id.mo_listView);
		xlv.setXListViewListener(this);
		xlv.setPullLoadEnable(false);
		xlv.setPullRefreshEnable(false);
		ArrayList<ShoppingCarItemBean> lt=new ArrayList<ShoppingCarItemBean>();
		adapter=new MyOrderAdapter(ctx, lt);
		xlv.setAdapter(adapter);
		isVisible=true;
		getData();
	}
	
	private void getData(){
		myHandler=new Handler();
		if(CheckNetWork.isNetworkAvailable(ctx)){
			loading.show();
			// Read here and the page handed on in the message, so a second pull before this page
			// arrives neither changes the page asked for nor replaces it.
			final int page=pageIndex;
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					ShoppingCarBean bean=InterfaceDao.orderList(ctx, flag,page);
					if(bean!=null){
						handler.obtainMessage(1, bean).sendToTarget();
					}else{
						handler.sendEmptyMessage(2);
					}
				}
			});	
		}else{
			handler.sendEmptyMessage(2);
		} 
	}
	
	
	private void setData(){
		if(scb.getCountpage()>1){
			xlv.setPullLoadEnable(true);
		}else{
			xlv.setPullLoadEnable(false);
		}
		if(scb.getOrderBean()!=null){
			// Each page is appended to the existing list rather than replacing it, so page 2
			// extends page 1.
			for(ShoppingCarItemBean item:scb.getOrderBean()){
				adapter.list.add(item);
			}
			adapter.notifyDataSetChanged();
		}
		if(scb.getOrderBean()!=null && scb.getOrderBean().size()!=0){
			nodata.setVisibility(View.GONE);
			xlv.setVisibility(View.VISIBLE);
		}else{
			nodata.setVisibility(View.VISIBLE);
			xlv.setVisibility(View.GONE);
		}
	}
	
	
	
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				loading.dismiss();
				scb=(ShoppingCarBean) msg.obj;
				setData();
				break;
			case 2:
				loading.dismiss();
				// Undoes the step onLoadMore made, so the next pull asks for the same page again.
				// A failed page 3 sets pageIndex back to 2, and the next pull asks for 3 again.
				// Page 1 is never stepped below.
				if(pageIndex>1) pageIndex--;
				ToastUtil.showMessage(ctx, "当前没有网络，请检查网络连接是否正常",2000);
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
        // initView loads page 1 and sets isVisible, and before it runs there is no view to fill,
        // so this branch loads nothing a second time.
        if (isVisibleToUser&&!isVisible&&view!=null) {//第一次可见的时候才去加载数据 
            isVisible=true;
            getData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

	@Override
	public void onRefresh() {
		// Pull refresh is turned off in initView. This only closes the indicator after 500 ms and
		// reloads nothing.
		myHandler.postDelayed(new Runnable() {
			public void run() {
				onLoad();
			}
		}, 500);
	}

	@Override
	public void onLoadMore() {
		myHandler.postDelayed(new Runnable() {
			public void run() {
				// The step happens before the bound check, so past the last page it keeps counting
				// without fetching: with 3 pages, pageIndex goes from 3 to 4 and no request is
				// made.
				pageIndex=pageIndex+1;
				if(pageIndex<=scb.getCountpage()){
					getData();
				}
				onLoad();
			}
		}, 500);
	}
	
	private void onLoad() {
		xlv.stopRefresh();
		xlv.stopLoadMore();
		xlv.setRefreshTime("刚刚");
	}
}
