/*
 * Lets the user pay for one submitted order through Alipay, UnionPay or WeChat Pay. On creation it
 * shows the order number and price from the launching intent and loads the payment methods on a
 * worker thread. The spinner item then decides which branch the submit button takes. Each network
 * call runs off the main thread, stores its result in a field and posts a numbered message, so
 * mHandler reads that field on the main thread and updates the UI. A successful payment opens
 * ShopAct and finishes this activity.
 */
package com.obtelor.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.ixbetec.cloud.adapter.OrderAdapter;
import com.ixbetec.cloud.entity.GouWuCheItem;
import com.ixbetec.cloud.entity.OrderSubmitBean;
import com.ixbetec.cloud.entity.OrderToPayBean;
import com.ixbetec.cloud.entity.PayListBean;
import com.ixbetec.cloud.entity.WxParamBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.Constant;
import com.ixbetec.cloud.util.LogUtil;
import com.ixbetec.cloud.util.PayResult;
import com.ixbetec.cloud.util.SignUtils;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.MyListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class OrderPayActivity extends CommonActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView id, money;
	private Spinner spinner;
	/**
	 * UnionPay transaction data written by the worker in yinlianPay and read when message 2 is
	 * handled.
	 */
	private String result;
	private OrderAdapter adapter;
	private MyListView orderListView;
	private List<GouWuCheItem> list;
	private Button submit;
	private OrderSubmitBean bean;
	private List<PayListBean> payList;
	/**
	 * Set only by the spinner's selection listener once the payment list arrives; until then
	 * submit does nothing.
	 */
	private PayListBean selectedPayItem = null;
	/**
	 * Message code for Alipay results; the other handler codes 2 to 6 are written as literals.
	 */
	private static final int ZFB_PAY_FLAG = 1;
	PayReq req;
	private IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
	/**
	 * fsStr holds the payment method name from the zffs extra; it preselects the spinner entry and
	 * decides what happens after an Alipay success.
	 */
	private String pay1, pay2, pay3, pay4, pay5, fsStr;
	/**
	 * Index of the spinner entry whose name equals fsStr; stays 0 when no entry matches.
	 */
	private int payLoc = 0;
	/**
	 * Server reply from paySuccess; "8888" leads to message 5, anything else to message 3.
	 */
	private String myResult;
	private OrderToPayBean detailBean;
	private String from;
	/**
	 * Written by the worker in wxPay and read when message 6 is handled.
	 */
	private WxParamBean wxResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_pay_sure);
		initView();
	}

	private void initView() {
		setTitle("订单支付");
		setBackBtnVisiable(true);
		id = (TextView) findViewById(R.id.ops_num);
		money = (TextView) findViewById(R.id.ops_money);
		spinner = (Spinner) findViewById(R.id.ops_fs);
		// Starts the asynchronous load before the intent is read; the spinner is filled later,
		// when message 4 arrives.
		payList();
		list = (List<GouWuCheItem>) getIntent().getSerializableExtra("list");
		from = getIntent().getStringExtra("from");
		// A missing or empty from extra means the bean is an OrderSubmitBean that supplies number
		// and price; otherwise it is an OrderToPayBean, and number and price come from the o_n and
		// o_p extras.
		if (from == null || from.equals("")) {
			bean = (OrderSubmitBean) getIntent()
					.getSerializableExtra("bean");
			pay5 = bean.getActParentId();
			pay1 = bean.getActPrivatekey();
			pay2 = bean.getOrderprice() + "";
			pay3 = bean.getOrderno();
			pay4 = bean.getActCountname();
			id.setText(bean.getOrderno());
			// The leading ￥ is stripped again in onClick with substring(1), so the amount must
			// keep exactly one prefix character.
			money.setText("￥" + bean.getOrderprice());
		} else {
			detailBean = (OrderToPayBean) getIntent().getSerializableExtra(
					"bean");
			pay5 = detailBean.getActParentId();
			pay1 = detailBean.getActPrivatekey();
			pay2 = getIntent().getStringExtra("o_p");
			pay3 = getIntent().getStringExtra("o_n");
			pay4 = detailBean.getActCountname();
			id.setText(pay3);
			money.setText("￥" + pay2);
		}
		fsStr = getIntent().getStringExtra("zffs");
		orderListView = (MyListView) findViewById(R.id.ops_list);
		orderListView.setOnItemClickListener(this);
		// With no item list the view stays without an adapter, and the Alipay branch of submit
		// does nothing.
		if (list != null) {
			adapter = new OrderAdapter(this, list);
			orderListView.setAdapter(adapter);
		}
		submit = (Button) findViewById(R.id.ops_submit);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ops_submit:
			// Order number and amount are read back from the views, so they carry whatever
			// initView displayed.
			String oid = id.getText().toString();
			String oqian = money.getText().toString();
			if (selectedPayItem == null) {
				break;
			}
			if (selectedPayItem.getAct_Name().equals("支付宝")) {
				// Alipay needs at least one item, because the first item's name becomes the title.
				if (list == null || list.isEmpty()) {
					break;
				}
				String title = list.get(0).getpName();
				String info = "";
				// Items "A" and "B" give "A,B,", and the substring below drops the trailing comma
				// to leave "A,B".
				for (GouWuCheItem item : list) {
					info += item.getpName() + ",";
				}
				LogUtil.d("=====支付信息=====" + selectedPayItem);
				String email = selectedPayItem.getActEmail();
				String parentId = selectedPayItem.getActParentId();
				String key = selectedPayItem.getActPrivatekey();
				// The amount text "￥12.50" becomes "12.50"; the key signs the order, the email is
				// the seller and parentId is the partner.
				zfb(title, info.substring(0, info.length() - 1), key,
						oqian.substring(1, oqian.length()), oid, email,
						parentId);
			} else if (selectedPayItem.getAct_Name().equals("银联支付")) {
				yinlianPay(oid, oqian.substring(1, oqian.length()),
						selectedPayItem.getAcd_id() + "");
			} else if (selectedPayItem.getAct_Name().equals("微信支付")) {
				wxPay(oid, oqian.substring(1, oqian.length()),
						selectedPayItem.getAcd_id());
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		GouWuCheItem gwci = list.get(arg2);
		Intent intent = new Intent(this, GoodsAct.class);
		intent.putExtra("pid", gwci.getP_id() + "");
		startActivity(intent);
	}

	/**
	 * Builds the order string from pay2 as total fee, pay3 as trade number, pay4 as seller and
	 * pay5 as partner, signs it with pay1, and pays on a new thread because PayTask.pay blocks;
	 * its result returns as message ZFB_PAY_FLAG.
	 */
	public void zfb(String title, String info, String pay1, String pay2,
			String pay3, String pay4, String pay5) {
		String orderInfo = getOrderInfo(title, info, pay2, pay3, pay4, pay5);
		String sign = sign(orderInfo, pay1);
		try {
			// The signature is URL-encoded before it is placed inside quotes after the order
			// string.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(OrderPayActivity.this);
				String result = alipay.pay(payInfo);
				Message msg = new Message();
				msg.what = ZFB_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Created on the main thread, so every message runs there, after the worker has written the
	 * field the message refers to.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case ZFB_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);

				String resultInfo = payResult.getResult();
				LogUtil.e("======支付宝返回信息=====" + resultInfo);
				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// When the method passed in as zffs differs from the chosen one, the server is
					// told through paySuccess with flag "0" and message 5 finishes; when they
					// match, the shop opens directly.
					if (!fsStr.equals(selectedPayItem.getAct_Name())) {
						paySuccess(id.getText().toString(),
								selectedPayItem.getAcd_id() + "", "0");
					} else {
						Toast.makeText(OrderPayActivity.this, "订单支付成功",
								Toast.LENGTH_SHORT).show();
						Intent toShop = new Intent(OrderPayActivity.this,
								ShopAct.class);
						startActivity(toShop);
						finish();
					}
				} else {
					// 判断resultStatus 为非9000则代表可能支付失败
					if (TextUtils.equals(resultStatus, "4000")) {
						Toast.makeText(OrderPayActivity.this, "订单支付失败",
								Toast.LENGTH_SHORT).show();
					} else if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(OrderPayActivity.this, "正在处理中",
								Toast.LENGTH_SHORT).show();
					} else if (TextUtils.equals(resultStatus, "6001")) {
						Toast.makeText(OrderPayActivity.this, "支付已取消",
								Toast.LENGTH_SHORT).show();
					} else if (TextUtils.equals(resultStatus, "6002")) {
						Toast.makeText(OrderPayActivity.this, "网络连接出错",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(OrderPayActivity.this, "支付失败",
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}

			// A return of -1 from startPay makes the code ask to install the UnionPay plugin; the
			// outcome arrives in onActivityResult.
			case 2:
				promptDialog.dismiss();
				if (UPPayAssistEx.startPay(OrderPayActivity.this, null, null,
						result, "00") == -1) {
					UPPayAssistEx.installUPPayPlugin(OrderPayActivity.this);
				}
				break;
			case 3:
				// Message 3 is sent both for no network and for a missing server reply, so one
				// toast covers both cases.
				promptDialog.dismiss();
				// 没网
				ToastUtil.showMessage(OrderPayActivity.this, "当前没有网络，请检查网络连接是否正常");
				break;
			case 4:
				promptDialog.dismiss();
				// 支付方式
				ArrayAdapter<PayListBean> payListAdapter = new ArrayAdapter<PayListBean>(
						OrderPayActivity.this, R.layout.spinner_item_tv,
						payList);
				spinner.setAdapter(payListAdapter);
				// Each selection, including the programmatic one below, replaces selectedPayItem.
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						selectedPayItem = (PayListBean) arg0
								.getItemAtPosition(arg2);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
				// If several entries match fsStr, the last one wins.
				for (int i = 0, j = payList.size(); i < j; i++) {
					if (payList.get(i).getAct_Name().equals(fsStr)) {
						payLoc = i;
					}
				}
				spinner.setSelection(payLoc, true);
				break;
			case 5:
				promptDialog.dismiss();
				Toast.makeText(OrderPayActivity.this, "订单支付成功",
						Toast.LENGTH_SHORT).show();
				Intent toShop = new Intent(OrderPayActivity.this,
						ShopAct.class);
				startActivity(toShop);
				finish();
				break;
			case 6:
				// wxResult is non-null here, because wxPay only sends 6 after that check.
				promptDialog.dismiss();
				genWxPay(wxResult);
				break;
			}
		};
	};

	/**
	 * Joins key="value" pairs with &; the signature covers this exact string, so changing order or
	 * quoting changes what is signed.
	 */
	public String getOrderInfo(String subject, String body, String price,
			String no, String seller, String parent) {
		String orderInfo = "partner=" + "\"" + parent + "\"";

		orderInfo += "&seller_id=" + "\"" + seller + "\"";

		orderInfo += "&out_trade_no=" + "\"" + no + "\"";

		orderInfo += "&subject=" + "\"" + subject + "\"";

		orderInfo += "&body=" + "\"" + body + "\"";

		orderInfo += "&total_fee=" + "\"" + price + "\"";

		orderInfo += "&notify_url=" + "\""
				+ "http://pc.example/shop/userlogin!paysucces"
				+ "\"";

		orderInfo += "&service=\"mobile.securitypay.pay\"";

		orderInfo += "&payment_type=\"1\"";

		orderInfo += "&_input_charset=\"utf-8\"";

		orderInfo += "&it_b_pay=\"30m\"";

		return orderInfo;
	}

	public String sign(String content, String rsa_private) {
		return SignUtils.sign(content, rsa_private);
	}

	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * Sends 4 when the list arrives and 3 otherwise; whichever message runs dismisses the dialog
	 * shown here.
	 */
	public void payList() {
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					payList = InterfaceDao.payList(OrderPayActivity.this);
					if (payList != null) {
						mHandler.sendEmptyMessage(4);
					} else {
						mHandler.sendEmptyMessage(3);
					}
				}
			});
		} else {
			mHandler.sendEmptyMessage(3);
		}
	}

	/**
	 * flag is sent to the server as given; a reply of "8888" leads to message 5.
	 */
	public void paySuccess(final String id, final String actdid,
			final String flag) {
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					myResult = InterfaceDao.paySuccess(OrderPayActivity.this,
							id, actdid, flag);
					if (myResult.equals("8888")) {
						mHandler.sendEmptyMessage(5);
					} else {
						mHandler.sendEmptyMessage(3);
					}
				}
			});
		} else {
			mHandler.sendEmptyMessage(3);
		}
	}

	/**
	 * The "0" passed to the server call is fixed; a non-null result leads to message 2 and the
	 * UnionPay plugin start.
	 */
	public void yinlianPay(final String id, final String money,
			final String actdid) {
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					result = InterfaceDao.yinlianPay(OrderPayActivity.this, id,
							money, "0", actdid);
					if (result != null) {
						mHandler.sendEmptyMessage(2);
					} else {
						mHandler.sendEmptyMessage(3);
					}
				}
			});
		} else {
			mHandler.sendEmptyMessage(3);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returns early when no data Intent comes back.
		if (data == null) {
			return;
		}
		// The pay_result extra may be success, fail or cancel, and only success leads to the shop
		// screen.
		String str = data.getExtras().getString("pay_result");
		String msg = "";
		if (str.equalsIgnoreCase("success")) {
			msg = "支付成功";
		} else if (str.equalsIgnoreCase("fail")) {
			msg = "支付失败";
		} else if (str.equalsIgnoreCase("cancel")) {
			msg = "您已取消了本次订单的支付";
		}
		ToastUtil.showMessage(this, msg);
		if (msg.equals("支付成功")) {
			Intent toShop = new Intent(OrderPayActivity.this,
					ShopAct.class);
			startActivity(toShop);
			finish();
		}
	}

	/**
	 * A non-null parameter bean leads to message 6, which hands it to genWxPay.
	 */
	public void wxPay(final String oId, final String oPrice,
			final int actdId) {
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					wxResult = InterfaceDao.wxPay(OrderPayActivity.this, oId,
							oPrice, actdId, "0");
					if (wxResult != null) {
						mHandler.sendEmptyMessage(6);
					} else {
						mHandler.sendEmptyMessage(3);
					}
				}
			});
		} else {
			mHandler.sendEmptyMessage(3);
		}
	}

	/**
	 * Copies the server-supplied, already signed fields into a PayReq; the app id is stored in
	 * Constant.WX_ID and registered with wxApi before the request is sent.
	 */
	public void genWxPay(WxParamBean wxBean) {
		Constant.WX_ID = wxBean.getAppId();
		wxApi.registerApp(Constant.WX_ID);
		req = new PayReq();
		req.appId = Constant.WX_ID;
		req.partnerId = wxBean.getPartnerId();
		req.prepayId = wxBean.getPrepayId();
		req.packageValue = wxBean.getPackageStr();
		req.nonceStr = wxBean.getNonceStr();
		req.timeStamp = wxBean.getTimeStamp();
		req.sign = wxBean.getSign();
		wxApi.sendReq(req);
	}
}
