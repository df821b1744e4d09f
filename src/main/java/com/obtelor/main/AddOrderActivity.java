/*
 * Builds and submits an order through one of three flows chosen by the "flag" extra. The "msg"
 * flow builds a single item from a NowShopBean. The "gwc" and "detail" flows take a GouWuCheItem
 * list and first fetch pricing and address data through getCarPay. Totals and the recipient are
 * written into TextViews, and onClick later reads those displayed strings back to build the submit
 * parameters, so the display format is also the data format. Address, payment/delivery and invoice
 * choices come back through onActivityResult (requests 1001 to 1003); invoice data can also arrive
 * by broadcast. Network calls run on ThreadPoolFactory threads and report only through handler
 * message codes, which update the UI on the main thread.
 */
package com.obtelor.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetec.cloud.adapter.OrderAdapter;
import com.ixbetec.cloud.entity.AddrBean;
import com.ixbetec.cloud.entity.CarPayBean;
import com.ixbetec.cloud.entity.GouWuCheItem;
import com.ixbetec.cloud.entity.NowShopBean;
import com.ixbetec.cloud.entity.OrderSubmitBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.MyListView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddOrderActivity extends CommonActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView username;
	private TextView userphone;
	private TextView useraddr;
	private MyListView orderListView;
	private TextView zf;
	private TextView ps;
	private TextView fptype;
	private TextView fptaitou;
	private TextView orderMoney;
	private TextView orderSubmit;
	private TextView allMoney;
	private TextView yunfei;
	private EditText liuyanEt;

	private OrderAdapter adapter;

	private String fromFlag;// msg表示立即购买，gwc表示购物车购买，detail表示从详情过来
	private String carFlag;//1表示从购物车添加订单过来的，0表示其他
	private AddrBean addrBean;
	private OrderSubmitBean osb;// 提交成功后数据
	private CarPayBean carPayBean;// 购物车进来获取数据
	private List<GouWuCheItem> data; // 购物车从此界面提交订单，购物车内容

	private NowShopBean nowshowBean;
	private GouWuCheItem item;

	private RelativeLayout fapiaoRl;
	private RelativeLayout zfpsRl;
	private LinearLayout addrLl;

	/**
	 * Static, so it is shared by every instance of this activity; onResume sets it back to 1 each
	 * time this screen comes to the foreground.
	 */
	public static int entryFpAct = 1;

	/**
	 * Comma-separated result from PayAndSendActivity. Part 0 becomes actId, part 1 is the label
	 * shown in zf and later passed on as "zffs", and part 2 becomes actdId. It stays empty until a
	 * payment method is picked.
	 */
	public String pay = "";
	public String send = "";
	private String actId;
	private String actdId;
	private String aid;
	private String isNeedFapiao;
	private String icId;
	private String uiId;
	private String allAcount;
	private String goodsAllMoney;
	private String note;
	private String orderAllMoney;
	private String orderDetail = "";
	private String carBianhao = "";
	private LoadingDialog loading;
	private DecimalFormat df;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_add);
		initView();
	}

	private void initView() {
		// Listens for broadcasts with action "123456" that carry the same invoice extras as
		// request 1003; MyBrodcast applies them.
		IntentFilter filter = new IntentFilter("123456");
		MyBrodcast brodcast = new MyBrodcast();
		registerReceiver(brodcast, filter);
		setTitle("添加订单");
		setBackBtnVisiable(true);
		// US symbols force "." as the decimal separator, because Double.parseDouble later reads
		// these formatted strings back whatever the device locale. For example, 19 formats as
		// "19.00".
		df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		data = new ArrayList<GouWuCheItem>();
		loading = new LoadingDialog(AddOrderActivity.this);
		addrLl = (LinearLayout) findViewById(R.id.order_addr_ll);
		username = (TextView) findViewById(R.id.order_username);
		userphone = (TextView) findViewById(R.id.order_userphone);
		useraddr = (TextView) findViewById(R.id.order_useraddr);
		orderListView = (MyListView) findViewById(R.id.order_list);
		orderListView.setOnItemClickListener(this);
		zfpsRl = (RelativeLayout) findViewById(R.id.zfps_rl);
		zf = (TextView) findViewById(R.id.zhifu_fangshi);
		ps = (TextView) findViewById(R.id.kuaidi_fangshi);
		fapiaoRl = (RelativeLayout) findViewById(R.id.fapiao_rl);
		fptype = (TextView) findViewById(R.id.fapiao_type);
		fptaitou = (TextView) findViewById(R.id.fapiao_taitou);
		orderMoney = (TextView) findViewById(R.id.order_paymoney);
		orderSubmit = (TextView) findViewById(R.id.order_submit);
		allMoney = (TextView) findViewById(R.id.order_spje);
		yunfei = (TextView) findViewById(R.id.order_yunfei);
		liuyanEt = (EditText) findViewById(R.id.order_note);

		addrLl.setOnClickListener(this);
		zfpsRl.setOnClickListener(this);
		fapiaoRl.setOnClickListener(this);
		orderSubmit.setOnClickListener(this);
		// Makes the address row focusable and gives it the initial focus when the screen opens.
		addrLl.setFocusable(true);
		addrLl.setFocusableInTouchMode(true);// 设置 LinearLayout 可以获取焦点
		addrLl.requestFocus();// 请求焦点
		// Runs last because getData writes into the views looked up above.
		getData();
	}

	@Override
	public void onResume() {
		super.onResume();
		entryFpAct = 1;
	}

	/**
	 * The three flag checks are independent ifs. Only "msg" fills the list and computes totals
	 * right away. "gwc" and "detail" differ only in carFlag, and both defer totals and the address
	 * to handler case 1 after getCarPay returns.
	 */
	private void getData() {
		fromFlag = getIntent().getStringExtra("flag");
		if (fromFlag.equals("msg")) {
			carFlag = "0";
			nowshowBean = (NowShopBean) getIntent().getSerializableExtra("bean");
			aid = nowshowBean.getAid();
			String account = getIntent().getStringExtra("account");
			String pid = getIntent().getStringExtra("pid");
			String psid = getIntent().getStringExtra("psid");
			// Line total uses the plain price only; for example, account "2" and price 9.5 give
			// 19.0. Discount prices are not applied in this flow.
			double price = Integer.valueOf(account) * nowshowBean.getPrice();
			item = new GouWuCheItem();
			item.setIndeximg(nowshowBean.getIndexUrl());
			item.setpName(nowshowBean.getpName());
			item.setO_count(account);
			item.setPrice(nowshowBean.getPrice());
			item.setP_id(Integer.valueOf(pid));
			item.setPsId(psid);
			data.add(item);
			adapter = new OrderAdapter(this, data);
			// The recipient is shown only when the bean has a non-empty address, but aid was
			// already taken from the bean regardless.
			if (nowshowBean.getAddress() != null && !nowshowBean.getAddress().equals("")) {
				username.setText(nowshowBean.getRealName());
				userphone.setText(nowshowBean.getTelephone());
				useraddr.setText(nowshowBean.getAddress());
			}
			allMoney.setText("￥" + df.format(price));

			// Parses back the text after the ￥ sign that was just formatted, so "￥19.00" gives
			// 19.0. Shipping is read the same way from whatever text the yunfei view holds. For
			// example, "￥5.00" gives 5.0 and produces "实付款：￥24.00".
			String jineStr = allMoney.getText().toString();
			int jineIndex = jineStr.indexOf("￥");
			double jine = Double.parseDouble(jineStr.substring(jineIndex + 1, jineStr.length()));
			String yunfeiStr = yunfei.getText().toString();
			int yunfeiIndex = yunfeiStr.indexOf("￥");
			// This local double named yunfei hides the yunfei TextView field from here to the end
			// of the block; the view is read on this same line before the name is taken over.
			double yunfei = Double.parseDouble(yunfeiStr.substring(yunfeiIndex + 1, yunfeiStr.length()));
			orderMoney.setText("实付款：￥" + df.format(jine + yunfei));
			orderListView.setAdapter(adapter);
		}
		if (fromFlag.equals("gwc")) {// gwc代表的是购物车跳过来的
			carFlag = "1";
			// Replaces the empty list created in initView. The handler, onClick and onItemClick
			// all read this field.
			data = (List<GouWuCheItem>) getIntent().getSerializableExtra("list");
			String order_detail = "";
			for (GouWuCheItem gwci : data) {
				order_detail += "{'p_id':" + gwci.getP_id() + ",'ps_id':" + gwci.getPsId() + ",'sc_id':'"
						+ gwci.getScId() + "'},";
			}
			// Drops the trailing comma by cutting off the last character, so the list must hold at
			// least one item. For example, two items give
			// "[{'p_id':3,'ps_id':7,'sc_id':'11'},{'p_id':4,'ps_id':8,'sc_id':'12'}]".
			order_detail = "[" + order_detail.substring(0, order_detail.length() - 1) + "]";
			getCarPay(order_detail);
		}
		if (fromFlag.equals("detail")) {
			carFlag = "0";
			data = (List<GouWuCheItem>) getIntent().getSerializableExtra("list");
			String order_detail = "";
			for (GouWuCheItem gwci : data) {
				order_detail += "{'p_id':" + gwci.getP_id() + ",'ps_id':" + gwci.getPsId() + ",'sc_id':'"
						+ gwci.getScId() + "'},";
			}
			order_detail = "[" + order_detail.substring(0, order_detail.length() - 1) + "]";
			getCarPay(order_detail);
		}
	}

	/**
	 * Shows the loading dialog and fetches a CarPayBean on a pool thread. The field is assigned
	 * before message 1 is posted, so the handler sees it when it runs. A null result and no
	 * network both lead to message 2.
	 */
	public void getCarPay(final String order_detail) {
		if (CheckNetWork.isNetworkAvailable(this)) {
			loading.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					carPayBean = InterfaceDao.carPay(AddOrderActivity.this, order_detail);
					if (carPayBean != null) {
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

	/**
	 * 1 means cart pricing loaded, 2 means no network or a failed call (same toast), 3 only closes
	 * the loading dialog, and 4 means the order was submitted.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 购物车进行结算获取信息成功以后
				loading.dismiss();
				double totalPay = 0;
				// Each line uses the discount price when it is nonzero, otherwise the regular
				// price, times o_count. For example, price 10, discount 8 and count "3" add 24.
				for (GouWuCheItem bean : data) {
					double price = 0;
					if (bean.getDiscountPrice() == 0) {
						price = bean.getPrice();
					} else {
						price = bean.getDiscountPrice();
					}
					int account = Integer.parseInt(bean.getO_count());
					totalPay += account * price;
				}
				username.setText(carPayBean.getRealName());
				userphone.setText(carPayBean.getTelephone());
				useraddr.setText(carPayBean.getAddress());
				// Takes aid from the server response; choosing an address later through request
				// 1001 replaces it.
				aid = carPayBean.getAid();
				allMoney.setText("￥" + df.format(totalPay));

				// Same shipping parse as the "msg" flow. The local yunfei declared below stays in
				// scope for the rest of the switch block.
				String yunfeiStr = yunfei.getText().toString();
				int yunfeiIndex = yunfeiStr.indexOf("￥");
				double yunfei = Double.parseDouble(yunfeiStr.substring(yunfeiIndex + 1, yunfeiStr.length()));
				orderMoney.setText("实付款：￥" + df.format(totalPay + yunfei));

				adapter = new OrderAdapter(AddOrderActivity.this, data);
				orderListView.setAdapter(adapter);
				break;
			case 2:
				loading.dismiss();
				ToastUtil.showMessage(AddOrderActivity.this, "当前没有网络，请检查网络连接是否正常");
				break;
			case 3:
				loading.dismiss();
				break;
			case 4:// 提交成功
				loading.dismiss();
				Intent intent = new Intent(AddOrderActivity.this, OrderPayActivity.class);
				// onClick refuses to submit while actId is empty, and actId is only set together
				// with pay, so pay already holds at least three parts by the time this runs.
				intent.putExtra("zffs", pay.split(",")[1]);
				intent.putExtra("bean", osb);
				intent.putExtra("list", (Serializable) data);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Every argument is final so the Runnable can capture it. osb is assigned on the worker thread
	 * before message 4 is sent. A null result shows the same toast as having no network.
	 */
	public void submitOrder(final String actId, final String actdId, final String aid, final String isNeedFapiao,
			final String icId, final String uiId, final String allAcount, final String goodsAllMoney,
			final String note, final String orderAllMoney, final String orderDetail, final String carFlag,
			final String carBianhao) {
		if (CheckNetWork.isNetworkAvailable(this)) {
			loading.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					osb = InterfaceDao.submitOrder(AddOrderActivity.this, actId, actdId, aid, isNeedFapiao, icId, uiId,
							allAcount, goodsAllMoney, note, orderAllMoney, orderDetail, carFlag, carBianhao);
					if (osb != null) {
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; any non-null returned intent is applied.
		if (requestCode == 1001) {// 地址
			if (data != null) {
				addrBean = (AddrBean) data.getSerializableExtra("bean");
				username.setText(addrBean.getRealName());
				userphone.setText(addrBean.getTelephone());
				useraddr.setText(addrBean.getAddress());
				aid = addrBean.getAid();
			}
		}
		if (requestCode == 1002) {// 支付方式
			if (data != null) {
				pay = data.getStringExtra("payContent");
				send = data.getStringExtra("sendContent");
				// pay is split three times and must hold at least three comma-separated parts.
				zf.setText(pay.split(",")[1]);
				actId = pay.split(",")[0];
				actdId = pay.split(",")[2];
				ps.setText(send);
			}
		}
		// Same handling as MyBrodcast, so keep the two in step. uiId and icId are overwritten even
		// with null, while the labels change only for non-empty text.
		if (requestCode == 1003) {// 发票
			if (data != null) {
				String type = data.getStringExtra("fapiaoType");
				String content = data.getStringExtra("fapiaoContent");
				uiId = data.getStringExtra("uiId");
				icId = data.getStringExtra("icId");
				if (type != null && !type.equals("")) {
					fptype.setText(type);
				}

				if (content != null && !content.equals("")) {
					fptaitou.setText(content);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_addr_ll:// 地址
			Intent intent1 = new Intent(this, AddrListActivity.class);
			startActivityForResult(intent1, 1001);
			break;
		case R.id.zfps_rl:// 支付方式和配送方式
			Intent intent2 = new Intent(this, PayAndSendActivity.class);
			String sendF = ps.getText().toString().trim();
			intent2.putExtra("payF", pay);
			intent2.putExtra("sendF", sendF);
			startActivityForResult(intent2, 1002);
			break;
		case R.id.fapiao_rl:// 发票
			Intent intent3 = new Intent(this, FapiaoActivity.class);
			startActivityForResult(intent3, 1003);
			break;
		case R.id.order_submit:// 提交订单
			// Needs an invoice ("1") unless fptype still shows its initial text "发票类型".
			String fplx = fptype.getText().toString();
			if (fplx.equals("发票类型")) {
				isNeedFapiao = "0";
			} else {
				isNeedFapiao = "1";
			}
			// Sums item counts as integers; counts "2" and "3" give allAcount "5".
			int account = 0;
			for (GouWuCheItem item : data) {
				account += Integer.valueOf(item.getO_count());
			}
			allAcount = account + "";
			// Drops the first character, the ￥ sign, so "￥19.00" becomes "19.00".
			goodsAllMoney = allMoney.getText().toString().substring(1, allMoney.getText().toString().length());
			note = liuyanEt.getText().toString();
			String tempStr = orderMoney.getText().toString();
			int index = tempStr.indexOf("￥");
			orderAllMoney = tempStr.substring(index + 1, tempStr.length());
			// This form quotes every value and sends p_num, unlike the list sent by getData. For
			// example: "[{'p_id':'3','ps_id':'7','p_num':'2'}]".
			orderDetail = "[";
			carBianhao = "";
			for (GouWuCheItem item : data) {
				orderDetail += "{'p_id':'" + item.getP_id() + "','ps_id':'" + item.getPsId() + "','p_num':'"
						+ item.getO_count() + "'},";
				carBianhao += item.getScId() + ",";
			}
			orderDetail = orderDetail.substring(0, orderDetail.length() - 1) + "]";
			carBianhao = carBianhao.substring(0, carBianhao.length() - 1);
			// Cart item numbers such as "11,12" are sent only for the "gwc" flow (carFlag "1").
			if (!carFlag.equals("1")) {
				carBianhao = "";
			}
			// Checks run after the strings are built; each break ends onClick before submitOrder
			// is called.
			if (aid == null || aid.equals("")) {
				ToastUtil.showMessage(this, "请选择地址");
				break;
			}
			if (actId == null || actId.equals("")) {
				ToastUtil.showMessage(this, "请选择支付方式");
				break;
			}
			submitOrder(actId, actdId, aid, isNeedFapiao, icId, uiId, allAcount, goodsAllMoney, note, orderAllMoney,
					orderDetail, carFlag, carBianhao);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes data directly because the adapter was built on this same list.
		GouWuCheItem gwci = data.get(position);
		Intent intent = new Intent(this, GoodsAct.class);
		intent.putExtra("pid", gwci.getP_id() + "");
		startActivity(intent);
	}

	/**
	 * Applies invoice extras received by broadcast exactly as request 1003 does in
	 * onActivityResult.
	 */
	public class MyBrodcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent data) {
			if (data != null) {
				String type = data.getStringExtra("fapiaoType");
				String content = data.getStringExtra("fapiaoContent");
				uiId = data.getStringExtra("uiId");
				icId = data.getStringExtra("icId");
				if (type != null && !type.equals("")) {
					fptype.setText(type);
				}

				if (content != null && !content.equals("")) {
					fptaitou.setText(content);
				}
			}
		}
	}
}
