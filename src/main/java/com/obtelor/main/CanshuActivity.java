/*
 * Fragment that fetches a product's specification list for the string info and shows it in a
 * MyListView, or shows a no-data label instead. onCreateView inflates the layout and calls
 * initView, which creates the loading dialog and starts getGuige. The worker thread stores the
 * result in beans and posts 1 or 2 to handler, which on 1 builds the GuigeAdapter on the main
 * thread. Page start and end are reported to Umeng analytics in onResume and onPause.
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
import com.ixbetec.cloud.adapter.GuigeAdapter;
import com.ixbetec.cloud.entity.GuigeBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.MyListView;

import java.util.List;

public class CanshuActivity extends Fragment {
	private MyListView mlv;
	private Context mContext;

	private GuigeAdapter adapter;
	private List<GuigeBean> beans;
	private LoadingDialog loading;
	private String info;
	private TextView nodata;
	private View mView;

	/**
	 * Context and info are set directly here. When the fragment is recreated through the empty
	 * constructor, both are recovered in onCreateView instead.
	 */
	public CanshuActivity(Context context, String info) {
		this.mContext = context;
		this.info = info;
	}

	public CanshuActivity() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("info", info);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mContext == null) {
			mContext = getActivity();
		}
		// Restores the info saved by onSaveInstanceState only when no constructor supplied it.
		if (info == null && savedInstanceState != null) {
			info = savedInstanceState.getString("info");
		}
		mView = inflater.inflate(R.layout.goods_info_cs, null);
		initView();
		return mView;
	}

	public void initView() {
		// The dialog must exist before getGuige, which shows it, and mView must already be
		// inflated for the lookups.
		loading = new LoadingDialog(mContext);
		mlv = (MyListView) mView.findViewById(R.id.info_cs_tv);
		nodata = (TextView) mView.findViewById(R.id.guige_nodata);
		getGuige();
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				loading.dismiss();
				setData();
				break;
			case 2:
				loading.dismiss();
				ToastUtil.showMessage(mContext, "加载失败");
				break;
			}
		};
	};

	public void getGuige() {
		if (CheckNetWork.isNetworkAvailable(mContext)) {
			loading.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					beans = InterfaceDao.getProductGuige(info, mContext);
					if (XshUtil.isNotEmpty(beans)) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});

		} else {
			ToastUtil.showMessage(mContext, "当前没有网络，请检查网络连接是否正常");
		}
	}

	private void setData() {
		// An empty list swaps in the no-data label, and the adapter is still attached either way.
		if (beans.size() == 0) {
			nodata.setVisibility(View.VISIBLE);
			mlv.setVisibility(View.GONE);
		}
		adapter = new GuigeAdapter(mContext, beans);

		mlv.setAdapter(adapter);
	}
}
