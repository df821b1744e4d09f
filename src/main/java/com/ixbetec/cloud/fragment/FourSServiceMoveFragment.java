package com.ixbetec.cloud.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtelor.main.R;

/**
 * The 4S service tab of a category shown as the movie page (argument "moive_maizuo", the
 * category): the discount movie site that MovieActivity shows, with links kept inside.
 */
public class FourSServiceMoveFragment extends Fragment {
	private static final String URL = "http://cps.maizuo.com/changeUrl.htm?channelId=79&urlId=193";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_foursservicemove, null);
		WebView webView = (WebView) view.findViewById(R.id.maizuo_moive);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(URL);
		return view;
	}
}
