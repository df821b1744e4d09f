/*
 * Shows the coupons of one order and lets the user pay for, use or delete the selected one. Each
 * network call runs on a ThreadPoolFactory thread, stores its result in a field and posts a
 * message code to handler, which updates the UI on the main thread. The codes are 1 for list
 * loaded, 2 for a failure or no network, 3 for the delete result, 4 for the use result and 5 for
 * payment data ready. The selected coupon is kept in obj: setData sets it to the first item and
 * row taps replace it. initStatus, the confirm dialogs and the payment intent all read it.
 */
package com.obtelor.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetec.cloud.adapter.MCHYhqAdapter;
import com.ixbetec.cloud.entity.MCHOrderItemBean;
import com.ixbetec.cloud.entity.MCHYouhuiquanBean;
import com.ixbetec.cloud.entity.OrderToPayBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.Constant;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.MyListView;

import java.util.List;

public class MCHOrderDetailActivity extends CommonActivity implements
		View.OnClickListener {
	private MyListView xlv;
	private TextView del;
	private TextView use;
	private TextView topay;
	private TextView nodata;
	private RelativeLayout bottomRl;
	private MCHOrderDetailActivity ctx;
	private List<MCHYouhuiquanBean> beans;
	private MCHYhqAdapter adapter;
	private MCHOrderItemBean bean;
	/**
	 * Written on the worker thread in delQuan(String, String) and read by handler case 3 only
	 * after that thread posts message 3.
	 */
	private String delResult;
	private String useResult;
	/**
	 * Currently selected coupon. It is null until the list loads or a row is tapped.
	 */
	private MCHYouhuiquanBean obj;
	/**
	 * Payment data from orderToPay, read by handler case 5 to fill the payment intent.
	 */
	private OrderToPayBean otpb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_mrq_detail);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter's static row list would keep this screen's views alive.
		MCHYhqAdapter.lls.clear();
	}

	private void initView() {
		setBackBtnVisiable(true);
		setTitle("订单详情");

		// Stores the launching intent's "flag" extra in the static MCHMrqAct.flag. A missing extra
		// stores null.
		MCHMrqAct.flag = getIntent().getStringExtra("flag");
		ctx = this;
		bean = (MCHOrderItemBean) getIntent()
				.getSerializableExtra("bean");
		xlv = (MyListView) findViewById(R.id.mrq_detail_listView);
		xlv.setSelection(0);
		xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				obj = (MCHYouhuiquanBean) parent
						.getItemAtPosition(position);
				// Resets every row held in MCHYhqAdapter.lls before highlighting the tapped one,
				// so only one row looks selected.
				for (View v : MCHYhqAdapter.lls) {
					v.setBackgroundColor(getResources().getColor(
							R.color.base_white));
				}
				view.setBackgroundColor(getResources().getColor(
						R.color.hint_color));
				initStatus(obj);
			}
		});

		bottomRl = (RelativeLayout) findViewById(R.id.mrq_detail_bottom);
		nodata = (TextView) findViewById(R.id.mrq_detail_noData);
		del = (TextView) findViewById(R.id.mrq_detail_del);
		del.setOnClickListener(this);
		use = (TextView) findViewById(R.id.mrq_detail_use);
		use.setOnClickListener(this);
		topay = (TextView) findViewById(R.id.mrq_detail_pay);
		topay.setOnClickListener(this);

		// The launching intent must carry a MCHOrderItemBean under "bean", because its coId keys
		// the coupon-list request.
		getData(bean.getCoId());
	}

	private void getData(final String moId) {
		// Without a network the request is skipped, and message 2 dismisses the dialog and shows
		// the no-network toast.
		if (CheckNetWork.isNetworkAvailable(ctx)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

						@Override
						public void run() {
							// A null list also posts message 2, so a failed request shows the same
							// no-network toast as having no network.
							beans = InterfaceDao.getMCHYHQList(
									ctx, moId);
							if (beans != null) {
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

	private void delQuan(final String coId, final String codId) {
		if (CheckNetWork.isNetworkAvailable(ctx)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

						@Override
						public void run() {
							delResult = InterfaceDao
									.getMCHOrderDetailDel(ctx, coId, codId);
							if (delResult != null) {
								handler.sendEmptyMessage(3);
							} else {
								handler.sendEmptyMessage(2);
							}
						}
					});
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	private void useQuan(final String moId, final String modId) {
		if (CheckNetWork.isNetworkAvailable(ctx)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

						@Override
						public void run() {
							useResult = InterfaceDao
									.getMCHYhqUse(ctx, moId, modId);
							if (useResult != null) {
								handler.sendEmptyMessage(4);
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
	 * Runs on the main thread. Each case dismisses promptDialog first because every request path
	 * showed it before posting.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				setData();
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(ctx, "当前没有网络，请检查网络连接是否正常", 2000);
				break;
			case 3:
				promptDialog.dismiss();
				// Only "8888" counts as success, and any other non-null reply shows the failure
				// toast.
				if (delResult.equals("8888")) {
					ToastUtil.showMessage(ctx, "删除美容券成功", 2000);
					// On success this screen closes, the open MCHMrqAct (if any) is finished, and
					// a new MCHMrqAct instance is started.
					finish();
					if (MCHMrqAct.act != null) {
						MCHMrqAct.act.finish();
					}
					Intent toYhq = new Intent(ctx,
							MCHMrqAct.class);
					startActivity(toYhq);
				} else {
					ToastUtil.showMessage(ctx, "删除美容券失败", 2000);
				}
				break;
			case 4:
				promptDialog.dismiss();
				if (useResult.equals("8888")) {
					ToastUtil.showMessage(ctx, "使用美容券成功", 2000);
					finish();
					if (MCHMrqAct.act != null) {
						MCHMrqAct.act.finish();
					}
					Intent toYhq = new Intent(ctx,
							MCHMrqAct.class);
					startActivity(toYhq);
				} else {
					ToastUtil.showMessage(ctx, "使用美容券失败", 2000);
				}
				break;
			case 5:
				promptDialog.dismiss();
				// The payment screen gets otpb, the fixed source "yhq" and payment label, the
				// order's coId and total price as a string, and the selected coupon's cmpName as
				// "tc".
				Intent intent = new Intent(MCHOrderDetailActivity.this,
						MCHToPayActivity.class);
				intent.putExtra("osb", otpb);
				intent.putExtra("from", "yhq");
				intent.putExtra("zffs", "支付宝");
				intent.putExtra("id", bean.getCoId());
				intent.putExtra("money", bean.getTotalPrice() + "");
				intent.putExtra("tc", obj.getCmpName());
				startActivity(intent);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * The order id sent comes from the first coupon in beans, not from obj, so the selected row
	 * does not change what is paid.
	 */
	public void toPay() {
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					otpb = InterfaceDao.orderToPay(
									MCHOrderDetailActivity.this, beans
									.get(0).getActd_id()
									+ "");
					if (otpb != null) {
						handler.sendEmptyMessage(5);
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
	 * An empty or null list hides both the list and the button bar and shows the no-data view.
	 */
	private void setData() {
		if (beans == null || beans.size() == 0) {
			xlv.setVisibility(View.GONE);
			bottomRl.setVisibility(View.GONE);
			nodata.setVisibility(View.VISIBLE);
		} else {
			obj = beans.get(0);
			// act_id 3, 4 and 5 set the global PAY_TYPE to 2, 1 and 3. Any other act_id leaves the
			// PAY_TYPE from earlier screens unchanged.
			if (obj.getAct_id() == 3){
				Constant.PAY_TYPE = 2;
			}
			if (obj.getAct_id() == 4){
				Constant.PAY_TYPE = 1;
			}
			if (obj.getAct_id() == 5){
				Constant.PAY_TYPE = 3;
			}
			xlv.setVisibility(View.VISIBLE);
			bottomRl.setVisibility(View.VISIBLE);
			nodata.setVisibility(View.GONE);
			// A new adapter is built on each successful load, and the bar state is taken from the
			// first coupon until a row is tapped.
			adapter = new MCHYhqAdapter(ctx, beans);
			xlv.setAdapter(adapter);
			initStatus(obj);
		}
	}

	/**
	 * co_flag "0" shows pay only, and "10", "11" or "4" show delete only. "3" shows use only, and
	 * "2" hides the whole bar. Empty or other values leave visibility unchanged. Once hidden, the
	 * bar is shown again by setData or by a row whose co_flag shows a button.
	 */
	public void initStatus(MCHYouhuiquanBean bean) {
		if (XshUtil.isNotEmpty(bean.getCo_flag())) {
			// These checks are separate ifs, but the flag values differ, so at most one branch
			// runs for a given co_flag.
			if (bean.getCo_flag().equals("0")) {
				bottomRl.setVisibility(View.VISIBLE);
				topay.setVisibility(View.VISIBLE);
				use.setVisibility(View.GONE);
				del.setVisibility(View.GONE);
			}
			if (bean.getCo_flag().equals("10")
					|| bean.getCo_flag().equals("11")
					|| bean.getCo_flag().equals("4")) {
				bottomRl.setVisibility(View.VISIBLE);
				topay.setVisibility(View.GONE);
				use.setVisibility(View.GONE);
				del.setVisibility(View.VISIBLE);
			}
			if (bean.getCo_flag().equals("2")) {
				bottomRl.setVisibility(View.GONE);
			}
			if (bean.getCo_flag().equals("3")) {
				bottomRl.setVisibility(View.VISIBLE);
				topay.setVisibility(View.GONE);
				use.setVisibility(View.VISIBLE);
				del.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Delete and use go through a confirm dialog first. Pay calls toPay directly with no
	 * confirmation.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mrq_detail_del:
			delQuan();
			break;

		case R.id.mrq_detail_use:
			useQuan();
			break;

		case R.id.mrq_detail_pay:
			toPay();
			break;

		default:
			break;
		}
	}

	/**
	 * obj is read when the confirm button is pressed. Its coId and codId are passed as useQuan's
	 * moId and modId, and the request posts message 4.
	 */
	private void useQuan() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("您确认使用美容券吗？");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						useQuan(obj.getCoId(), obj.getCodId());
					}
				});
		builder.show();
	}

	/**
	 * Passes the coupon selected when the confirm button is pressed to the delete request, whose
	 * reply arrives as message 3.
	 */
	private void delQuan() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("您确认删除美容券吗？");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						delQuan(obj.getCoId(), obj.getCodId());
					}
				});
		builder.show();
	}
}
