/*
 * Lists one product's reviews for a single standard, one page at a time, in an XListView. Creating
 * the view sets up an empty adapter and loads page 1; each pull-up increments pageIndex and loads
 * the next page while pages remain. Loads run on a thread pool and come back through handler. A
 * loaded page is appended to the adapter and its comCount is written into the matching static tab
 * of PingjiaAct, while a failure shows a toast and rolls the page back. isVisible keeps the first
 * page from being fetched twice.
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
import com.ixbetec.cloud.adapter.PingjiaAdapter;
import com.ixbetec.cloud.entity.PingjiaBean;
import com.ixbetec.cloud.entity.PingjiaItemBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.XListView;

import java.util.ArrayList;

/**
 * 评价展示
 *
 */
public class PingjiaFragment extends Fragment implements XListView.IXListViewListener {
	private View mView;

	/**
	 * Created anew by each getData; onRefresh and onLoadMore post their delays to it, which works
	 * because pulls only start after initView's first getData.
	 */
	private Handler myHandler;
	private XListView xlv;

	private TextView nodata;

	private Context ctx;
	private String pid, standard;
	private int pageCount;

	private LoadingDialog loading; // 加载动画
	private PingjiaAdapter adapter;
	private PingjiaBean pb;
	/**
	 * One-based page number sent with each request.
	 */
	private int pageIndex = 1; //当前页

	private Boolean isVisible = false;

	public PingjiaFragment(Context ctx, String info, String standard,
			int pageCount) {
		super();
		this.ctx = ctx;
		pid = info;
		this.standard = standard;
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
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.pingjia_frag, null);

		initView();
		return mView;
	}

	private void initView() {

		loading = new LoadingDialog(ctx);

		nodata = (TextView) mView.findViewById(R.id.pingjia_noData);
		xlv = (XListView) mView.findViewById(R.id.pingjia_listView);

		xlv.setXListViewListener(this);
		// Both pulls start off; setData turns pull-up on once a page reports more than one page.
		xlv.setPullLoadEnable(false);
		xlv.setPullRefreshEnable(false);

		// Starts empty; setData appends every loaded page to adapter.list, so pages accumulate.
		ArrayList<PingjiaItemBean> lt = new ArrayList<PingjiaItemBean>();
		adapter = new PingjiaAdapter(ctx, lt);
		xlv.setAdapter(adapter);

		
		
		isVisible = true;
		getData();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				loading.dismiss();
				pb = (PingjiaBean) msg.obj;
				setData();

				break;
			case 2:
				loading.dismiss();
				// Undoes onLoadMore's increment so the next pull asks for the same page again;
				// e.g. a failed request for page 2 leaves pageIndex at 1. The guard keeps a failed
				// page 1 at 1.
				if (pageIndex > 1) pageIndex--;
				ToastUtil.showMessage(ctx, "当前没有网络，请检查网络连接是否正常",
						2000);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 获取数据并显示
	 */
	private void getData() {
		myHandler = new Handler();
		boolean isNet = CheckNetWork.isNetworkAvailable(ctx);
		if (isNet) {
			loading.show();
			// Read here and the page handed on in the message, so a second pull before this page
			// arrives neither changes the page asked for nor replaces it.
			final int page = pageIndex;
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					PingjiaBean bean = InterfaceDao.pingjiaList(
							ctx, Integer.valueOf(pid),
							page, standard);
					// A null result counts as a failure and takes the same path as no network.
					if (bean != null) {
						handler.obtainMessage(1, bean).sendToTarget();
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	/**
	 * 对数据进行设置
	 */
	private void setData() { // 设置上拉加载更多
		// countPage is read from the latest page; e.g. 3 pages enables pull-up, and onLoadMore
		// stops fetching once pageIndex passes 3.
		if (pb.getCountPage() > 1) {
			xlv.setPullLoadEnable(true);
		} else {
			xlv.setPullLoadEnable(false);
		}

		if (pb.getTabCommentBeans() != null) {
			for (PingjiaItemBean item : pb.getTabCommentBeans()) {
				adapter.list.add(item);
			}
			adapter.notifyDataSetChanged();
			
			// Each standard updates only its own tab, with the comCount of its own response,
			// replacing what PingjiaAct wrote from the standard "3" load.
			if (standard.equals("3")) {
				PingjiaAct.rb1.setText("全部评价\n("+pb.getComCount()+")");
			}
			if (standard.equals("2")) {
				PingjiaAct.rb2.setText("好评\n("+pb.getComCount()+")");
			}
			if (standard.equals("1")) {
				PingjiaAct.rb3.setText("中评\n("+pb.getComCount()+")");
			}
			if (standard.equals("0")) {
				PingjiaAct.rb4.setText("差评\n("+pb.getComCount()+")");
			}
		}

		// Follows the latest page only: a page with items shows the list, and a null or empty page
		// shows the placeholder.
		if (pb.getTabCommentBeans() != null
				&& pb.getTabCommentBeans().size() != 0) {
			nodata.setVisibility(View.GONE);
			xlv.setVisibility(View.VISIBLE);
		} else {
			nodata.setVisibility(View.VISIBLE);
			xlv.setVisibility(View.GONE);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// initView loads the first page and sets isVisible, and before it runs there is no view
		// to fill, so this path fetches nothing a second time.
		if (isVisibleToUser && !isVisible && mView != null) {
			isVisible = true;

			getData();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Only ends the pull animation after 500 ms; nothing is reloaded.
		myHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad(); // 界面停留0.5秒“刚刚”
			}
		}, 500);
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		myHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// E.g. pageIndex 1 with countPage 3 becomes 2 and page 2 is fetched; onLoad then
				// ends the indicator without waiting for the result.
				pageIndex++; // 翻一页
				// pb is non-null here because pull-up is enabled only by setData.
				if (pageIndex <= pb.getCountPage()) {
					getData();
				}
				onLoad(); // 页面停留0.5秒
			}
		}, 500);
	}

	/**
	 * 停止刷新和加载更多
	 */
	private void onLoad() {
		xlv.stopRefresh();
		xlv.stopLoadMore();
		xlv.setRefreshTime("刚刚");
	}

}
