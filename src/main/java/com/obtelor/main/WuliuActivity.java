/*
 * Displays a parcel-tracking page from kuaidi100 in a WebView with JavaScript on, built from the
 * type and postid intent extras.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** 物流使用WebView展示 */
public class WuliuActivity extends CommonActivity {

	private WebView wv;

	private String type;
	private String postid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wuliu);

		type = getIntent().getStringExtra("type");
		postid = getIntent().getStringExtra("postid");

		wv = (WebView) findViewById(R.id.wuliu_wv);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.loadUrl("http://m.kuaidi100.com/index_all.html" + "?type=" + type
				+ "&postid=" + postid + "&callbackurl=xsh"); 
		// Returning true after loading the URL here keeps every link the page follows inside this
		// WebView.
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				wv.loadUrl(url);
				return true;
			}
		});
	}
}
