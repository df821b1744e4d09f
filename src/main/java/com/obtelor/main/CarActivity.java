/*
 * Shows the shopping cart and totals its items. getData runs InterfaceDao.carList on a pool
 * thread, and carDelete runs InterfaceDao.carDel there too. Each reports back through handler: 1
 * fills the list, 2 shows the no-network toast, and 3 reloads after a delete. setData marks every
 * row true in CarAdapter's shared selection map, which is indexed like adapter.list, and getList
 * then rewrites the total and order-count labels. The checkbox, labels, adapter, totals and flag
 * are public static, so they are shared beyond this instance, and onPause zeroes the two totals.
 */
package com.obtelor.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.adapter.CarAdapter;
import com.ixbetec.cloud.entity.GouWuCheBean;
import com.ixbetec.cloud.entity.GouWuCheItem;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.XListView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车界面
 * 
 */
public class CarActivity extends Activity implements View.OnClickListener,
		XListView.IXListViewListener,CompoundButton.OnCheckedChangeListener {

	private ImageView back, carDelete;
	private XListView xlv;
	private TextView nodata;
	public static TextView toPay;
	/**
	 * pagenum is the page passed to carList; pageIndex is only advanced and compared with
	 * carBean.getCountpage() in onLoadMore.
	 */
	private int pagenum = 1, pageIndex = 1;
	private LoadingDialog loading;
	private GouWuCheBean carBean;
	public static CheckBox all;
	public static TextView total;
	private LinearLayout bottom_ll;
	/**
	 * Written by getList and zeroed by onCheckedChanged and onPause.
	 */
	public static double orderPrice;
	public static int orderNum;
	public static CarAdapter adapter;
	private Handler myHandler;
	private String delResult;
	private DecimalFormat df;
	/**
	 * Read by onCheckedChanged and reset to true whenever the all box is checked. While it is
	 * false, unchecking all leaves the rows' selection untouched.
	 */
	public static boolean uncheckAllClearsRows = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car);
		initView();
	}

	protected void onResume() {
		super.onResume();
		// The page tag "SplashScreen" is also used by onPageEnd in onPause, so each start is
		// matched by an end with the same name.
		MobclickAgent.onPageStart("SplashScreen");
		MobclickAgent.onResume(this);
	};

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
		orderPrice = 0;
		orderNum = 0;
	};

	private void initView() {
		loading = new LoadingDialog(this);
		df = new DecimalFormat("0.00");
		xlv = (XListView) findViewById(R.id.car_list);
		bottom_ll = (LinearLayout) findViewById(R.id.car_bottom_ll);
		nodata = (TextView) findViewById(R.id.car_noData);
		xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is looked up in carBean, not in the adapter, so both lists must
				// hold the same items in the same order. The list's header row is position 0.
				GouWuCheItem clickItem = carBean.getDetailBeans().get(position - 1);
				Intent intent = new Intent(CarActivity.this,
						ShopGoodsDetailsAct.class);
				intent.putExtra("p_id", clickItem.getP_id()+"");
				startActivity(intent);
				finish();
			}
		});

		all = (CheckBox) findViewById(R.id.allcheck);
		total = (TextView) findViewById(R.id.allmoney);
		toPay = (TextView) findViewById(R.id.topay);
		back = (ImageView) findViewById(R.id.car_back);
		carDelete = (ImageView) findViewById(R.id.car_delete);
		carDelete.setOnClickListener(this);
		back.setOnClickListener(this);
		toPay.setOnClickListener(this);
		xlv.setXListViewListener(this);
		xlv.setPullLoadEnable(false);
		xlv.setPullRefreshEnable(false);

		getData();
	}

	public void getData() {
		// Each call swaps in a new empty adapter, so a reload after a delete rebuilds the rows
		// from scratch instead of appending to the old ones.
		ArrayList<GouWuCheItem> lt = new ArrayList<GouWuCheItem>();
		adapter = new CarAdapter(CarActivity.this, lt);
		xlv.setAdapter(adapter);

		myHandler = new Handler();
		
		if (CheckNetWork.isNetworkAvailable(CarActivity.this)) { // 联网
			loading.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					carBean = InterfaceDao.carList(CarActivity.this, pagenum);
					if (carBean != null) {
						// carBean is written on the worker thread and read in setData only after
						// message 1 is handled on the UI thread.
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

	public void carDelete(final String scids) {
		if (CheckNetWork.isNetworkAvailable(CarActivity.this)) { // 联网
			loading.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					delResult = InterfaceDao.carDel(CarActivity.this, scids);
					// Message 3 is sent only for the exact reply "8888"; any other reply falls
					// through to message 2 and its no-network toast.
					if (delResult.equals("8888")) {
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

	/**
	 * The handler is created during construction on the UI thread, so handleMessage runs there;
	 * the worker threads post to it rather than touching views themselves.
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
				ToastUtil.showMessage(CarActivity.this, "当前没有网络，请检查网络连接是否正常", 2000);
				break;
			case 3:
				loading.dismiss();
				ToastUtil.showMessage(CarActivity.this, "删除商品成功");
				getData();
				break;

			default:
				break;
			}
		}
	};

	private void setData() {
		// On the first load the listener is attached after this call, so checking the box here
		// does not trigger onCheckedChanged.
		all.setChecked(true);
		all.setOnCheckedChangeListener(this);  //点击事件监听
		if (carBean.getDetailBeans().size() != 0) {
			int j = carBean.getDetailBeans().size();
			for (int i = 0; i < j; i++) {
				GouWuCheItem item = carBean.getDetailBeans().get(i);
				adapter.list.add(item);
				// Index i matches the item's position in adapter.list, which is what onClick and
				// onCheckedChanged look up.
				CarAdapter.getIsSelected().put(i, true);
			}
			adapter.notifyDataSetChanged();
			xlv.setVisibility(View.VISIBLE);
			bottom_ll.setVisibility(View.VISIBLE);
			nodata.setVisibility(View.GONE);
		} else {
			xlv.setVisibility(View.GONE);
			bottom_ll.setVisibility(View.GONE);
			nodata.setVisibility(View.VISIBLE);
		}
		
		// Runs in both branches; with no items it sets the labels to 0.00 and a count of 0.
		getList();  //设置页面合计金额
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking selects every row and recomputes the totals; unchecking clears the rows and
		// totals only while uncheckAllClearsRows is true, and otherwise leaves the selection as it is.
		if (buttonView.isChecked()) {
			uncheckAllClearsRows = true;
			for (int i = 0; i < adapter.list.size(); i++) {
				CarAdapter.getIsSelected().put(i, true);
			}
			getList();
		} else {
			for (int i = 0; i < adapter.list.size(); i++) {
				// The totals are reset inside the per-row loop, so with an empty list they keep
				// their previous values.
				if (true == uncheckAllClearsRows) {
					CarAdapter.getIsSelected().put(i, false);
					total.setText("合计：￥0");
					toPay.setText("生成订单(0)");
					orderNum = 0;
					orderPrice = 0;
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
	

	/**
	 * Sums every item in adapter.list whatever its selection, using the discount price unless it
	 * is 0. For example, count "2" at price 10 with no discount, plus count "1" at discount 5.5,
	 * gives 25.50 and "生成订单(3)".
	 */
	private void getList() {
		orderNum = 0;
		orderPrice = 0;
		List<GouWuCheItem> lt = new ArrayList<GouWuCheItem>();
		for (int j = 0; j < adapter.list.size(); j++) {
			GouWuCheItem bean = adapter.list.get(j);
			lt.add(bean);
			orderNum += Integer.valueOf(bean.getO_count());
			if (bean.getDiscountPrice() == 0) {
				orderPrice += Integer.valueOf(bean.getO_count())
						* bean.getPrice();
			} else {
				orderPrice += Integer.valueOf(bean.getO_count())
						* bean.getDiscountPrice();
			}
		}
		total.setText("合计：￥" + df.format(orderPrice));
		toPay.setText("生成订单(" + orderNum + ")");
	}

	@Override
	public void onClick(View view) {
		// The selected items are gathered before the button is identified, so the pay and delete
		// branches both work from the same list.
		final List<GouWuCheItem> lt = new ArrayList<GouWuCheItem>();
		for (int j = 0; j < adapter.list.size(); j++) {
			if (CarAdapter.getIsSelected().get(j)) {
				GouWuCheItem bean = adapter.list.get(j);
				lt.add(bean);
			}
		}

		if (view.getId() == R.id.topay) {
			if (lt.size() == 0) {
				ToastUtil.showMessage(CarActivity.this, "请选择需要生成订单的商品");
			} else {
				Intent intent = new Intent(CarActivity.this, AddOrderActivity.class);
				intent.putExtra("list", (Serializable) lt);
				intent.putExtra("flag", "gwc");
				startActivity(intent);
			}
		}
		if (view.getId() == R.id.car_back) {
			finish();
		}
		if (view.getId() == R.id.car_delete) {
			if (lt.size() == 0) {
				ToastUtil.showMessage(CarActivity.this, "请选择需要删除的商品");
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(CarActivity.this);
				builder.setTitle("温馨提示");
				builder.setMessage("您确认删除商品吗？");
				builder.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								String param = "";
								for (GouWuCheItem gwci : lt) {
									// Each scId is followed by a comma. For ids 12 and 15 this
									// builds "12,15,", and the substring below trims it to
									// "12,15". lt is never empty here, so the trim has a character
									// to remove.
									param += gwci.getScId() + ",";
								}
								carDelete(param.substring(0,param.length() - 1));
							}
						});
				builder.setNegativeButton("取消", null);
				builder.show();
			}
		}
	}

	@Override
	public void onRefresh() {
		// Both pull modes are turned off in initView; when this runs, it only stops the indicators
		// after 500 ms.
		myHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				onLoad();
			}
		}, 500);
	}

	@Override
	public void onLoadMore() {
		myHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				pageIndex++;
				// A new page is fetched only while pageIndex stays within the page count reported
				// by the last carBean.
				if (pageIndex <= carBean.getCountpage()) {
					getData();
				}
				onLoad();
			}
		}, 500);
	}

	private void onLoad() {
		xlv.stopRefresh();
		xlv.stopLoadMore();
		// Stops both pull indicators and sets the refresh-time label to "刚刚".
		xlv.setRefreshTime("刚刚");
	}
}
