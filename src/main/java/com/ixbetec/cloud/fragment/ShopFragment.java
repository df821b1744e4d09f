/*
 * Builds a menu of shop categories. For each second-level category passed to the constructor that
 * has at least one third-level entry, initData adds a ShopMuenWidget to listLayout. initView runs
 * initData only when the list is non-null. A fragment built with the no-arg constructor therefore
 * shows an empty layout.
 */
package com.ixbetec.cloud.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obtelor.main.R;
import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.entity.ShopTwoCatagorysBean;
import com.ixbetec.cloud.widget.ShopMuenWidget;

import java.util.List;

@SuppressLint("ValidFragment")
public class ShopFragment extends Fragment {
	private View mView;
	private Context mContxt;
	private LinearLayout mListLayout;
	private List<ShopTwoCatagorysBean> mTwoCatagorysList;

	@SuppressWarnings("static-access")
	public ShopFragment(Context mContxt, List<ShopTwoCatagorysBean> mTwoCatagorysList) {
		super();
		this.mContxt = mContxt;
		this.mTwoCatagorysList = mTwoCatagorysList;
	}

	public ShopFragment() {
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_shop, null);

		initView();
		return mView;
	}

	private void initView() {
		mListLayout = (LinearLayout) mView.findViewById(R.id.listLayout);
		if (mTwoCatagorysList != null && !mTwoCatagorysList.equals("")) {
			initData();
		}
	}

	private void initData() {
		
		for (int i = 0; i < mTwoCatagorysList.size(); i++) {
			// A category with a null or empty third-level list is skipped and adds no view.
			if (mTwoCatagorysList.get(i).getThirdShopCatagorys() != null && mTwoCatagorysList.get(i).getThirdShopCatagorys().size() > 0) {
				ShopMuenWidget view = new ShopMuenWidget(mContxt, mTwoCatagorysList.get(i).getTwospcName(), mTwoCatagorysList.get(i).getThirdShopCatagorys());
				// The check uses the list index, not the count of widgets added, so if category 0
				// is skipped the first widget still gets the top gap. The gap is 10 dp converted
				// to pixels by screen density, for example 20 px at density 2.0.
				if (i == 0) {
					view.setPadding(0, 0, 0, 0);
				}else{
					view.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContxt.getResources().getDisplayMetrics()), 0, 0);
				}
				mListLayout.addView(view);
			}
		}
	}
}
