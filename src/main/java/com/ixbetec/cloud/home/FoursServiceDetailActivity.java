package com.ixbetec.cloud.home;

import android.os.Bundle;
import android.webkit.WebView;

import com.obtelor.main.CommonActivity;
import com.obtelor.main.R;

/**
 * One 4S service article: the extra "title" as the screen's title and the article's HTML
 * ("content") below.
 */
public class FoursServiceDetailActivity extends CommonActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fours_service_detail);
		setBackBtnVisiable(true);
		setDefineBtnVisiable(false);
		setTitle(getIntent().getStringExtra("title"));
		((WebView) findViewById(R.id.webview)).loadDataWithBaseURL(null, getIntent().getStringExtra("content"),
				"text/html", "utf-8", null);
	}
}
