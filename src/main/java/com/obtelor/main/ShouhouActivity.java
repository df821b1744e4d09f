/*
 * Loads the product's after-sales data on a pool thread through InterfaceDao.getShouhou, then
 * posts 1 (loaded) or 2 (no network, or a null result) to handler. handler runs on the looper of
 * the thread that constructed the fragment; it dismisses the loading dialog and either fills the
 * packing-list and after-sales texts or shows the no-data view. getShouhou reads loading and
 * handler's handleMessage reads mView, so it must run after onCreateView has set both, as
 * onCreateView does.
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
import com.ixbetec.cloud.entity.ShouHouBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;

/**
 * The after-sales tab of GoodsAct: the product's packing list and after-sales service.
 */
public class ShouhouActivity extends Fragment {
	private Context mContext;
	private String info; // 产品id
	private View mView;
	private LoadingDialog loading;
	private ShouHouBean bean;

	public ShouhouActivity(Context context, String info) {
		this.mContext = context;
		this.info = info;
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.goods_info_sh, null);
		loading = new LoadingDialog(mContext);
		getShouhou();
		return mView;
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismissed on both outcomes, including the offline path where show was never called.
			loading.dismiss();
			if (msg.what == 1) {
				((TextView) mView.findViewById(R.id.qingdan_content)).setText(bean.getPPackinglist());
				((TextView) mView.findViewById(R.id.shouhou_content)).setText(bean.getPAfterservice());
			} else {
				mView.findViewById(R.id.sh_nodata).setVisibility(View.VISIBLE);
				// Message 2 covers both a missing network and a null bean, so the same network
				// toast shows for either.
				ToastUtil.showMessage(mContext, "当前没有网络，请检查网络连接是否正常");
			}
		}
	};

	public void getShouhou() {
		if (CheckNetWork.isNetworkAvailable(mContext)) {
			loading.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					bean = InterfaceDao.getShouhou(info, mContext);
					// bean is written on the pool thread and only read in handleMessage, after
					// this message is delivered.
					handler.sendEmptyMessage(bean != null ? 1 : 2);
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}
}
