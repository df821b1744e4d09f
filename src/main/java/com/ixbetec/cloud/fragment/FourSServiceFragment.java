/*
 * Shows one tab page per category of the bean passed to the constructor, in a ViewPager tied to a
 * PagerSlidingTabStrip. initView, called from onCreateView, builds a child fragment for each
 * category and hands them to the inner adapter, then picks the starting tab from the static
 * FourSServiceAct.category. The adapter reads page titles from the same category list by position.
 * Pages and categories must therefore stay in the same order and have the same count.
 */
package com.ixbetec.cloud.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtelor.main.FourSServiceAct;
import com.obtelor.main.R;
import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.entity.FoursServiceBean;
import com.ixbetec.cloud.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * The constructor arguments are held only in fields. A fragment built with the no-arg constructor
 * has a null bean4s, and initView then adds no pages.
 */
@SuppressLint("ValidFragment")
public class FourSServiceFragment extends Fragment {
	private FoursServiceBean bean4s;
	private MyPagerAdapters adapter;
	private PagerSlidingTabStrip mTabs;
	private ViewPager mPage;
	private View mView;
	private Context mContext;

	public FourSServiceFragment() {
		super();
	}

	@SuppressWarnings("static-access")
	public FourSServiceFragment(Context context, FoursServiceBean m_foursServiceBean, String category) {
		mContext = context;
		this.bean4s = m_foursServiceBean;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.activity_forusservice, null);
		initView();
		return mView;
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

	private void initView() {
		mTabs = (PagerSlidingTabStrip) mView.findViewById(R.id.tabs);
		mPage = (ViewPager) mView.findViewById(R.id.vPagerS);
		adapter = new MyPagerAdapters(getChildFragmentManager(),
				new ArrayList<Fragment>());
		// When there are no categories, nothing is attached to the pager, but the tab selection
		// below still runs.
		if (bean4s != null && bean4s.getM_list_catagory() != null
				&& !bean4s.getM_list_catagory().equals("")) {
			for (int i = 0; i < bean4s.getM_list_catagory().size(); i++) {
				// A category with NcShowmethod 1 gets a FourSServiceMoveFragment, which receives
				// the whole category object as a serialized argument. Any other value gets a list
				// fragment built from the category name, its id and the bean's page count.
				if (bean4s.getM_list_catagory().get(i).getNcShowmethod() == 1) {
					FourSServiceMoveFragment fragment_move = new FourSServiceMoveFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("moive_maizuo", bean4s
							.getM_list_catagory().get(i));
					fragment_move.setArguments(bundle);
					adapter.fragmentsList.add(fragment_move);
				} else {
					FourSServiceItemFragment fragment = new FourSServiceItemFragment(
							mContext, bean4s.getM_list_catagory().get(i)
									.getNcName(), bean4s.getM_list_catagory()
									.get(i).getNcId(), bean4s.getCountpage());
					adapter.fragmentsList.add(fragment);
				}
			}
			mTabs.setIndicatorColorResource(R.color.indicatorColor);
			mTabs.setInfoDataNum(adapter.fragmentsList.size());
			mPage.setAdapter(adapter);
			mPage.setCurrentItem(0);
			// A limit equal to the page count keeps every created page alive: with 3 categories,
			// all 3 stay attached while the user swipes.
			mPage.setOffscreenPageLimit(adapter.fragmentsList.size());
			mTabs.setViewPager(mPage);

		}

		// Maps category codes to tabs: "16" gives tab 0, "17" gives 1 and "19" gives 2. A null or
		// empty code also selects tab 0, and any other code leaves the strip's current choice
		// unchanged.
		String category = FourSServiceAct.category;
		if (category == null || category.equals("")) {
			mTabs.setCheckTextTab(0);
		} else {
			if (category.equals("16")) {
				mTabs.setCheckTextTab(0);
			} else if (category.equals("17")) {
				mTabs.setCheckTextTab(1);
			} else if (category.equals("19")) {
				mTabs.setCheckTextTab(2);
			}
		}
	}

	public class MyPagerAdapters extends FragmentStatePagerAdapter {

		private ArrayList<Fragment> fragmentsList;

		public MyPagerAdapters(FragmentManager fm) {
			super(fm);
		}

		public MyPagerAdapters(FragmentManager fm,
				ArrayList<Fragment> fragments) {
			super(fm);
			fragmentsList = fragments;
		}

		@Override
		public int getCount() {
			return fragmentsList.size();
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragmentsList.get(arg0);
		}

		/**
		 * The title comes from bean4s, not from the page fragment, so position 2 gives the third
		 * category's name.
		 */
		@Override
		public CharSequence getPageTitle(int position) {
			return bean4s.getM_list_catagory().get(position).getNcName();
		}

		/**
		 * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
		 * removes and re-adds all pages instead of keeping them.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
