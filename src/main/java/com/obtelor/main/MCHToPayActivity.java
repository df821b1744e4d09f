/*
 * Takes an order from the launching intent, lets the user pick a payment account, and starts an
 * Alipay, UnionPay or WeChat payment for it. The account list and the UnionPay and WeChat prepay
 * data are fetched on pool threads, and Alipay runs on its own thread. Each worker stores its
 * result in a field and posts a numeric code to mHandler, which does all UI work on the main
 * thread. onClick reads the order number, price and subject back from the text views. A payment
 * the app confirms as complete opens TabHostAct and finishes this screen.
 */
package com.obtelor.main;

import android.annotation.SuppressLint;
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
import com.ixbetec.cloud.entity.OrderSubmitBean;
import com.ixbetec.cloud.entity.PayListBean;
import com.ixbetec.cloud.entity.WxParamBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.Constant;
import com.ixbetec.cloud.util.PayResult;
import com.ixbetec.cloud.util.SignUtils;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MCHToPayActivity extends CommonActivity implements View.OnClickListener {

	/**
	 * onClick reads their text back: id holds the order number, money holds the price with a
	 * leading "￥", and tc holds the subject.
	 */
	private TextView id, money, tc;
	/**
	 * A non-empty value means the order comes from separate extras; otherwise it comes from the
	 * serialized "osb" bean.
	 */
	private String from;
	private Button submit;
	private Spinner spinner;
	private List<PayListBean> payList;
	/**
	 * The selected payment account. It starts as a placeholder that holds only the intent's method
	 * name, and the spinner listener replaces it once the list is loaded.
	 */
	private PayListBean plb = new PayListBean();
	/**
	 * result, myResult and orderNo are written by worker threads and read only after their handler
	 * message arrives.
	 */
	private String tcStr, fsStr, result, orderNo, myResult;
	/**
	 * Index preselected in the spinner; it stays 0 when no account name matches fsStr.
	 */
	private int payLoc = 0;
	private static final int ZFB_PAY_FLAG = 1;
	private OrderSubmitBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mch_to_pay);
		initView();
	}

	private void initView() {
		setTitle("订单支付");
		setBackBtnVisiable(true);
		id = (TextView) findViewById(R.id.mch_topay_num);
		money = (TextView) findViewById(R.id.mch_topay_money);
		tc = (TextView) findViewById(R.id.mch_topay_tc);
		spinner = (Spinner) findViewById(R.id.mch_topay_fs);
		// The list is fetched in the background, and its message 4 is handled on this thread only
		// after onCreate returns. By then fsStr, read below, is already set.
		payList();
		from = getIntent().getStringExtra("from");
		tcStr = getIntent().getStringExtra("tc");
		fsStr = getIntent().getStringExtra("zffs");
		plb.setAct_Name(fsStr);
		if (from != null && !from.equals("")) {
			orderPrice = getIntent().getStringExtra("id");//单号
			orderNo = getIntent().getStringExtra("money");//金额
			id.setText(orderPrice);
			money.setText("￥" + orderNo);
			// The shared Constant.PAY_TYPE overrides only fsStr. plb keeps the intent's name until
			// the spinner selects an item.
			if (Constant.PAY_TYPE == 1) {
				fsStr = "支付宝";
			}
			if (Constant.PAY_TYPE == 2) {
				fsStr = "银联支付";
			}
			if (Constant.PAY_TYPE == 3) {
				fsStr = "微信支付";
			}
		} else {
			bean = (OrderSubmitBean) getIntent().getSerializableExtra("osb");
			orderPrice = bean.getOrderprice() + "";
			orderNo = bean.getOrderno();
			id.setText(bean.getOrderno());
			money.setText("￥" + bean.getOrderprice());
		}
		tc.setText(tcStr);
		submit = (Button) findViewById(R.id.mch_topay_submit);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mch_topay_submit:
			String oid = id.getText().toString();
			String oqian = money.getText().toString();
			// The adapter is set only in message 4, so a tap before the list loads does nothing.
			if (spinner.getSelectedItem() == null) {
				break;
			}
			if (plb.getAct_Name().equals("支付宝")) {
				String title = tc.getText().toString();
				String body = title;
				String rsaKey = plb.getActPrivatekey();
				// This drops the "￥" prefix added in initView, so "￥12.50" becomes "12.50".
				String price = oqian.substring(1, oqian.length());
				String sellerId = plb.getActEmail();
				String partner = plb.getActParentId();
				zfb(title, body, rsaKey, price, oid, sellerId, partner);
			} else if (plb.getAct_Name().equals("银联支付")) {
				String price = oqian.substring(1, oqian.length());
				// UnionPay takes the account id as a string, while WeChat below takes the int.
				yinlianPay(oid, price, plb.getAcd_id() + "");
			} else if (plb.getAct_Name().equals("微信支付")) {
				String price = oqian.substring(1, oqian.length());
				wxPay(oid, price, plb.getAcd_id());
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Created during field initialization on the main thread, so every message below runs there.
	 * Codes: 1 Alipay result, 2 UnionPay data ready, 3 no network or no server reply, 4 list
	 * loaded, 5 server confirmed payment, 6 WeChat data ready.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ZFB_PAY_FLAG:
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();

				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// When the paid account is not the originally requested method, the server is
					// told of the payment first, and navigation waits for message 5.
					if(!fsStr.equals(plb.getAct_Name())){
						paySuccess(id.getText().toString(), plb.getAcd_id()+"", "2");
					}else{
						Toast.makeText(MCHToPayActivity.this, "订单支付成功",
								Toast.LENGTH_SHORT).show();
						Intent toShop = new Intent(MCHToPayActivity.this,
								TabHostAct.class);
						startActivity(toShop);
						finish();
					}
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					if (TextUtils.equals(resultStatus, "4000")) {
						Toast.makeText(MCHToPayActivity.this, "订单支付失败",
								Toast.LENGTH_SHORT).show();
					} else if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(MCHToPayActivity.this, "正在处理中",
								Toast.LENGTH_SHORT).show();

					} else if (TextUtils.equals(resultStatus, "6001")) {
						Toast.makeText(MCHToPayActivity.this, "支付已取消",
								Toast.LENGTH_SHORT).show();

					} else if (TextUtils.equals(resultStatus, "6002")) {
						Toast.makeText(MCHToPayActivity.this, "网络连接出错",
								Toast.LENGTH_SHORT).show();

					} else {
						// 其它值判断为支付失败
						Toast.makeText(MCHToPayActivity.this, "支付失败",
								Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case 2:
				// result holds the string that yinlianPay fetched; the plugin reports back through
				// onActivityResult.
				promptDialog.dismiss();
				int mode = UPPayAssistEx.startPay(MCHToPayActivity.this, null, null,
						result, "00");
				// 未安装银联插件时安装
				if (mode == -1) {
					UPPayAssistEx.installUPPayPlugin(MCHToPayActivity.this);
				}
				break;
			case 3:
				// Sent for any null server reply as well as a missing network, so one message
				// covers both.
				promptDialog.dismiss();
				ToastUtil.showMessage(MCHToPayActivity.this,
						"当前没有网络，请检查网络连接是否正常");
				break;
			case 4:
				promptDialog.dismiss();
				ArrayAdapter<PayListBean> adapter2 = new ArrayAdapter<PayListBean>(
						MCHToPayActivity.this, R.layout.spinner_item_tv, payList);
				// The adapter shows each item through PayListBean.toString().
				spinner.setAdapter(adapter2);
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						plb = (PayListBean) parent.getItemAtPosition(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				// When several accounts share fsStr's name, the last match wins.
				int j = payList.size();
				for (int i = 0; i < j; i++) {
					if (payList.get(i).getAct_Name().equals(fsStr)) {
						payLoc = i;
					}
				}
				// The selection fires onItemSelected, which replaces plb with the matched account.
				spinner.setSelection(payLoc, true);
				break;
			case 5:
				promptDialog.dismiss();
				Toast.makeText(MCHToPayActivity.this,
						"订单支付成功", Toast.LENGTH_SHORT).show();
				Intent toShop = new Intent(MCHToPayActivity.this,
						TabHostAct.class);
				startActivity(toShop);
				finish();
				break;
			case 6:
				promptDialog.dismiss();
				// wxResult was set by the wxPay worker before this message was sent.
				genWxPay(wxResult);
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Kept as a field only so genWxPay can fill it before sending.
	 */
	PayReq req;
	private WxParamBean wxResult;
	private String orderPrice;
	/**
	 * Built once with the activity; genWxPay registers the app id on it before each request.
	 */
	private IWXAPI wxApi = WXAPIFactory.createWXAPI(
			MCHToPayActivity.this, null);

	/**
	 * Builds, signs and submits an Alipay order. The result comes back asynchronously as
	 * ZFB_PAY_FLAG.
	 */
	public void zfb(String title, String info, String rsaKey,
			final String price, String orderID, String sellerID,
			String partnerID) {

		String orderInfo = getOrderInfo(title, info, price, orderID, sellerID,
				partnerID);
		// The signature covers orderInfo alone; the sign and sign_type pairs appended below are
		// not signed.
		String sign = sign(orderInfo, rsaKey);
		try {
			// 仅需对sign做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always present in Java, so in practice this branch is not reached;
			// otherwise the raw signature would be sent.
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();

		// PayTask.pay blocks until the user finishes in Alipay, so it must not run on the main
		// thread.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(MCHToPayActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo);
				Message msg = new Message();
				msg.what = ZFB_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 在子线程中调用支付
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo(String title, String body, String money,
			String orderID, String sellerID, String partnerID) {
		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + partnerID + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + sellerID + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + orderID + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + title + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + money + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url="
				+ "\"http://pc.shop.example/app/userlogin!carBeautySuccess"
				+ "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";

		// The returned string is exactly what gets signed, so any change to a key, a value or the
		// quoting changes the signature input.
		return orderInfo;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content, String rsa_private) {
		// rsa_private is the key from the selected PayListBean, so each account signs with its own
		// key.
		return SignUtils.sign(content, rsa_private);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		// Appended after the encoded signature in zfb to finish payInfo.
		return "sign_type=\"RSA\"";
	}

	/**
	 * Loads the payment accounts. Message 4 fills the spinner, and message 3 reports failure; both
	 * dismiss the prompt dialog.
	 */
	public void payList() {
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					// The field is assigned before the message is posted, so the handler always
					// sees the new list.
					payList = InterfaceDao.payList(MCHToPayActivity.this);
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
	 * Reports a finished payment to the server with the order id, account id and flag. A reply of
	 * "8888" leads to message 5, and any other reply to message 3.
	 */
	public void paySuccess(final String id, final String actdid, final String flag) {
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					myResult = InterfaceDao.paySuccess(MCHToPayActivity.this, id, actdid, flag);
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
	 * Requests UnionPay transaction data. A non-null reply is stored in result for message 2 to
	 * pass to UPPayAssistEx.startPay.
	 */
	public void yinlianPay(final String id, final String money, final String actdid) {
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					result = InterfaceDao.yinlianPay(MCHToPayActivity.this, id, money,
							"2", actdid);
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
		// A null Intent, such as from backing out, shows nothing.
		if (data == null) {
			return;
		}
		// 获取pay_result支付结果字符串
		String payResult = data.getExtras().getString("pay_result");
		String msg = "";
		// Matching ignores case, so "SUCCESS" and "success" are treated the same.
		if (payResult.equalsIgnoreCase("success")) {
			msg = "支付成功";
		} else if (payResult.equalsIgnoreCase("fail")) {
			msg = "支付失败";
		} else if (payResult.equalsIgnoreCase("cancel")) {
			msg = "您已取消了本次订单的支付";
		}
		// Any other pay_result value leaves msg empty, and an empty toast is shown.
		ToastUtil.showMessage(MCHToPayActivity.this, msg);
		if (msg.equals("支付成功")) {
			Intent toShop = new Intent(MCHToPayActivity.this,
					TabHostAct.class);
			startActivity(toShop);
			finish();
		}
	}
	
	/**
	 * Turns the server's prepay parameters into a WeChat PayReq and sends it. The WeChat result is
	 * not handled in this class.
	 */
	public void genWxPay(WxParamBean wxBean){
		// Writes the shared static Constant.WX_ID, so any other code that reads it sees the most
		// recent account's app id.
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
	
	/**
	 * Requests WeChat prepay parameters with flag "2". A non-null reply goes to genWxPay through
	 * message 6, and a null reply leads to message 3.
	 */
	public void wxPay(final String oId,final String oPrice,final int actdId){
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					
					wxResult = InterfaceDao.wxPay(MCHToPayActivity.this, oId, oPrice, actdId,"2");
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
}
