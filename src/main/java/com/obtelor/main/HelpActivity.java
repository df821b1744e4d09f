/*
 * Shows a fixed help page in an in-app WebView with JavaScript enabled and single-column layout.
 * While each page loads, promptDialog is shown and the view is disabled. Tapped links load in the
 * same WebView instead of leaving the app.
 */
package com.obtelor.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HelpActivity extends CommonActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		bindView();
		initUI();
	}

	private void bindView() {
		setTitle("帮助");
		setDefineBtnVisiable(false);
	}
	public void initUI() {
		final WebView myWebView = (WebView) findViewById(R.id.help_webview);  
		myWebView.getSettings().setJavaScriptEnabled(true);  
		myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);   
		myWebView.loadUrl("http://mp.weixin.qq.com/s?__biz=MjM5NDI2NTg3Ng==&mid=200251428&idx=1&sn=287fe13a6b417b0c0c70a9ceca3e71ef&scene=1&from=singlemessage&isappinstalled=0#rd");
		myWebView.setWebViewClient(new WebViewClient() {
				@Override
			public void onPageStarted(WebView view, String url, Bitmap facicon) {
				super.onPageStarted(view, url, facicon);
				promptDialog.show();
				view.setEnabled(false);
			}

					@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The dialog is dismissed only if it is still showing, since several loads can
				// start and finish in turn.
				if (promptDialog != null && promptDialog.isShowing()) {
					promptDialog.dismiss();
				}
				view.setEnabled(true);
				}
			// 在自己的webview中打开帮助页,而不是跳到外部浏览器打开.
			public boolean shouldOverrideUrlLoading(WebView view,
					String url) {
				myWebView
						.loadUrl(url);
						return true;
			}
		});
	}
}
