/*
 * Fragment that lists the user's VAT invoice profiles and shows one profile's fields in nine text
 * views. fapiaoList fetches the list through InterfaceDao on the thread pool and posts 1 (loaded)
 * or 2 (no network or null) to the handler, which fills the screen on the main thread. A tap
 * either sends the chosen profile back by broadcast, when AddOrderActivity.entryFpAct is 1, or
 * shows that profile's details. A long press opens ZengfpEditActivity. Page start and end are
 * reported to Umeng analytics in onResume and onPause.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.adapter.FapiaoAdapter;
import com.ixbetec.cloud.entity.FapiaoBean;
import com.ixbetec.cloud.entity.FapiaoItemBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.MyListView;

public class ZengfpActivity extends Fragment implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	private Context ctx;
	private View view;
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private TextView tv5;
	private TextView tv6;
	private TextView tv7;
	private TextView tv8;
	private TextView tv9;
	private FapiaoBean bean;
	private FapiaoAdapter adapter;
	private FapiaoItemBean fib;
	private LinearLayout ll;
	private int rbFlag;
	private MyListView mlv;
	private LoadingDialog loading;

	/**
	 * The context is used for every dialog, toast, adapter and intent; rbFlag gates setData, which
	 * shows the list only when it is 1.
	 */
	public ZengfpActivity(Context _ctx, int _rbFlag) {
		this.ctx = _ctx;
		this.rbFlag = _rbFlag;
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

	/**
	 * Created with the fragment on the main thread, so setData touches views on the UI thread.
	 */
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
				ToastUtil.showMessage(ctx,"当前没有网络，请检查网络连接是否正常",2000);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Runs from onCreateView after inflation, so every view and the loading dialog exist before
	 * fapiaoList starts the request.
	 */
	private void initView() {
		loading=new LoadingDialog(ctx);
		tv1 = (TextView) view.findViewById(R.id.tax_my_dwmc);
		tv2 = (TextView) view.findViewById(R.id.tax_my_nsrsbm);
		tv3 = (TextView) view.findViewById(R.id.tax_my_zcdz);
		tv4 = (TextView) view.findViewById(R.id.tax_my_zcdh);
		tv5 = (TextView) view.findViewById(R.id.tax_my_khyh);
		tv6 = (TextView) view.findViewById(R.id.tax_my_yhzh);
		tv7 = (TextView) view.findViewById(R.id.tax_my_shrxm);
		tv8 = (TextView) view.findViewById(R.id.tax_my_shrdh);
		tv9 = (TextView) view.findViewById(R.id.tax_my_shrdz);
		ll = (LinearLayout) view.findViewById(R.id.tax_content_ll);
		fapiaoList();
	}

	public void setData() {
		// The list is shown only for a non-null result with at least one profile and rbFlag 1; the
		// first profile fills the detail fields by default.
		if (bean != null&&bean.getTaxInvoce().size()>0 && rbFlag == 1) {
			adapter = new FapiaoAdapter(ctx, bean.getTaxInvoce());
			mlv = (MyListView) view.findViewById(R.id.my_tax_list);
			mlv.setOnItemClickListener(this);
			mlv.setOnItemLongClickListener(this);
			mlv.setAdapter(adapter);
			initContent(bean.getTaxInvoce().get(0));
			ll.setVisibility(View.VISIBLE);
		} else {
			ll.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fapiao_tax, null);
		initView();
		return view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The position indexes straight into the same list the adapter was built from.
		fib = bean.getTaxInvoce().get(arg2);

		for (View v : FapiaoAdapter.lls) {
			v.setBackgroundColor(getResources().getColor(R.color.base_white));
		}
		arg1.setBackground(getResources().getDrawable(
				R.drawable.activity_edittext));
		// 判断是否是增值税发票，新增标志,取值为1，代表是新增增值税发票的接口
		if (AddOrderActivity.entryFpAct == 1) {
			// The broadcast carries the profile's company name plus uiId and icId as strings to
			// receivers registered for action "123456", then closes FapiaoActivity if it is open.
			Intent intent = new Intent("123456");
			intent.putExtra("fapiaoType", "增值税发票");
			intent.putExtra("fapiaoContent", fib.getUiCompanyname());
			intent.putExtra("uiId", fib.getUiId() + "");
			intent.putExtra("icId", fib.getIcId() + "");
			ctx.sendBroadcast(intent);
			if (FapiaoActivity.act != null) {
				FapiaoActivity.act.finish();
			}
		} else {
			// 不是新增增值税，就是点击显示增值税发票详情
			initContent(fib);
		}
		
	}

	/**
	 * The "" + concatenation turns a null field into the text "null". A null profile leaves the
	 * previous text unchanged.
	 */
	private void initContent(FapiaoItemBean bean) {
		if (bean != null) {
			tv1.setText("" + bean.getUiCompanyname());
			tv2.setText("" + bean.getUiCompanynum());
			tv3.setText("" + bean.getUiCompanyaddress());
			tv4.setText("" + bean.getUiCompanytel());
			tv5.setText("" + bean.getUiKaihubrank());
			tv6.setText("" + bean.getUiBranknum());
			tv7.setText("" + bean.getUiUsername());
			tv8.setText("" + bean.getUiUsertel());
			tv9.setText("" + bean.getUiUseraddress());
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		fib = bean.getTaxInvoce().get(arg2);
		Intent intent = new Intent(ctx,
				ZengfpEditActivity.class);
		intent.putExtra("bean", fib);
		ctx.startActivity(intent);
		return true;
	}

	public void fapiaoList() {
		// The dialog is shown before the network check, so handler case 2 always has a dialog to
		// dismiss.
		loading.show();
		if (CheckNetWork.isNetworkAvailable(ctx)) {
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				
				@Override
				public void run() {
					bean = InterfaceDao.getMyFapiaoList(ctx);
					if (bean != null) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		}else {
			handler.sendEmptyMessage(2);
		}
		
	}

}
