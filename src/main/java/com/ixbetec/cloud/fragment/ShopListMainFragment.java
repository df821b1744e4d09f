/*
 * Hosts the shop home's three sort tabs (new, price, sales) in a ViewPager linked to a
 * PagerSlidingTabStrip. initView builds one ShopListItemFragment for each title. The fragments
 * share the same goods bean and category id and differ only by their index. The adapter serves
 * both the fragments and their titles by the same position.
 */
package com.ixbetec.cloud.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtelor.main.R;
import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.entity.ShopGoodsBean;
import com.ixbetec.cloud.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 商城首页主页面
 *
 * 
 */
public class ShopListMainFragment extends Fragment{
	private View mView;
	private PagerSlidingTabStrip mTabs;
	private ViewPager mPage;
	private MyPagerAdapters adapter;;
	private Context mContext;
	private List<String> list;
	private ShopGoodsBean mShopGoodBean;
	private int catagoryId;
	public ShopListMainFragment() {
	}
	public ShopListMainFragment(Context context,ShopGoodsBean shopGoodBean,int id) {
		this.mContext = context;
		this.mShopGoodBean = shopGoodBean;
		this.catagoryId = id;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen"); // 手动统计页面("MainScreen"为页面名称，可自定义)
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_shoplistmain, null);
		initView();
		return mView;
	}
	private void initView() {
		// This order fixes both the tab titles and the index passed to each item fragment, which
		// that fragment turns into its request flag.
		list = new ArrayList<String>();
		list.add("新品");
		list.add("价格");
		list.add("销量");
		mTabs = (PagerSlidingTabStrip) mView.findViewById(R.id.tabs);
		mPage =  (ViewPager) mView.findViewById(R.id.vPagerS);
		// The child fragment manager is used because these pages live inside this fragment.
		adapter = new MyPagerAdapters(getChildFragmentManager(),new ArrayList<Fragment>());
		ShopListItemFragment mTop = null; 
		for (int i = 0; i < list.size(); i++) {
			mTop = new ShopListItemFragment(mContext,mShopGoodBean,catagoryId,i);
			adapter.fragmentsList.add(mTop);
		}
		mTabs.setIndicatorColorResource(R.color.indicatorColor);
		mTabs.setInfoDataNum(adapter.fragmentsList.size());
		mPage.setAdapter(adapter);
		mPage.setCurrentItem(0);
		// The limit equals the page count, so all three tabs stay alive once created and keep
		// their loaded lists when swiped away.
		mPage.setOffscreenPageLimit(adapter.fragmentsList.size());
		mTabs.setViewPager(mPage);
		mTabs.setCheckTextTab(0);
	}
	
	
	/**
	 * 适配器
	 *
	 */
	public class MyPagerAdapters extends FragmentStatePagerAdapter {
		private ArrayList<Fragment> fragmentsList;
		public MyPagerAdapters(FragmentManager fm) {
			super(fm);
		}
		public MyPagerAdapters(FragmentManager fm,ArrayList<Fragment> fragmentsList) {
			super(fm);
			this.fragmentsList = fragmentsList;
		}
		@Override
		public int getCount() {
			return fragmentsList.size();
		}
		@Override
		public Fragment getItem(int arg0) {
			return fragmentsList.get(arg0);
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// Titles come from the outer fragment's list, which is built in the same order and
			// size as fragmentsList.
			return list.get(position);
		} 
		
		@Override
        public int getItemPosition(Object object){
            // Returning POSITION_NONE makes the pager treat every page as removed whenever the
            // adapter is notified, so pages are rebuilt from fragmentsList.
            return POSITION_NONE;
        }
	}
}
