/*
 * Opens a fixed page in a WebView with JavaScript enabled and keeps followed links inside the same
 * view.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixbetec.cloud.widget.LoadingDialog;

public class MovieActivity extends CommonActivity{
	
	private WebView webView;
	private String url="http://cps.maizuo.com/changeUrl.htm?channelId=79&urlId=193";
	private LoadingDialog loading;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_activikty);
		initView();
	}
	private void initView() {
		setTitle("优惠电影");
		setBackBtnVisiable(true);
		loading=new LoadingDialog(this);
		webView=(WebView) findViewById(R.id.moive);
		WebSettings webSettings=webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl(url);
		// Returning true after loading the URL in this view keeps link navigation from leaving the
		// WebView.
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}
}
