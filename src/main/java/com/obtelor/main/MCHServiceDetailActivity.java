/*
 * Shows a service package's details from the launching intent: a struck-through original price,
 * times, name, closing time, discount price, an item list and an HTML introduction in a WebView.
 * The book button sends the content's ccId and the static MCHActivity.appointTime to getMCHBook on
 * a worker thread. mHandler receives the result on the main thread. A flag of 0 shows an
 * expired-package toast, and any other flag opens MCHAddOrderActivity with the booking and the
 * content bean. A null result or no network only dismisses the loading dialog, with no message to
 * the user.
 */
package com.obtelor.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ixbetec.cloud.adapter.MCHServiceAdapter;
import com.ixbetec.cloud.entity.HBYBookBean;
import com.ixbetec.cloud.entity.MCHContentBean;
import com.ixbetec.cloud.entity.MCHServiceDetailBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.MyListView;

public class MCHServiceDetailActivity extends CommonActivity {
	private MyListView mlv;
	private MCHServiceAdapter adapter;
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private TextView tv5;
	private TextView tv6;
	private MCHServiceDetailBean bean;
	private WebView wv;
	private Button ljydBtn;
	private HBYBookBean bookBean;
	/**
	 * Content bean from the intent's "timeList" extra. Its ccId is the booking key, and it is
	 * forwarded to the order screen.
	 */
	private MCHContentBean content;
	private LoadingDialog loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mch_service_detail);
		initView();
	}

	private void initView() {
		setBackBtnVisiable(true);
		setTitle("服务详情");

		loading = new LoadingDialog(this);

		bean = (MCHServiceDetailBean) getIntent()
				.getSerializableExtra("bean");
		content = (MCHContentBean) getIntent().getSerializableExtra(
				"timeList");

		mlv = (MyListView) findViewById(R.id.mrq_service_listView);
		tv1 = (TextView) findViewById(R.id.mch_service_ysjg);
		tv2 = (TextView) findViewById(R.id.mch_service_sjd);
		tv3 = (TextView) findViewById(R.id.mch_service_tcmc);
		tv4 = (TextView) findViewById(R.id.mch_service_jzsj);
		tv5 = (TextView) findViewById(R.id.mch_service_zhjg);
		tv6 = (TextView) findViewById(R.id.tcjs_tv);
		ljydBtn = (Button) findViewById(R.id.my_yhq_item_ljyd);
		ljydBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// appointTime is read from the static MCHActivity field at click time, so it
				// reflects whatever that screen last stored.
				book(content.getCcId(), MCHActivity.appointTime,
						content);
			}
		});
		wv = (WebView) findViewById(R.id.tcjs);
		if (bean != null && !bean.equals("")) {
			// The strikethrough covers the yuan sign plus the price digits. For example, old price
			// 128 gives "￥128", and the span runs from 0 to 3+1=4, covering the whole string.
			SpannableString text = new SpannableString("￥" + bean.getOldPrice());
			text.setSpan(new StrikethroughSpan(), 0, String
					.valueOf(bean.getOldPrice()).length() + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv1.setText(text);
			tv2.setText(bean.getTimes());
			tv3.setText(bean.getCmpName());
			tv4.setText(bean.getClosingTime());
			tv5.setText("￥" + bean.getDiscountprice());
		}

		// The item list adapter is set only when this check passes, and otherwise the list view
		// stays empty.
		if (bean.getMaintenancesystypeList() != null
				&& !bean.getMaintenancesystypeList().equals("")
				&& !bean.getMaintenancesystypeList().equals("[null]")) {
			adapter = new MCHServiceAdapter(this,
					bean.getMaintenancesystypeList());
			mlv.setAdapter(adapter);

		}

		wv.setHorizontalScrollBarEnabled(false);
		wv.setVerticalScrollBarEnabled(false);
		WebSettings ws = wv.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setDefaultTextEncodingName("utf-8");
		ws.setDomStorageEnabled(true);
		// The introduction heading and page appear only when the introduction text is non-empty.
		if(XshUtil.isNotEmpty(bean.getCcIntroduct())){
			tv6.setVisibility(View.VISIBLE);
			// Double quotes are turned into single quotes before the HTML is wrapped. The page
			// fixes the viewport scale and caps images at full width so they fit the screen.
			String html = "<!DOCTYPE html><html lang='zh-CN'><head><meta name='viewport' content='user-scalable=no, width=device-width, initial-scale=1.0, maximum-scale=1.0'/><meta http-equiv='X-UA-Compatible' content='IE=edge,chrome=1'/><style type='text/css'>img,object{max-width: 100%;height: auto;}</style></head><body><div>"
					+ bean.getCcIntroduct().replace("\"", "'")
					+ "</div></body></html>";
			// Loads the HTML with a null base URL, so it is rendered as inline data as UTF-8.
			wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		}
		tv3.setFocusable(true);
		tv3.setFocusableInTouchMode(true);
		tv3.requestFocus();
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				loading.dismiss();
				// A flag of 0 means the package has expired, and no order screen opens.
				if (bookBean.getFlag() == 0) {
					ToastUtil.showMessage(MCHServiceDetailActivity.this, "您选的套餐已过期");
				} else {
					Intent intent = new Intent(
							MCHServiceDetailActivity.this,
							MCHAddOrderActivity.class);
					intent.putExtra("bookBean", bookBean);
					// The content bean arrives in msg.obj, set by book, rather than being read
					// from a field.
					MCHContentBean timeList = (MCHContentBean) msg.obj;
					intent.putExtra("timeList", timeList);
					startActivity(intent);
				}
				break;

			case 2:
				// A failed or skipped booking request only hides the loading dialog and shows
				// nothing else.
				loading.dismiss();
				break;

			default:
				break;
			}
		}

	};

	public void book(final String stId, final String appointTime,
			final MCHContentBean timeList) {
		if (CheckNetWork.isNetworkAvailable(this)) {
			loading.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

						@Override
						public void run() {
							// bookBean is written on the worker thread and read in mHandler case 1
							// after message 1 is posted.
							bookBean = InterfaceDao
									.getMCHBook(MCHServiceDetailActivity.this,
											stId, appointTime);
							if (bookBean != null) {
								Message msg = mHandler.obtainMessage();
								msg.obj = timeList;
								msg.what = 1;
								mHandler.sendMessage(msg);
							} else {
								mHandler.sendEmptyMessage(2);
							}
						}
					});
		} else {
			mHandler.sendEmptyMessage(2);
		}
	}
}
