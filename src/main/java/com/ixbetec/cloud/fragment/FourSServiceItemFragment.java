/*
 * Shows a paged list of messages for one category and loads each page on a background thread. The
 * first time the fragment becomes visible, setUserVisibleHint calls getData. getData runs
 * InterfaceDao.FourService for currentPage on a pool thread and reports back through handler.
 * Message 1 appends the page through setData; message 2 undoes a page advance and shows a toast.
 * Pulling up calls onLoadMore, which advances currentPage and fetches again until countpage is
 * passed. When the static FourSServiceAct.category is set, it overrides ncId for a fetch and is
 * cleared after each response.
 */
package com.ixbetec.cloud.fragment;

import android.annotation.SuppressLint;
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

import com.obtelor.main.FourSServiceAct;
import com.obtelor.main.R;
import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.adapter.FourSServiceAdapter;
import com.ixbetec.cloud.entity.FourMessageNewCatagoryBean;
import com.ixbetec.cloud.entity.FoursServiceBean;
import com.ixbetec.cloud.home.FoursServiceDetailActivity;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.XListView;

import java.util.ArrayList;

@SuppressLint({ "HandlerLeak", "ValidFragment" })
public class FourSServiceItemFragment extends Fragment implements XListView.IXListViewListener{

	private int ncId = 0;
	private XListView mListView;
	private View  mView;
	private Context mContext;
	private Handler mHandler;
	private FourSServiceAdapter mAdapter;
	private FoursServiceBean foursServiceBean;
	private String title;
	private LoadingDialog promptDialog;
	private int countpage;
	// Set on the first visible hint and never reset, so setUserVisibleHint triggers at most one
	// fetch. Later pages arrive only through onLoadMore.
	private Boolean isVisible = false;
	private TextView noData;
	// One-based page number sent with each request. onLoadMore raises it before fetching, and
	// handler case 2 lowers it again on failure.
	private int currentPage = 1;

	public FourSServiceItemFragment() {
		super();
	}

	@SuppressWarnings("static-access")
	public FourSServiceItemFragment(Context context,String title, int ncId,int countpage) {
		mContext = context;
		this.title = title;
		this.ncId = ncId;
		this.countpage = countpage;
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
		mView = inflater.inflate(R.layout.fragment_forusservice, null);
		initView();
		return mView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser && isVisible == false) {
			isVisible = true;
			// A non-empty category is parsed as an int and fetched instead of ncId; for example,
			// "17" requests id 17. The handler then resets category to "", so later fetches use
			// ncId.
			if (FourSServiceAct.category == null
					|| FourSServiceAct.category.equals("")) {
				getData(ncId);
			} else {
				getData(Integer.parseInt(FourSServiceAct.category));
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void initView() {
		mHandler = new Handler();

		noData = (TextView) mView.findViewById(R.id.noData);

		mListView = (XListView) mView.findViewById(R.id.listView);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(false);
		mAdapter = new FourSServiceAdapter(mContext, new ArrayList<FourMessageNewCatagoryBean>());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent();
				intent.setClass(mContext, FoursServiceDetailActivity.class);
				// position-1 maps list position 1 to the first item in mAdapter.list.
				intent.putExtra("title", mAdapter.list.get(position-1).getNcName());
				intent.putExtra("content", mAdapter.list.get(position-1).getMdtContent());
				startActivity(intent);

			}
		});
	}

	private void setData() {
		// Appends rather than replaces, so each loaded page adds its messages after those already
		// shown.
		if (foursServiceBean.getM_listMessage() != null && foursServiceBean.getM_listMessage().size()>0) {
			for (int i = 0; i < foursServiceBean.getM_listMessage().size(); i++) {
				mAdapter.list.add(foursServiceBean.getM_listMessage().get(i));
			}
			mAdapter.notifyDataSetChanged();
		}
		// With only one page there is nothing more to pull, so the load-more footer is hidden.
		if (countpage == 1) {
			mListView.getmFooterView().setVisibility(View.GONE);
		}
		
		// onLoad runs only in the non-empty branch; an empty result swaps the list for the noData
		// label instead.
		if (mAdapter.list == null || mAdapter.list.size() == 0) {
			noData.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		}else{
			noData.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			onLoad();
		}
	}

	private void getData(final int id) {
		promptDialog = new LoadingDialog(mContext);
		promptDialog.show();
		// Without a network, no thread is started and message 2 is sent directly, so the dialog is
		// still dismissed.
		if (CheckNetWork.isNetworkAvailable(mContext)) {
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					// Runs off the thread that owns the views. It writes foursServiceBean, which
					// setData reads only after message 1 arrives.
					foursServiceBean = InterfaceDao.FourService(id, currentPage,mContext);
					if (foursServiceBean != null) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	// Bound to the looper of the thread that constructs the fragment, so results posted from the
	// pool thread are handled there and can update views.
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 1:
					promptDialog.dismiss();
					setData();
					FourSServiceAct.category = "";
					break;
				case 2:
					promptDialog.dismiss();
					// Undoes the increment from onLoadMore so the next pull requests the same page
					// again; page 1 is never lowered. The same toast appears both when there is no
					// network and when the reply is null.
					if (currentPage > 1) {
						currentPage--;
						onLoad();
					}
					ToastUtil.showMessage(mContext,"当前没有网络，请检查网络连接是否正常", 2000);
					FourSServiceAct.category = "";
					break;
			}
		}
		
	};

	@Override
	public void onRefresh() {
		// Pull-to-refresh is switched off in initView. This only stops the indicators after 500 ms
		// and reloads nothing.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 500);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// With countpage 3, pulls on pages 1 and 2 fetch pages 2 and 3. The next pull
				// raises currentPage to 4, which exceeds countpage, so loading stops, the footer
				// is hidden and an end-of-list toast shows.
				currentPage++ ;
				if (currentPage<=countpage) {
					if (FourSServiceAct.category == null
							|| FourSServiceAct.category.equals("")) {
						getData(ncId);
					} else {
						getData(Integer.parseInt(FourSServiceAct.category));
					}
				}else{
					onLoad();
					mListView.getmFooterView().setVisibility(View.GONE);
					ToastUtil.showMessage(mContext, "已经加载完了");
				}
			}

		}, 500);

	}

	// Ends both the refresh and load-more indicators and sets the refresh-time label.
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}
}
