/*
 * Fragment that fetches a product's introduction HTML by id and renders it in a WebView. A pool
 * thread stores the text in results and posts 1 when it is non-empty, or 2 when it is empty or
 * there is no network. The main-thread handler dismisses the loading dialog and then renders the
 * page or shows a toast. Page visits are reported to MobclickAgent under "MainScreen" in onResume
 * and onPause.
 */
package com.obtelor.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;

public class JieshaoActivity extends Fragment {
	private Context mContext;
	private View mView;
	private LoadingDialog loading;
	private String info; // 产品id
	private WebView webView;
	private String results;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) { // 方法在主线程执行
			switch (msg.what) {
			case 1:
				loading.dismiss();
				setData();
				break;
			case 2:
				loading.dismiss();
				ToastUtil.showMessage(mContext, "当前没有网络，请检查网络连接是否正常");
				break;
			}
		}
	};

	/**
	 * Context and product id come in through the constructor and are used by initView, which runs
	 * from onCreateView, so both must be set before the view is created.
	 */
	public JieshaoActivity(Context ctx, String goodsId) {
		this.mContext = ctx;
		this.info = goodsId; // 保存产品id
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.goods_info_js, null);
		initView();
		return mView;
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

	public void initView() {
		loading = new LoadingDialog(mContext);
		webView = (WebView) mView.findViewById(R.id.info_js_tv);
		getJieshao();
	}

	public void getJieshao() {
		if (CheckNetWork.isNetworkAvailable(mContext)) {
			loading.show(); // 显示数据加载条
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					results = InterfaceDao.getProductJieshao(info, mContext);
					if (XshUtil.isNotEmpty(results))
						handler.sendEmptyMessage(1);
					else
						handler.sendEmptyMessage(2);
				}
			});
		} else
			handler.sendEmptyMessage(2);

	}

	private void setData() {
		webView.setHorizontalScrollBarEnabled(false);// 水平不显示滚动杠
		webView.setVerticalScrollBarEnabled(false);// 垂直不显示滚动杠

		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);// 可用JS
		ws.setDefaultTextEncodingName("utf-8");// 设置编码
		ws.setDomStorageEnabled(true); // 启用本地存储

		// Wraps the fetched fragment in a page that fixes the viewport scale and caps images and
		// objects at container width. Double quotes in the fetched text become single quotes
		// before insertion.
		final String html = "<!DOCTYPE html><html lang='zh-CN'><head><meta name='viewport' content='user-scalable=no, width=device-width, initial-scale=1.0, maximum-scale=1.0'/><meta http-equiv='X-UA-Compatible' content='IE=edge,chrome=1'/>"
				+ "<style type='text/css'>"
				+ "img,object{"
				+ "max-width: 100%;"
				+ "height: auto;"
				+ "}"
				+ "</style>"
				+ "</head>" + "<body><div>" + results.replace("\"", "'")
				+ "</div></body></html>";

		// The base URL is null, so the content loads as a standalone string.
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap facicon) {
				super.onPageStarted(view, url, facicon);
				// Each load shows the loading dialog and disables the view until onPageFinished.
				loading.show();
				view.setEnabled(false);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (loading != null && loading.isShowing()) {
					loading.dismiss();
				}
				view.setEnabled(true);
			}

			// 点击链接时重新加载本页内容
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Any tapped link reloads the same wrapped HTML, so the view never navigates away
				// from the introduction.
				view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
				return true;
			}
		});

	}
}
