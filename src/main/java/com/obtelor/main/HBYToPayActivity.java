/*
 * Takes an order, shows its number, amount and description, loads the payment methods into a
 * spinner, and on submit starts an Alipay, UnionPay or WeChat payment for the selected method. The
 * order comes either as an OrderSubmitBean after order submission or as id and money extras from
 * the order details screen. Network calls run on ThreadPoolFactory workers, or on a plain thread
 * for Alipay. Each worker stores its result in a field (payList, result, wxResult, myResult)
 * before posting a code to mHandler, which updates the UI on the main thread. The payment mode
 * chosen earlier travels in fsStr and the static Constant.PAY_TYPE, so the order details path can
 * recover its name.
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

public class HBYToPayActivity extends CommonActivity implements View.OnClickListener {
	/**
	 * Message code that zfb's worker thread uses to hand the raw Alipay result string to mHandler.
	 */
	private static final int ZFB_PAY_FLAG = 1;

	private OrderSubmitBean bean;
	private List<PayListBean> payList;
	private TextView id, money, tc;
	private Spinner spinner;
	private String from;
	private String fsStr;
	private String tcStr;
	private String pay2;
	private String pay3;
	private String result;
	private String myResult;
	/**
	 * Currently selected payment method; it stays null until the spinner's listener fires after
	 * code 4, and onClick ignores submit while it is null.
	 */
	private PayListBean plb = null;
	private IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
	private Button submit;
	private int payLoc = 0; // 选择的spinner位置
    private WxParamBean wxResult;
	PayReq req;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ZFB_PAY_FLAG:
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// If the method actually used differs from the mode passed in as fsStr, the
					// server is told through paySuccess with flag "1" and the success screen waits
					// for code 5; otherwise it goes straight to TabHostAct.
					if(!fsStr.equals(plb.getAct_Name())){
						 paySuccess(id.getText().toString(), plb.getAcd_id()+"", "1");
					}else{
						Toast.makeText(HBYToPayActivity.this, "订单支付成功",
								Toast.LENGTH_SHORT).show();
					    Intent toShop = new Intent(HBYToPayActivity.this, TabHostAct.class);
					    startActivity(toShop);
					    HBYToPayActivity.this.finish();	
					}

				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					if (TextUtils.equals(resultStatus, "4000")) {
						Toast.makeText(HBYToPayActivity.this, "订单支付失败",
								Toast.LENGTH_SHORT).show();
					} else if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(HBYToPayActivity.this, "正在处理中",
								Toast.LENGTH_SHORT).show();
					} else if (TextUtils.equals(resultStatus, "6001")) {
						Toast.makeText(HBYToPayActivity.this, "支付已取消",
								Toast.LENGTH_SHORT).show();
					} else if (TextUtils.equals(resultStatus, "6002")) {
						Toast.makeText(HBYToPayActivity.this, "网络连接出错",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(HBYToPayActivity.this, "支付失败",
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case 2: // 银联支付
				promptDialog.dismiss();
				// Starts the UnionPay plugin with the token stored in result and mode "00"; a
				// return of -1 leads to installing the plugin instead.
				int a = UPPayAssistEx.startPay(HBYToPayActivity.this, null,
						null, result, "00");
				if (a == -1) {
					UPPayAssistEx.installUPPayPlugin(HBYToPayActivity.this);
				}
				break;
			case 3: // 没有网络
				// Code 3 serves both a missing network and any null or unexpected server reply, so
				// every failure shows the same network message.
				promptDialog.dismiss();
				ToastUtil.showMessage(HBYToPayActivity.this,
						"当前没有网络，请检查网络连接是否正常");
				break;
			case 4: // 支付方式
				promptDialog.dismiss();
				@SuppressWarnings("unchecked")
				ArrayAdapter<PayListBean> adap = new ArrayAdapter<PayListBean>(
						HBYToPayActivity.this, R.layout.spinner_item_tv, payList);
				spinner.setAdapter(adap);
				// plb is set only through this listener, so submit does nothing until an item has
				// been selected.
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View vi, int po, long A) {
						// 当选项发生改变时调用该回调方法
						PayListBean s = (PayListBean) parent
								.getItemAtPosition(po);
						plb = s;
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						// 没有选项被选择时的回调方法，这里不需要代码
					}
				});
				// Preselects the method whose name matches fsStr; with duplicate names the last
				// match wins, and with no match payLoc stays 0.
				int size = payList.size();
				for (int i = 0; i < size; i++) {
					if (payList.get(i).getAct_Name().equals(fsStr))
						payLoc = i;
				}
				spinner.setSelection(payLoc, true);
				break;
			case 5: // 支付成功
				promptDialog.dismiss();
				Toast.makeText(HBYToPayActivity.this, "订单支付成功",
						Toast.LENGTH_SHORT).show();
			    Intent toShop = new Intent(HBYToPayActivity.this, TabHostAct.class);
			    startActivity(toShop);
			    HBYToPayActivity.this.finish();
				break;
			case 6 :
				promptDialog.dismiss();
				genWxPay(wxResult);
                break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hby_to_pay);
		initView();
	}

	/**
	 * payList() is called before the extras are read; this works because code 4 is handled on the
	 * main thread after initView returns, when fsStr is already set.
	 */
	private void initView() {
		setTitle("订单支付");
		setBackBtnVisiable(true);
		// Resets static state kept by HBYActivity and HBYCarActivity.
		HBYActivity.loginFlag = "";
		HBYCarActivity.flag = 0;
		id = (TextView) findViewById(R.id.hby_topay_num);
		money = (TextView) findViewById(R.id.hby_topay_money);
		tc = (TextView) findViewById(R.id.hby_topay_tc);
		spinner = (Spinner) findViewById(R.id.hby_topay_fs);
		payList();
		from = getIntent().getStringExtra("from"); 
		tcStr = getIntent().getStringExtra("tc"); 
		fsStr = getIntent().getStringExtra("zffs"); 
		// An empty or missing "from" marks the order submission path, which needs the "osb" extra;
		// its payment name maps to PAY_TYPE 1 Alipay, 2 UnionPay, 3 WeChat.
		if (from == null|| from.equals("")){ 
			//来自提交订单
			bean = (OrderSubmitBean) getIntent().getSerializableExtra("osb");
			pay2 = bean.getOrderprice()+"";
			pay3 = bean.getOrderno();
			id.setText(bean.getOrderno());
			money.setText("￥" + bean.getOrderprice());
			if (fsStr.equals("支付宝")) 
				Constant.PAY_TYPE = 1;
			if (fsStr.equals("银联支付")) 
				Constant.PAY_TYPE = 2;
			if (fsStr.equals("微信支付")) 
				Constant.PAY_TYPE = 3;
		}else{
			//来自订单详情
			pay2 = getIntent().getStringExtra("id"); 
			pay3 = getIntent().getStringExtra("money");
			id.setText(pay2);
			money.setText("￥" + pay3);
			if (Constant.PAY_TYPE == 1)
			fsStr = "支付宝";
			if (Constant.PAY_TYPE == 2)
			fsStr = "银联支付";
			if (Constant.PAY_TYPE == 3)
			fsStr = "微信支付";
		}
		tc.setText(tcStr);
		submit = (Button) findViewById(R.id.hby_topay_submit);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hby_topay_submit:
			// The amount text always starts with "￥" from initView, so substring(1) strips it,
			// e.g. "￥12.5" becomes "12.5".
			String oid=id.getText().toString();
			String oqian=money.getText().toString();
			if (plb == null) {
				break;
			}
			if (plb.getAct_Name().equals("支付宝")){
				// The description text serves as both subject and body; the method's email, parent
				// id and private key become seller_id, partner and signing key.
				String title=tc.getText().toString();
				String email=plb.getActEmail();
			    String parentId=plb.getActParentId();
			    String key =plb.getActPrivatekey();
			    zfb(title,title,key,oqian.substring(1, oqian.length()),oid,email,parentId);
				}
			else if (plb.getAct_Name().equals("银联支付"))
				yinlianPay(oid,oqian.substring(1, oqian.length()),plb.getAcd_id()+"");
			else if (plb.getAct_Name().equals("微信支付")){
				wxPay(oid,oqian.substring(1, oqian.length()),plb.getAcd_id());
			}
			break;
		}
	}

	/**
	 * Builds the order string, RSA-signs it with SignUtils and URL-encodes only the signature,
	 * then appends sign and sign_type. PayTask.pay blocks, so it runs on a new thread, and its
	 * result reaches mHandler as ZFB_PAY_FLAG.
	 */
	public void zfb(String title, String info,String privateKey,String money,String orderNo,String email,String parentId) {
		String orderInfo = getOrderInfo(title, info, money,orderNo,email,parentId);
		// 对订单做RSA 签名
		String sign = sign(orderInfo,privateKey);
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// On an encoding failure the unencoded signature is still appended.
			e.printStackTrace();
		}
		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(HBYToPayActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo);
				Message msg = new Message();
				msg.what = ZFB_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		// 在子线程中调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo(String title, String body, String omoney,String oid,String seller_id,String partner) {
		String 	notifyUrl="http://pc.shop.example/carcloud/userlogin!paybookingSuccess";
				// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" +partner+ "\"";
				// 签约卖家支付宝账号
				orderInfo += "&seller_id=" + "\""+seller_id+"\"";
				// 商户网站唯一订单号
				orderInfo += "&out_trade_no=" + "\"" + oid + "\"";
				// 商品名称
				orderInfo += "&subject=" + "\"" + title + "\"";
				// 商品详情
				orderInfo += "&body=" + "\"" + body + "\"";
				// 商品金额
				orderInfo += "&total_fee=" + "\"" + omoney + "\"";
				// 服务器异步通知页面路径
				orderInfo += "&notify_url=" + "\"" +notifyUrl + "\"";
				// 服务接口名称， 固定值
				orderInfo += "&service=\"mobile.securitypay.pay\"";
				// 支付类型， 固定值
				orderInfo += "&payment_type=\"1\"";
				// 参数编码， 固定值
				orderInfo += "&_input_charset=\"utf-8\"";
				// 设置未付款交易的超时时间：30分钟
				orderInfo += "&it_b_pay=\"30m\"";
				return orderInfo;
	}
	public String sign(String content,String rsa_private) {
		return SignUtils.sign(content, rsa_private);
	}
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}
	/*
	 * 支付方式
	 */
	public void payList() {
		// A non-null list posts code 4 and a null one code 3; without a network code 3 is posted
		// and the dialog is never shown.
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					payList = InterfaceDao.payList(HBYToPayActivity.this);
					if (payList != null) {
						mHandler.sendEmptyMessage(4);
					} else
						mHandler.sendEmptyMessage(3);
				}
			});
		} else
			mHandler.sendEmptyMessage(3);
	}

	/*
	 * 微信支付
	 */
	public void wxPay(final String oId, final String oPrice,final int actdId) {  
		// Asks the server for WeChat payment parameters for this order, price and method with flag
		// "1"; code 6 then passes wxResult to genWxPay.
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
						wxResult = InterfaceDao.wxPay(HBYToPayActivity.this,
								oId, oPrice,actdId,"1");
					if (wxResult != null) 
						mHandler.sendEmptyMessage(6);
					else
						mHandler.sendEmptyMessage(3);
				}
			});
		} else
			mHandler.sendEmptyMessage(3);
	}

	/*
	 * 支付成功
	 */
	public void paySuccess(final String id, final String actdid,
			final String flag) {
		// Reports the payment to the server; only the reply "8888" counts as confirmed (code 5),
		// and any other reply posts code 3.
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					myResult = InterfaceDao.paySuccess(HBYToPayActivity.this,
							id, actdid, flag);
					if (myResult.equals("8888")) 
						mHandler.sendEmptyMessage(5);
					else
						mHandler.sendEmptyMessage(3);
				}
			});
		} else
			mHandler.sendEmptyMessage(3);
	}

	/*
	 * 银联支付
	 */
	public void yinlianPay(final String id, final String money,final String actdid) {
		// Fetches a UnionPay transaction token into result; code 2 then launches the plugin with
		// it.
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					result = InterfaceDao.yinlianPay(HBYToPayActivity.this, id,
							money, "1",actdid);
					if (result != null) 
						mHandler.sendEmptyMessage(2);
					else
						mHandler.sendEmptyMessage(3);
				}
			});
		} else
			mHandler.sendEmptyMessage(3);
	}

	/*
	 * 银联支付回掉
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reads "pay_result" returned by the UnionPay plugin. success, fail and cancel are matched
		// ignoring case, and any other value toasts an empty message. Only success moves on to
		// TabHostAct.
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null)
			return;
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
		Intent toShop = new Intent(this, TabHostAct.class);
		startActivity(toShop);
		this.finish();
		}
	}

	/**
	 * Always selects index 1, whatever the list holds.
	 */
	public void showSpinner(View view) {
		spinner.setSelection(1);
	}
	
	
	/**
	 * Stores the server's app id in Constant.WX_ID and registers it with wxApi before sending. The
	 * PayReq fields are copied unchanged from the server's already signed parameters.
	 */
	public void genWxPay(WxParamBean wxBean){
		Constant.WX_ID=wxBean.getAppId();
		wxApi.registerApp(Constant.WX_ID);  
		req = new PayReq();  
		req.appId =Constant.WX_ID; 
		req.partnerId = wxBean.getPartnerId();    
		req.prepayId = wxBean.getPrepayId();  
		req.packageValue = wxBean.getPackageStr();  
		req.nonceStr = wxBean.getNonceStr();  
		req.timeStamp = wxBean.getTimeStamp();  
		req.sign = wxBean.getSign();
		wxApi.sendReq(req);  
	}
}
